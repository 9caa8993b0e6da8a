/*
 * Runs one tendril attack from a block toward a living target, advanced by tick once per server
 * tick until isDead returns true. On its first tick it plays a charge sound, then counts grumbling
 * up to 25 while particles gather at the origin. After that it grows progress by 0.2 per tick,
 * drawing a particle line toward the target and aborting if the sight, distance or block-control
 * checks fail. When progress reaches 1 it applies infection, damage or shield wear to the target
 * and ends. findSuitablePosition separately picks an origin block near a target and can convert
 * it.
 */
package net.melnorel.watcher.tendrils;

import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_5134;
import net.minecraft.class_7227;
import net.melnorel.SculkWorm;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.watcher.SculkWatcherEntity;
import net.melnorel.worm.sculk.Sculked;

public class Tendril {

    private final class_2338 spawn;
    private final class_1309 goal;
    private final class_2350 dir;
    /**
     * Fraction of the path drawn so far; the tick that finds it at 1 or more applies the hit.
     */
    private float progress = 0.0f;
    private boolean dead = false;
    /**
     * The constructor seeds this from the target's random source with bound 10, so the charge
     * length varies: starting at 4, it takes 21 ticks to reach 25.
     */
    private int grumbling;
    private boolean spawned = false;
    /**
     * A special tendril starts from the watcher instead of spawn, gathers its particles more
     * tightly, skips the block-control abort and adds a status effect on hit.
     */
    private boolean special = false;


    public Tendril(class_2338 start, class_1309 end, class_2350 dir) {
        this.goal = end;
        this.spawn = start;
        this.dir = dir;
        this.grumbling = end.method_6051().method_43048(10);
    }

    public void setSpecial(boolean value) {
        special = value;
    }

    public boolean special() {
        return special;
    }

    public class_1309 getGoal() {
        return goal;
    }

