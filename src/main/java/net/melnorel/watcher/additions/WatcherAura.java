/*
 * Keeps per-world crulk points of interest and pending crulk removal counts in static maps, and
 * per instance a watched counter for each player near a sludge block entity. A world must be
 * registered through initCrulkTrackers; until then the static methods do nothing, and the lookups
 * return false or -1. tickGlobalCrulkPOIs ages the points and drops them.
 * tickAuraForStalkingPlayers first subtracts pending removals from the sludge's crulk count. It
 * then raises each watched player's WATCHED level over time. Once a player is maxed or a point
 * lies within 96 blocks, it starts a transport or summons crulk, clears that player's effect and
 * returns true.
 */
package net.melnorel.watcher.additions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.melnorel.SculkWorm;
import net.melnorel.block.sculk.crulk.CrulkBlock;
import net.melnorel.block.sculk.crulk.CrulkBlockEntity;
import net.melnorel.block.sculk.sludge.SculkSludgeBlockEntity;
import net.melnorel.config.WormConfig;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;

/**
 * A data wrapper to manage
 * certain aspects of watchers.
 */
public class WatcherAura {
    /**
     * Keyed by player object; the value is a counter that grows every 22 ticks and is reset to 0
     * after passing 120 or after an action fires.
     */
    private Map<class_1657, Integer> playerWatchedData = new HashMap<>();
    /**
     * Set only after a successful beginTransport and never cleared in this class, so from then on
     * the 22-tick block is skipped for this instance.
     */
    private boolean transferInitiated = false;
    private boolean sensesPlayer = false;

    /**
     * Long keys come from pos.method_10063() and are turned back with class_2338.method_10092; the
     * values are ages in ticks.
     */
    public static final Map<class_5321<class_1937>, Map<Long, Integer>> crulkPOIs = new HashMap<>();
    /**
     * Maps a summoner id to how many removals are pending for it.
     */
    public static final Map<class_5321<class_1937>, Map<Integer, Integer>> crulkRemovals = new HashMap<>();


    public static final void initCrulkTrackers(class_3218 world) {
        // Putting fresh maps replaces any existing ones, so calling this again for a world wipes
        // its tracked data.
        crulkPOIs.put(world.method_27983(), new HashMap<>());
        crulkRemovals.put(world.method_27983(), new HashMap<>());
    }

    public static void tickGlobalCrulkPOIs(class_3218 world) {
        Map<Long, Integer> map = crulkPOIs.get(world.method_27983());
        if (map == null || map.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<Long, Integer>> it = map.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<Long, Integer> entry = it.next();
            int newTime = entry.getValue() + 1;
            // A point added with age 0 survives 2400 ticks and is dropped on the 2401st call.
            if (newTime > 2400) {
                it.remove();
                continue;
            }

            entry.setValue(newTime);
        }
    }

    public static void addCrulkPOI(class_1937 world, class_2338 pos) {
        Map<Long, Integer> pois = crulkPOIs.get(world.method_27983());
        if (pois == null) {
            return;
        }

        // Adding a point that already exists resets its age to 0.
        pois.put(pos.method_10063(), 0);
    }

    public static void removeCrulkPOI(class_1937 world, class_2338 pos, boolean removeClose) {
        Map<Long, Integer> pois = crulkPOIs.get(world.method_27983());
        if (pois == null) {
            return;
        }

        long posKey = pos.method_10063();
        // If the exact position is not tracked, nothing is removed, even when removeClose is true.
        if (!pois.containsKey(posKey)) {
            return;
        }

        pois.remove(posKey);

        if (removeClose) {
            int range = 96;
            Iterator<Long> it = pois.keySet().iterator();
            while(it.hasNext()) {
                long key = it.next();
                class_2338 next = class_2338.method_10092(key);
                // The squared distance is compared with 96*96 = 9216, so every other point within
                // 96 blocks of pos is dropped too.
                if (next.method_10262(pos) < range * range) {
                    it.remove();
                }
            }
        }
    }