    public void tick(class_3218 world, class_1309 watcher) {
        // Used as-is for a player watcher; the non-player watcher path resets it to 11 before
        // reading an attribute.
        float damage = 7;
        class_2338 start = spawn;
        class_243 startVec = Utils.convertBlockPosToVec(start);
        // Replaces both the block origin and the particle origin with the watcher's position, the
        // particle origin lowered by 0.3; isPlayerBlocking still measures from spawn.
        if (special) {
            start = watcher.method_24515();
            startVec = watcher.method_33571().method_1031(0, -0.3, 0);
        }
        if (!spawned) {
            Utils.playSound(null, world, start, SculkWorm.WATCHER_CHARGE, class_3419.field_15251, 2.0F, 0.8F + world.field_9229.method_43057() / 3F);
            spawned = true;
        }
        // Charge-up phase: particles gather at the origin until the tendril fires
        if (grumbling < 25) {
            grumbling += 1;
            if (grumbling == 25) {
                Utils.playSound(null, world, start, SculkWorm.WATCHER_SHOOT, class_3419.field_15251, 2.0F, 0.8F + world.field_9229.method_43057() / 3F);
            }
            for (int i = 0; i < 6; i++) {
                // Each offset is a random float, halved for special tendrils and given a random
                // sign, so special particles gather in half the spread.
                float x = world.method_8409().method_43057() / (special ? 2 : 1) * (world.field_9229.method_43056() ? -1 : 1);
                float y = world.method_8409().method_43057() / (special ? 2 : 1) * (world.field_9229.method_43056() ? -1 : 1);
                float z = world.method_8409().method_43057() / (special ? 2 : 1) * (world.field_9229.method_43056() ? -1 : 1);
                world.method_14199(class_2398.field_38004, startVec.field_1352 + x, startVec.field_1351 + y, startVec.field_1350 + z, 0, 0, 0, 0, 0);
            }
            return;
        }
        class_243 end = goal.method_33571();
        // The line is built from progress before this tick's increment, so the first travelling
        // tick draws it at progress 0.
        List<class_243> line = Utils.getVecLine(world, startVec, end, 3, progress);
        if (progress < 1) {
            // Any failure kills the tendril without a hit: no sight from the block next to start
            // along dir toward the target's block, more than 36 blocks between them, or a
            // non-special tendril of a Sculked watcher whose origin block it can no longer
            // control.
            if (!(Utils.canSeeGenerousPos(world, start.method_10093(dir), goal.method_24515())) || Utils.distanceXYZ(start, goal.method_24515()) > 36 || (!special() && watcher instanceof Sculked && !Utils.canWatcherControl(world.method_8320(start).method_26204()))) {
                dead = true;
                return;
            }
            // Steps of 0.2 take about five ticks to pass 1, and the target particles below appear
            // once an increment has carried progress past 0.9.
            progress += 0.2;
            if (progress > 0.9) {
                for (int i = 0; i < 6; i++) {
                    float x = world.method_8409().method_43057() / 1.5F * (world.field_9229.method_43056() ? -1 : 1);
                    float y = world.method_8409().method_43057() / 1.5F * (world.field_9229.method_43056() ? -1 : 1);
                    float z = world.method_8409().method_43057() / 1.5F * (world.field_9229.method_43056() ? -1 : 1);
                    world.method_14199(class_2398.field_38004, end.field_1352 + x, end.field_1351 + y, end.field_1350 + z, 0, 0, 0, 0, 0);
                }
            }
            for (class_243 point : line) {
                // Every point gets a sludge block particle, and points within 3 of the target also
                // get a second, tightly jittered particle, thickening the tip of the line.
                if (Utils.distanceXYZ(point, end) < 3) {
                    float x = world.method_8409().method_43057() / 12F * (world.field_9229.method_43056() ? -1 : 1);
                    float y = world.method_8409().method_43057() / 12F * (world.field_9229.method_43056() ? -1 : 1);
                    float z = world.method_8409().method_43057() / 12F * (world.field_9229.method_43056() ? -1 : 1);
                    world.method_14199(new class_7227(1.0F), point.field_1352 + x, point.field_1351 + y, point.field_1350 + z, 0, 0, 0, 0, 0);
                }
                world.method_14199(new class_2388(class_2398.field_11217, SculkWormBlocks.SCULK_SLUDGE.method_9564()), point.field_1352, point.field_1351, point.field_1350, 0, 0, 0, 0, 0);
            }
        } else {
            // Players and pets take the direct branch below; every other living target goes
            // through infection or attribute-based damage.
            boolean isNonPlayerEntity = false;
            if ((goal instanceof class_1657) || (Utils.isPet(goal))) {
                isNonPlayerEntity = false;
            } else {
                isNonPlayerEntity = true;
            }

            // In an invalid mode, or with no watcher, the hit does nothing, yet the tendril is
            // still marked dead afterwards.
            if (Utils.inInvalidMode(goal) || watcher == null) {

            } else {
                if (isNonPlayerEntity) {
                    if (Utils.isUninfectedMob(goal) && watcher instanceof Sculked) {
                        SculkWatcherEntity.InfectResult result = Utils.infectMob(world, (class_1308) goal);
                        // SUCCESS needs nothing more. SAFE_FAILURE hurts the target with twice its
                        // method_6063 value. Any other result costs the watcher 50 damage and, for
                        // a SculkWatcherEntity, starts its dying; PARTIAL_FAILURE then also hurts
                        // the target.
                        if (result != SculkWatcherEntity.InfectResult.SUCCESS) {
                            if (result == SculkWatcherEntity.InfectResult.SAFE_FAILURE) {
                                goal.method_5643(world.method_48963().method_48812(watcher), goal.method_6063() * 2);
                            } else {
                                watcher.method_5643(world.method_48963().method_48831(), 50);
                                Utils.playSound(null, world, getGoal().method_24515(), class_3417.field_14905, class_3419.field_15251, 2.0F, 1.0F);
                                Utils.playSound(null, world, watcher.method_24515(), SculkWorm.WATCHER_ALERT, class_3419.field_15251, 2.0F, 1.0F);
                                if (watcher instanceof SculkWatcherEntity) {
                                    ((SculkWatcherEntity) watcher).startDying();
                                    if (result == SculkWatcherEntity.InfectResult.PARTIAL_FAILURE) {
                                        goal.method_5643(world.method_48963().method_48812(watcher), goal.method_6063() * 2);
                                    }
                                }
                            }
                        }

                    } else {
                        if (watcher instanceof class_1657) {
                            goal.method_5643(world.method_48963().method_48802((class_1657) watcher), damage);
                        } else {
                            // Stays 11 when reading the attribute throws, for example when the
                            // watcher has no such attribute.
                            damage = 11;
                            try {
                                damage = (float) watcher.method_26825(class_5134.field_23721);
                            } catch (Exception ignored) {
                            }
                            goal.method_5643(world.method_48963().method_48812(watcher), damage);
                        }
                    }
                } else {
                    if (watcher instanceof class_1657) {
                        goal.method_5643(world.method_48963().method_48802((class_1657) watcher), damage);
                    } else {
                        // A non-player watcher calls method_6121 here and again below when the
                        // target is not blocking, so such a target goes through that call twice.
                        watcher.method_6121(goal);
                    }
                    // Only a player target can block. A blocking player takes no hit; instead,
                    // method_7970 is called with 10 on the held shield, and the off hand takes it
                    // when both hands hold one.
                    if (!(goal instanceof class_1657) || !isPlayerBlocking((class_1657) goal)) {
                        watcher.method_6121(goal);
                        if (special()) {
                            // Adds a status effect lasting 300 ticks at amplifier 0.
                            goal.method_6092(new class_1293(class_1294.field_5911, 300, 0));
                        }
                    } else {
                        Utils.playSound(null, world, goal.method_24515(), class_3417.field_15150, class_3419.field_15251, 1.0F, 1.0F);
                        class_1799 mainHand = ((class_1657) goal).method_6047();
                        class_1799 offHand = ((class_1657) goal).method_6079();
                        boolean mainShield = mainHand.method_7909() == class_1802.field_8255;
                        boolean offShield = offHand.method_7909() == class_1802.field_8255;

                        if (mainShield || offShield) {
                            if (offShield) {
                                ((class_1657) goal).method_6079().method_7970(10, goal.method_6051(), (class_3222) goal);
                            } else {
                                ((class_1657) goal).method_6047().method_7970(10, goal.method_6051(), (class_3222) goal);
                            }
                        }
                    }
                }
            }
            dead = true;
        }

    }