    public static void addCrulkRemoval(class_1937 world, int id) {
        // Ids of 0 or below are ignored.
        if (id <= 0) {
            return;
        }

        Map<Integer, Integer> removals = crulkRemovals.get(world.method_27983());
        if (removals == null) {
            return;
        }

        // Repeated calls accumulate; two removals for id 7 store 2.
        if (removals.containsKey(id)) {
            removals.put(id, removals.get(id) + 1);
        } else {
            removals.put(id, 1);
        }
    }

    public static void removeCrulkRemoval(class_1937 world, int id) {
        Map<Integer, Integer> removals = crulkRemovals.get(world.method_27983());
        if (removals != null) {
            removals.remove(id);
        }
    }

    public static boolean hasCrulkRemoval(class_1937 world, int id) {
        Map<Integer, Integer> removals = crulkRemovals.get(world.method_27983());
        if (removals != null) {
            return removals.containsKey(id);
        }
        return false;
    }

    public static int getCrulkRemoval(class_1937 world, int id) {
        Map<Integer, Integer> removals = crulkRemovals.get(world.method_27983());
        if (removals != null) {
            // The id must be present or the unboxing of the null result throws;
            // tickAuraForStalkingPlayers checks hasCrulkRemoval before calling this.
            return removals.get(id);
        }
        return -1;
    }

    public boolean tickAuraForStalkingPlayers(class_3218 world, SculkSludgeBlockEntity sludge, int dist) {
        // On even game times, pending removals are subtracted and clamped into 0 to 100, then
        // cleared. For example, a count of 3 with 5 removals becomes -2 and is clamped to 0.
        if ((world.method_8510() % 2L == 0L) && hasCrulkRemoval(world, sludge.summonerId)) {
            int val = getCrulkRemoval(world, sludge.summonerId);
            sludge.crulkSummoned -= val;
            sludge.crulkSummoned = class_3532.method_15340(sludge.crulkSummoned, 0, 100);
            removeCrulkRemoval(world, sludge.summonerId);
        }

        boolean transfer = sludge.getTransferTarget() != null;
        List<class_1657> players = Utils.getPlayers(world, sludge.method_11016(), p -> !Utils.inInvalidMode(p) && sludge.isValidForTransport(p.method_24515()), dist);
        boolean playerDarkness = false;

        for (class_1657 entity : players) {


            if (entity.method_6059(SculkWorm.WATCHED)) {
                // A player seen for the first time only gets a counter of 0 and is skipped, so its
                // effects start on the next call.
                if (!playerWatchedData.containsKey(entity)) {
                    playerWatchedData.put(entity, 0);
                    continue;
                }

                int amplifier = entity.method_6112(SculkWorm.WATCHED).method_5578();
                // An amplifier of 2 or more counts as maxed.
                boolean maxed = amplifier >= 2;
                if (maxed && !transfer) {
                    playerDarkness = true;
                    // The effect is re-given on each call while the player stays maxed and no
                    // transfer target exists, which keeps it from running out.
                    entity.method_6092(new class_1293(class_1294.field_38092, 62, 0, false, true, false));
                    // On game times that are multiples of 20, a living sludge has a one-in-three
                    // roll to retract.
                    if (sludge.isLiving() && ((world.method_8510() % 20L) == 0L)) {
                        if (world.method_8409().method_43048(3) == 0) {
                            sludge.retractWatcher();
                        }
                    }
                }

                Utils.applyWatched(entity, amplifier);
                if (((world.method_8510() % 22L) == 0L) && !transferInitiated) {
                    class_2338 crulkAlert = null;
                    // While the cooldown is positive, it drops by one per 22-tick pass and no
                    // point is looked up.
                    if (sludge.crulkMoveCooldown > 0) {
                        sludge.crulkMoveCooldown--;
                    } else if (!transfer) {
                        crulkAlert = getCrulkAlert(world, sludge.method_11016());
                        if (crulkAlert != null && sludge.isLiving()) {
                            // If retracting fails, the alert is dropped and no transport toward it
                            // starts.
                            if (!sludge.retractWatcher()) {
                                crulkAlert = null;
                            }
                        }
                    }

                    int currentAmount = playerWatchedData.get(entity);
                    // The counter grows by 5 plus a random amount each pass. At the minimum gain
                    // of 5, it passes 120 on the 25th pass, which is 550 ticks.
                    boolean tooHigh = currentAmount > 120;
                    if (maxed || crulkAlert != null) {
                        if (!sludge.isLiving()) {
                            // With a transfer target the destination is the player's position;
                            // otherwise it is the crulk point, or null when there is none.
                            class_243 vec = transfer ? entity.method_19538() : (crulkAlert == null ? null : Utils.convertBlockPosToVec(crulkAlert));
                            if (vec != null)  {
                                if(sludge.beginTransport(BP.of(vec))) {
                                    transferInitiated = true;
                                    if (crulkAlert != null) {
                                        // After a successful transport toward a crulk point, that
                                        // point and every point within 96 blocks of it are
                                        // removed.
                                        removeCrulkPOI(world, crulkAlert, true);
                                    }
                                }
                            } else {
                                // With no destination, crulk is summoned only while the sludge's
                                // count is under watchers_max_crulk.
                                if (sludge.crulkSummoned < WormConfig.watchers_max_crulk && trySummonCrulk(world, entity, sludge.summonerId)) {
                                    sludge.crulkSummoned++;
                                }
                            }
                            entity.method_6016(SculkWorm.WATCHED);
                            Utils.applyWatched(entity, 0);
                            playerWatchedData.put(entity, 0);
                            // Returning here stops the loop, so later players are not handled this
                            // call and sensesPlayer keeps its old value.
                            return true;
                        }
                    } else {
                        int randomNum = 5 + sludge.method_10997().method_8409().method_43048(4);
                        playerWatchedData.put(entity, currentAmount + (tooHigh ? 0 : randomNum));
                        // Once past 120, the counter gains nothing this pass. The amplifier rises
                        // by one unless a warden is near, and the counter resets.
                        if (tooHigh) {
                            if (!SculkSludgeBlockEntity.isWardenNearby(world, sludge.method_11016())) {
                                Utils.applyWatched(entity, amplifier + 1);
                            }
                            playerWatchedData.put(entity, 0);
                        }
                    }
                }
            } else {
                // Players without the WATCHED effect are reset to level 0.
                Utils.applyWatched(entity, 0);
            }
        }

        sensesPlayer = playerDarkness;
        return false;
    }

    public boolean sensesPlayer() {
        return this.sensesPlayer;
    }

    public class_2338 getCrulkAlert(class_1937 world, class_2338 self) {
        Map<Long, Integer> map = crulkPOIs.get(world.method_27983());
        if (map == null || map.isEmpty()) {
            return null;
        }

        int range = 96;
        class_2338 goal = null;
        // Returns the first point within 96 blocks in the map's iteration order, which is not
        // necessarily the nearest.
        for(long posKey : map.keySet()) {

            class_2338 pos = class_2338.method_10092(posKey);
            if (pos.method_10262(self) < range * range) {
                goal = pos;
                break;
            }
        }
        return goal;
    }

    private boolean trySummonCrulk(class_3218 world, class_1657 stalking, int id) {

        // Tries positions drawn with the world random around the player's block (arguments 200 and
        // 24) and stops at the first one that is pathable and has an exposed direction.
        for(class_2338 next : class_2338.method_34848(world.method_8409(), 200, stalking.method_24515(), 24)) {
            if (!CrulkBlockEntity.isPathable(world, next)) {
                continue;
            }

            class_2350 dir = Utils.getRandomExposedDirection(world, next);
            if (dir != null) {
                class_2338 chosen = next.method_10093(dir);
                // The crulk spawns on the neighbour in that direction; the last flag is true when
                // its y is below 60.
                CrulkBlock.spawnCrulk(world, chosen, dir, stalking.method_24515(), id, chosen.method_10264() < 60);
                return true;
            }
        }

        return false;
    }
}