    /**
     * Blocking counts only when the player's look vector and the flattened, normalized vector
     * between spawn and the player's position have a negative dot product. Zeroing y after
     * normalizing leaves the length off 1, which is harmless because only the sign is tested.
     */
    private boolean isPlayerBlocking(class_1657 player) {
        class_243 eyeVec = player.method_5828(1);
        class_243 playerVec = Utils.convertBlockPosToVec(spawn).method_1035(player.method_19538()).method_1029();
        playerVec = new class_243(playerVec.field_1352, 0, playerVec.field_1350);
        if (playerVec.method_1026(eyeVec) < 0) {
            return player.method_6039();
        }
        return false;
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * Scans positions up to 15 blocks from goal on each axis, skipping those closer than 2 and
     * about half of the rest at random, so repeated calls can return different positions, or null
     * even when a candidate exists. With force, a candidate must be non-passable and in the
     * class_3481.field_37399 tag; otherwise the watcher must be able to control it. A candidate is
     * accepted when its face toward goal opens onto a passable block with sight to goal. The first
     * accepted position is returned, after being replaced with class_2246.field_37568 when force
     * and turnSculk are both set.
     */
    public static class_2338 findSuitablePosition(class_1937 world, class_2338 goal, boolean force, boolean turnSculk) {
        class_2338 suitablePos = null;
        for (class_2338 pos : class_2338.method_25996(goal, 15, 15, 15)) {
            if (Utils.distanceXYZ(goal, pos) < 2) {
                continue;
            }
            if (world.method_8409().method_43057() < 0.5) {
                continue;
            }
            boolean validBlock = false;
            if (force) {
                validBlock =
                        !Utils.canPassThrough(world.method_8320(pos).method_26204())
                                && world.method_8320(pos).method_26164(class_3481.field_37399);
            } else {
                validBlock = Utils.canWatcherControl(world.method_8320(pos).method_26204());
            }

            if (validBlock) {
                class_2350 dir = Utils.closestFace(pos, Utils.convertBlockPosToVec(goal), false);
                if (Utils.canPassThrough(world.method_8320(pos.method_10093(dir)).method_26204()) && Utils.canSeePos(world, pos.method_10093(dir), goal)) {
                    suitablePos = pos;
                    if (force && turnSculk) {
                        world.method_8501(pos, class_2246.field_37568.method_9564());
                    }
                    break;
                }
            }
        }
        return suitablePos;
    }

}
