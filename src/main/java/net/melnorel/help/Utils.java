/*
 * Static helpers for the mod's entities: distance and angle math, point lines and rotated offsets,
 * ray-cast visibility tests, block and mob classification, mob infection, raw light writes and
 * color packing. Visibility checks come down to two ray casts. canSeePos casts from an entity's
 * eye position, and canSeePosGivenEntity casts between two block centers with a throwaway
 * class_1452 as the cast's context. The Fair and Generous variants widen the target to neighboring
 * blocks. infectMob picks a replacement by the mob's type and hands it to transformMob, which
 * copies state, spawns it and removes the original. The only shared state is the final tables and
 * constants, none of which are mutated.
 */
package net.melnorel.help;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1420;
import net.minecraft.class_1452;
import net.minecraft.class_1496;
import net.minecraft.class_1547;
import net.minecraft.class_1548;
import net.minecraft.class_1549;
import net.minecraft.class_1559;
import net.minecraft.class_1560;
import net.minecraft.class_1590;
import net.minecraft.class_1606;
import net.minecraft.class_1628;
import net.minecraft.class_1639;
import net.minecraft.class_1641;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1922;
import net.minecraft.class_1923;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2465;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3558;
import net.minecraft.class_3560;
import net.minecraft.class_3568;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5425;
import net.minecraft.class_5698;
import net.minecraft.class_5712;
import net.minecraft.class_5778;
import net.minecraft.class_5819;
import net.minecraft.class_6025;
import net.minecraft.class_7260;
import net.melnorel.SculkWorm;
import net.melnorel.config.WormConfig;
import net.melnorel.help.tools.BP;
import net.melnorel.help.tools.MutableTriplet;
import net.melnorel.infected.entity.bat.InfectedBatEntity;
import net.melnorel.infected.entity.creeper.InfectedCreeperEntity;
import net.melnorel.infected.entity.enderman.ChaoticEndermanEntity;
import net.melnorel.infected.entity.skeleton.InfectedBonemanEntity;
import net.melnorel.infected.entity.spider.InfectedSpawnEntity;
import net.melnorel.infected.entity.spider.InfectedSpiderEntity;
import net.melnorel.infected.entity.spider.InfectorSpiderEntity;
import net.melnorel.infected.entity.zombie.InfectedZombieEntity;
import net.melnorel.mixin.ChunkLightProviderAccessor;
import net.melnorel.mixin.LightStorageInvoker;
import net.melnorel.mixin.LightingProviderAccessor;
import net.melnorel.registries.SculkWormBlocks;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.watcher.SculkWatcherEntity;
import net.melnorel.worm.SculkWormEntity;
import net.melnorel.worm.body.SculkWormSegmentEntity;
import net.melnorel.worm.sculk.Sculked;

import org.jetbrains.annotations.Nullable;

/**
 * Holds no instance state; every member is static, so calls need no setup and no particular order.
 */
public class Utils {
    /**
     * Blocks that isHazard counts as hazards in every mode, whether or not solid hazards are
     * requested.
     */
    public static final class_2248[] invincibleBlocks = new class_2248[]{class_2246.field_9987, class_2246.field_38420, class_2246.field_16540, class_2246.field_10465, class_2246.field_10525, class_2246.field_10395, class_2246.field_10263, class_2246.field_22109, class_2246.field_10327, class_2246.field_10499};
    @SuppressWarnings("rawtypes")
    public static final Class[] sculkClasses = new Class[]{SculkWormEntity.class, SculkWormSegmentEntity.class, InfectedBonemanEntity.class, InfectedZombieEntity.class, InfectedCreeperEntity.class, class_7260.class, SculkWatcherEntity.class, InfectorSpiderEntity.class, InfectedSpawnEntity.class, InfectedBatEntity.class};
    public static final int worm_range = 96;
    public static final int watcher_range = 64;
    /**
     * Source-to-target table read by getStrippedState; a block missing from the keys yields an
     * empty Optional there. ImmutableMap.Builder.build rejects duplicate keys, so each source
     * block appears once.
     */
    protected static final Map<class_2248, class_2248> strippedBlocks = new ImmutableMap.Builder<class_2248, class_2248>()
            .put(class_2246.field_10126, class_2246.field_10250).put(class_2246.field_10431, class_2246.field_10519)
            .put(class_2246.field_10178, class_2246.field_10374).put(class_2246.field_10010, class_2246.field_10244)
            .put(class_2246.field_9999, class_2246.field_10103).put(class_2246.field_10533, class_2246.field_10622)
            .put(class_2246.field_10307, class_2246.field_10204).put(class_2246.field_10511, class_2246.field_10366)
            .put(class_2246.field_10303, class_2246.field_10084).put(class_2246.field_10306, class_2246.field_10254)
            .put(class_2246.field_10155, class_2246.field_10558).put(class_2246.field_10037, class_2246.field_10436)
            .put(class_2246.field_22111, class_2246.field_22112).put(class_2246.field_22503, class_2246.field_22504)
            .put(class_2246.field_22118, class_2246.field_22119).put(class_2246.field_22505, class_2246.field_22506)
            .build();
    /**
     * Source-to-target table read by getCrackedBrickState; unlike the stripped table, only the
     * target's default state is used, so no property of the source survives.
     */
    protected static final Map<class_2248, class_2248> crackedBricks = new ImmutableMap.Builder<class_2248, class_2248>()
            .put(class_2246.field_10056, class_2246.field_10416).put(class_2246.field_10387, class_2246.field_10100)
            .put(class_2246.field_28900, class_2246.field_29222).put(class_2246.field_28896, class_2246.field_29223)
            .put(class_2246.field_10266, class_2246.field_23867).put(class_2246.field_23874, class_2246.field_23875)
            .put(class_2246.field_37557, class_2246.field_37576).build();
    public static final class_2338 effectivelyNull = class_2338.field_10980;
    public static final int GLOW = 15728880;
    public static final int DAY_TICKS = 24000;

    /**
     * The metal check counts only when state.method_51367() also holds; the cactus, dense ice, TNT
     * and wool checks count unconditionally.
     */
    private static final boolean isHazardMaterial(class_2680 state) {
        return Materials.isMetal(state) && state.method_51367() || Materials.isCactus(state) || Materials.isDenseIce(state) || Materials.isTnt(state) || Materials.isWool(state);
    }

    /**
     * Ignores field_1351. The differences are narrowed to float before squaring, so precision
     * drops at large coordinates even though a double is returned.
     */
    public static double distanceXZ(class_243 vec, class_243 other) {
        float dx = (float) (vec.field_1352 - other.field_1352);
        float dz = (float) (vec.field_1350 - other.field_1350);
        return Math.sqrt(dx * dx + dz * dz);
    }

    public static double distanceXYZ(class_243 vec, class_243 other) {
        float dx = (float) (vec.field_1352 - other.field_1352);
        float dy = (float) (vec.field_1351 - other.field_1351);
        float dz = (float) (vec.field_1350 - other.field_1350);
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Integer differences are converted to float; (0,5,0) and (3,90,4) give exactly 5.0, since the
     * middle coordinate is ignored.
     */
    public static double distanceXZ(class_2338 vec, class_2338 other) {
        float dx = vec.method_10263() - other.method_10263();
        float dz = vec.method_10260() - other.method_10260();
        return Math.sqrt(dx * dx + dz * dz);
    }

    public static double distanceXYZ(class_2338 vec, class_2338 other) {
        float dx = vec.method_10263() - other.method_10263();
        float dy = vec.method_10264() - other.method_10264();
        float dz = vec.method_10260() - other.method_10260();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * The +0.5 center offsets cancel, so the result is the sum of absolute integer differences:
     * (0,0,0) to (1,-2,3) gives 1+2+3 = 6.0.
     */
    public static double manhattanDistanceXYZ(class_2338 first, class_2338 second) {
        double dx = Math.abs((first.method_10263() + 0.5) - (second.method_10263() + 0.5));
        double dy = Math.abs((first.method_10264() + 0.5) - (second.method_10264() + 0.5));
        double dz = Math.abs((first.method_10260() + 0.5) - (second.method_10260() + 0.5));
        return dx + dy + dz;
    }

    /**
     * Casts from the entity's eye-level position (method_23320) to the target block's center.
     * Targets farther than 128 fail without casting, and a miss (field_1333) means nothing blocked
     * the path. When the hit block is glass, the check restarts from that block's neighbor along
     * the dominant horizontal axis. That second leg uses the block-to-block cast, which does not
     * skip glass again.
     */
    public static boolean canSeePos(class_1297 ent, class_2338 pos) {
        class_243 from = new class_243(ent.method_23317(), ent.method_23320(), ent.method_23321());
        class_243 to = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
        if (to.method_1022(from) > 128.0) {
            return false;
        } else {
            class_3965 result = ent.method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, ent));
            if (result.method_17783() == class_239.class_240.field_1333) {
                return true;
            } else {
                // Glass does not block sight: continue the check from the block behind it
                if (Materials.isGlass(ent.method_37908().method_8320(result.method_17777()))) {
                    class_243 dif = to.method_1020(from);
                    double x = Math.abs(dif.field_1352);
                    double z = Math.abs(dif.field_1350);
                    // The axis with the larger absolute difference wins and its sign picks the
                    // side: dif (-5, 0, 2) gives field_11039. A purely vertical ray has x and z
                    // both zero, falls to the z branch and, z not being negative, takes
                    // field_11035.
                    class_2350 dir = x > z ? (dif.field_1352 < 0.0 ? class_2350.field_11039 : class_2350.field_11034) : (dif.field_1350 < 0.0 ? class_2350.field_11043 : class_2350.field_11035);
                    return canSeePos(ent.method_37908(), result.method_17777().method_10093(dir), pos);
                }
                return false;
            }
        }
    }

    /**
     * Builds a new class_1452 on every call. canSeeFairPos and canSeeGenerousPos instead make one
     * and pass it to canSeePosGivenEntity for all their casts.
     */
    public static boolean canSeePos(class_1937 world, class_2338 start, class_2338 end) {
        return canSeePosGivenEntity(world, start, end, new class_1452(class_1299.field_6093, world));
    }

    /**
     * Casts between two block centers, with pig as the entity context the ray-cast context needs.
     * It uses the same 128 cutoff and miss test as canSeePos, but glass is not skipped.
     */
    private static boolean canSeePosGivenEntity(class_1937 world, class_2338 start, class_2338 end, class_1452 pig) {
        class_243 startVec = new class_243(start.method_10263() + 0.5, start.method_10264() + 0.5, start.method_10260() + 0.5);
        class_243 endVec = new class_243(end.method_10263() + 0.5, end.method_10264() + 0.5, end.method_10260() + 0.5);
        if (endVec.method_1022(startVec) > 128.0) {
            return false;
        } else {
            return world.method_17742(new class_3959(startVec, endVec, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, pig)).method_17783() == class_239.class_240.field_1333;
        }
    }

    /**
     * An entity counts when either taming check passes. If neither does, it still counts when any
     * passenger is a class_1657, and the scan stops at the first such rider.
     */
    public static boolean isPet(class_1297 entity) {
        boolean hasPlayerRider = false;
        boolean isTame = entity instanceof class_1496 && ((class_1496) entity).method_6727() || entity instanceof class_6025 && ((class_6025) entity).method_35057() != null;
        if (!isTame) {
            if (entity.method_5782()) {
                for (int i = 0; i < entity.method_5685().size(); ++i) {
                    class_1297 ent = entity.method_5685().get(i);
                    if (ent instanceof class_1657) {
                        hasPlayerRider = true;
                        break;
                    }
                }
            }
        }

        return isTame || hasPlayerRider;
    }

    /**
     * Null counts as invalid. class_1676 instances skip the method_31481 test, so that condition
     * alone never marks them invalid, while it does for every other entity.
     */
    public static boolean inInvalidMode(class_1297 ent) {
        if (ent == null) {
            return true;
        } else {
            return ent instanceof class_1657 && ((class_1657) ent).method_7337() || ent.method_7325() || !(ent instanceof class_1676) && ent.method_31481() || ent instanceof class_1309 && ((class_1309) ent).method_29504();
        }
    }

    /**
     * Measures from collider to the center of each of the block's six faces, and ties resolve in
     * the order west, east, north, south, up, down. With xz set, shortestY is Double.MAX_VALUE and
     * the horizontal comparisons come first, so a horizontal face is always returned. Example:
     * block at the origin and collider (0.5, 0.5, -0.2) put the north face center 0.2 away,
     * nearest of all, so north.
     */
    public static class_2350 closestFace(class_2338 pos, class_243 collider, boolean xz) {
        class_243 center = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
        double westDist = distanceXYZ(collider, center.method_1031(-0.5, 0.0, 0.0));
        double eastDist = distanceXYZ(collider, center.method_1031(0.5, 0.0, 0.0));
        double northDist = distanceXYZ(collider, center.method_1031(0.0, 0.0, -0.5));
        double southDist = distanceXYZ(collider, center.method_1031(0.0, 0.0, 0.5));
        double upDist = distanceXYZ(collider, center.method_1031(0.0, 0.5, 0.0));
        double downDist = distanceXYZ(collider, center.method_1031(0.0, -0.5, 0.0));
        double shortestX = Math.min(westDist, eastDist);
        double shortestZ = Math.min(northDist, southDist);
        double shortestY = xz ? Double.MAX_VALUE : Math.min(upDist, downDist);
        double shortestXZ = Math.min(shortestX, shortestZ);
        double shortest = Math.min(shortestXZ, shortestY);
        return shortest == westDist ? class_2350.field_11039 : (shortest == eastDist ? class_2350.field_11034 : (shortest == northDist ? class_2350.field_11043 : (shortest == southDist ? class_2350.field_11035 : (shortest == upDist ? class_2350.field_11036 : class_2350.field_11033))));
    }

    /**
     * Decides from the block's default state alone, so state differences at a position never
     * change the answer. class_5778 instances, lava and water pass regardless of method_9538.
     */
    public static boolean canPassThrough(class_2248 block) {
        return block.method_9538(block.method_9564()) || block instanceof class_5778 || Materials.isLava(block.method_9564()) || Materials.isWater(block.method_9564());
    }

    public static boolean canPassThrough(class_1936 world, class_2338 pos) {
        return canPassThrough(world.method_8320(pos).method_26204());
    }

    public static boolean isHazard(class_1936 world, class_2338 pos, boolean solid) {
        return isHazard(world.method_8320(pos).method_26204(), solid);
    }

    /**
     * field_10092 and invincibleBlocks are hazards in both modes. The solid list and
     * isHazardMaterial are consulted only when includeSolidHazards is true and the block is not
     * already a universal hazard.
     */
    public static boolean isHazard(class_2248 block, boolean includeSolidHazards) {
        boolean damaging = false;
        boolean universal = block == class_2246.field_10092 || Stream.of(invincibleBlocks).anyMatch((invincible) -> block == invincible);
        if (includeSolidHazards && !universal) {
            damaging = block == class_2246.field_10191 || block == class_2246.field_10104 || block == class_2246.field_10089 || isHazardMaterial(block.method_9564());
        }

        return damaging || universal;
    }

    /**
     * With an entity, the sound is tied to that entity and pos is ignored; without one it plays at
     * pos. Both calls pass a null player.
     */
    public static void playSound(@Nullable class_1297 entity, class_1937 world, class_2338 pos, class_3414 event, class_3419 category, float volume, float pitch) {
        if (entity != null) {
            world.method_43129(null, entity, event, category, volume, pitch);
        } else {
            world.method_8396((class_1657) null, pos, event, category, volume, pitch);
        }

    }

    public static boolean isInWater(class_1297 ent) {
        return Materials.isWater(ent.method_36601());
    }

    public static void setVelocityY(class_1297 ent, double speed) {
        ent.method_18800(ent.method_18798().field_1352, speed, ent.method_18798().field_1350);
    }

    /**
     * Compares the stored previous coordinates with the current ones, so it reports whether the
     * entity moved since they were recorded rather than reading velocity. Sculked entities skip
     * the vertical comparison, so rising or falling alone still counts as zero.
     */
    public static boolean isVelocityZero(class_1297 ent) {
        return ent instanceof Sculked ? ent.field_6014 == ent.method_23317() && ent.field_5969 == ent.method_23321() : ent.field_6014 == ent.method_23317() && ent.field_6036 == ent.method_23318() && ent.field_5969 == ent.method_23321();
    }

    /**
     * Unlike isVelocityZero, reads the velocity vector itself, and only its x and z parts.
     */
    public static boolean isRawXZVelocityZero(class_1297 ent) {
        return ent.method_18798().field_1352 == 0.0 && ent.method_18798().field_1350 == 0.0;
    }

    /**
     * Both bounds are exclusive: y 59 and -62 qualify, while 60 and -63 do not.
     */
    public static boolean isPositionUnderground(class_2338 pos) {
        return pos.method_10264() < 60 && pos.method_10264() > -63;
    }

    /**
     * Shifts angle by whole turns until goal minus angle lies in [-180, 180), so a later
     * interpolation toward goal takes the short way. Example: angle 10 and goal 350 leave a gap of
     * 340; one +360 step makes angle 370 and the gap -20.
     */
    public static float wrapAngleAround(float angle, float goal) {
        while (goal - angle >= 180.0F) {
            angle += 360.0F;
        }

        while (goal - angle < -180.0F) {
            angle -= 360.0F;
        }

        return angle;
    }

    /**
     * Scans from pos itself downward for up to 320 blocks and returns the y of the first block
     * that canPassThrough rejects. Example: air from y 70 down to 64 with stone at 63 gives 63. If
     * nothing solid turns up in that span, pos's own y is returned, the same answer as when pos
     * itself is solid.
     */
    public static int getGroundY(class_1937 world, class_2338 pos) {
        for (int i = 0; i < 320; ++i) {
            class_2338 test = pos.method_10087(i);
            class_2248 block = world.method_8320(test).method_26204();
            if (!canPassThrough(block)) {
                return test.method_10264();
            }
        }

        return pos.method_10264();
    }

    /**
     * Side-effect-free form of lookAtVec: it reads no entity and returns the new (yaw, pitch)
     * pair, each moved from the given value toward the target by at most its limit.
     */
    public static Pair<Float, Float> lookAtVecFromVec(class_243 start, class_243 target, float maxYawChange, float maxPitchChange, float yaw, float pitch) {
        double dx = target.method_10216() - start.method_10216();
        double dz = target.method_10215() - start.method_10215();
        double dy = target.method_10214() - start.method_10214();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float targetYaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F;
        float targetPitch = (float) (-(class_3532.method_15349(dy, horizontal) * 57.2957763671875));
        return Pair.of(changeAngle(yaw, targetYaw, maxYawChange), changeAngle(pitch, targetPitch, maxPitchChange));
    }

    public static void lookAtVec(class_1297 ent, class_243 target, float maxYawChange, float maxPitchChange) {
        lookAtVec(ent, target, maxYawChange, maxPitchChange, false);
    }

    public static void lookAtVec(class_1297 ent, class_243 target, float maxYawChange, float maxPitchChange, boolean headYaw) {
        lookAtVec(ent, target, maxYawChange, maxPitchChange, headYaw, false);
    }

    public static void lookAtVecOnlyPitch(class_1297 ent, class_243 target, float maxPitchChange) {
        lookAtVec(ent, target, 0.0F, maxPitchChange, false, true);
    }

    /**
     * Pitch is always updated first, and onlyPitch returns before yaw is touched, which is how
     * lookAtVecOnlyPitch can pass a zero yaw limit. headYaw routes the yaw change to the
     * method_5847/method_5791 pair instead of method_36456/method_36454.
     */
    private static void lookAtVec(class_1297 ent, class_243 target, float maxYawChange, float maxPitchChange, boolean headYaw, boolean onlyPitch) {
        double dx = target.method_10216() - ent.method_23317();
        double dz = target.method_10215() - ent.method_23321();
        // The vertical gap is measured from the eye-level coordinate method_23320, not the
        // entity's base y.
        double dy = target.method_10214() - ent.method_23320();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float targetYaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F;
        float targetPitch = (float) (-(class_3532.method_15349(dy, horizontal) * 57.2957763671875));
        ent.method_36457(changeAngle(ent.method_36455(), targetPitch, maxPitchChange));
        if (onlyPitch) {
            return;
        }

        if (headYaw) {
            ent.method_5847(changeAngle(ent.method_5791(), targetYaw, maxYawChange));
        } else {
            ent.method_36456(changeAngle(ent.method_36454(), targetYaw, maxYawChange));
        }
    }

    /**
     * Takes the difference through class_3532.method_15393, then clamps it to plus or minus
     * maxChangeInAngle. Example: old 10, new 50 and limit 15 give a difference of 40, clamped to
     * 15, so 25 is returned. A limit of 0 leaves the angle unchanged.
     */
    private static float changeAngle(float oldAngle, float newAngle, float maxChangeInAngle) {
        float f = class_3532.method_15393(newAngle - oldAngle);
        if (f > maxChangeInAngle) {
            f = maxChangeInAngle;
        }

        if (f < -maxChangeInAngle) {
            f = -maxChangeInAngle;
        }

        return oldAngle + f;
    }

    /**
     * Moves first toward next by deltaTime times their difference after class_3532.method_15393.
     * deltaTime 0 yields first, and 1 yields first plus the whole adjusted difference.
     */
    public static float lerpAngleAroundDegrees(float first, float next, float deltaTime) {
        return first + deltaTime * class_3532.method_15393(next - first);
    }

    /**
     * Each axis moves by exactly rad with a random sign, so the result is one of the eight corners
     * of a cube around pos, never a point inside it. A fresh class_5819 is made on every call.
     */
    public static class_243 getFuzzyPositionAroundVec(class_243 pos, float rad) {
        class_5819 random = class_5819.method_43047();
        return new class_243(pos.method_10216() + rad * (random.method_43056() ? 1 : -1), pos.method_10214() + rad * (random.method_43056() ? 1 : -1), pos.method_10215() + rad * (random.method_43056() ? 1 : -1));
    }

    /**
     * Carries the class_2465.field_11459 value of the original state over to the replacement
     * block's state; blocks missing from strippedBlocks give an empty Optional.
     */
    public static Optional<class_2680> getStrippedState(class_2680 state) {
        return Optional.ofNullable(strippedBlocks.get(state.method_26204())).map((block) -> block.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459)));
    }

    public static Optional<class_2680> getCrackedBrickState(class_2680 state) {
        return Optional.ofNullable(crackedBricks.get(state.method_26204())).map((block) -> block.method_9564());
    }

    /**
     * Ignores its arguments and always answers true, matching the (state, world, pos) shape of a
     * block predicate.
     */
    public static boolean alwaysBlockPredicate(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    /**
     * Unlike getFuzzyPositionAroundVec, each axis gets its own random magnitude from method_43057
     * times dist with an independent sign, so results spread over a region rather than only its
     * corners.
     */
    public static class_243 getRandomVecAround(class_5819 random, class_243 vec, float dist) {
        double dx = vec.field_1352 + random.method_43057() * (double) dist * (double) (random.method_43056() ? -1 : 1);
        double dy = vec.field_1351 + random.method_43057() * (double) dist * (double) (random.method_43056() ? -1 : 1);
        double dz = vec.field_1350 + random.method_43057() * (double) dist * (double) (random.method_43056() ? -1 : 1);
        return new class_243(dx, dy, dz);
    }

    /**
     * The point count is distance times densityMultiplier, truncated. Example: (0,0,0) to (10,0,0)
     * with multiplier 0.5 gives 5 points at factors 0, 0.25, 0.5, 0.75 and 1, so x is 0, 2.5, 5,
     * 7.5 and 10, each passed to BP.of. Equal start and end, or a multiplier of 0, give an empty
     * list.
     */
    public static List<class_2338> getBlockPosLine(class_1937 world, class_2338 start, class_2338 end, float densityMultiplier) {
        List<class_2338> list = new ArrayList<>();
        float density = (int) (distanceXYZ(start, end) * densityMultiplier);
        double tx = start.method_10263();
        double ty = start.method_10264();
        double tz = start.method_10260();

        for (int i = 0; (float) i < density; ++i) {
            // Divides by density minus one so the last point lands on end. With density 1 the
            // single point is start.
            double trailFactor = density > 1 ? (double) i / ((double) density - 1.0) : 0;
            tx = (double) start.method_10263() + ((double) end.method_10263() - (double) start.method_10263()) * trailFactor;
            ty = (double) start.method_10264() + ((double) end.method_10264() - (double) start.method_10264()) * trailFactor;
            tz = (double) start.method_10260() + ((double) end.method_10260() - (double) start.method_10260()) * trailFactor;
            list.add(BP.of(tx, ty, tz));
        }

        return list;
    }

    /**
     * Equal start and end, or a zero multiplier, make density 0 and leave the list empty.
     */
    public static List<class_243> getVecLine(class_1937 world, class_243 start, class_243 end, float densityMultiplier, float div) {
        List<class_243> list = new ArrayList<>();
        // Unlike getBlockPosLine, density is not truncated, so the loop runs ceil(density) times.
        // At 4.3 it yields 5 points, spaced by ceil(density)-1 so the last one lands on end.
        float density = (float) (distanceXYZ(start, end) * (double) densityMultiplier);
        double tx = start.method_10216();
        double ty = start.method_10214();
        double tz = start.method_10215();

        for (int i = 0; (float) i < density; ++i) {
            // div scales how far along the line the points reach. With div 0.5 the points stop
            // halfway between start and end. A density of 1 or less gives start alone.
            double trailFactor = density > 1 ? (double) i / (Math.ceil(density) - 1.0) * (double) div : 0;
            tx = start.method_10216() + (end.method_10216() - start.method_10216()) * trailFactor;
            ty = start.method_10214() + (end.method_10214() - start.method_10214()) * trailFactor;
            tz = start.method_10215() + (end.method_10215() - start.method_10215()) * trailFactor;
            list.add(new class_243(tx, ty, tz));
        }

        return list;
    }

    public static class_243 convertBlockPosToVec(class_2338 pos) {
        return new class_243((double) pos.method_10263() + 0.5, (double) pos.method_10264() + 0.5, (double) pos.method_10260() + 0.5);
    }

    public static class_243 getOffsetVecForRotation(class_1309 entity, float x, float y, float z, boolean useHeadYaw) {
        return getOffsetVecForRotation(entity, x, y, z, useHeadYaw, false);
    }

    /**
     * Builds the offset (x, y, z), rotates it about the vertical axis by an angle taken from
     * method_5791 (with useHeadYaw true) or method_43078, and adds it to the entity's position. A
     * fixed offset therefore turns with the entity.
     */
    public static class_243 getOffsetVecForRotation(class_1309 entity, float x, float y, float z, boolean useHeadYaw, boolean useLoosePitch) {
        float pitchOffset = 0.0F;
        if (useLoosePitch) {
            // Map the pitch range onto a vertical offset between -4 and 4
            double pitchMin = -90.0;
            double pitchMax = 90.0;
            double scaleMin = -4.0;
            double scaleMax = 4.0;
            // Example: pitch 45 gives -4 + 8/180 × 135 = 2, stored negated as -2. Pitch -90 gives
            // +4 after negation. The clamp only matters when pitch leaves the -90 to 90 span.
            double scaledValue = scaleMin + (scaleMax - scaleMin) / (pitchMax - pitchMin) * ((double) entity.method_36455() - pitchMin);
            pitchOffset = (float) (-Math.max(Math.min(scaledValue, scaleMax), scaleMin));
        }

        class_243 addedVec = (new class_243((double) x, (double) (y + pitchOffset), (double) z)).method_1024((float) (-(useHeadYaw ? entity.method_5791() : entity.method_43078()) * 0.017453292F - 1.5707964F));
        return new class_243(entity.method_23317() + addedVec.field_1352, entity.method_23318() + addedVec.field_1351, entity.method_23321() + addedVec.field_1350);
    }

    /**
     * Each horizontal axis gets +speed when center is more than 0.3 greater than mover on it,
     * -speed when more than 0.3 smaller, and 0 inside that band; y is always 0. Example: center x
     * 5 and mover x 4 give vx = speed, while center x 4.2 gives 0.
     */
    public static class_243 getOppositeXZVelocitiesForDeflect(class_243 center, class_243 mover, double speed) {
        double vx = 0.0;
        double vz = 0.0;
        if (center.field_1352 > mover.field_1352 + 0.3) {
            vx = speed;
        } else if (center.field_1352 < mover.field_1352 - 0.3) {
            vx = -speed;
        }

        if (center.field_1350 > mover.field_1350 + 0.3) {
            vz = speed;
        } else if (center.field_1350 < mover.field_1350 - 0.3) {
            vz = -speed;
        }

        return new class_243(vx, 0.0, vz);
    }

    /**
     * True for anything isPet accepts, plus the two entity types field_6147 and field_6047.
     */
    public static boolean isNonPlayerDefender(class_1297 ent) {
        return isPet(ent) || ent.method_5864() == class_1299.field_6147 || ent.method_5864() == class_1299.field_6047;
    }

    /**
     * Only class_1308 entities that isInfected rejects qualify. The first group (class_1560 other
     * than ChaoticEndermanEntity, class_1559, class_1606) is the set infectMob answers with
     * FAILURE or PARTIAL_FAILURE. The negated expression is true for class_1548, class_1642
     * without class_1641 or class_1590, class_1547 without class_1639, class_1628 and class_1420,
     * the same split that infectMob converts.
     */
    public static boolean isUninfectedMob(class_1309 entity) {
        if (entity instanceof class_1308 && !isInfected(entity)) {
            if (entity instanceof class_1560 && !(entity instanceof ChaoticEndermanEntity) || entity instanceof class_1559 || entity instanceof class_1606) {
                return true;
            } else {
                return !(!(entity instanceof class_1548) && (!(entity instanceof class_1642) || entity instanceof class_1641 || entity instanceof class_1590) && (!(entity instanceof class_1547) || entity instanceof class_1639) && !(entity instanceof class_1628) && !(entity instanceof class_1420));
            }
        }

        return false;
    }

    public static boolean isInfected(class_1297 entity) {
        return entity instanceof Sculked || entity.method_5864() == SculkWormEntities.CHAOTIC_ENDERMAN || entity.method_5864() == class_1299.field_38095;
    }

    public static boolean isInfectedVictim(class_1297 entity) {
        return entity instanceof Sculked && entity instanceof class_1308 && entity.method_5864() != SculkWormEntities.MELNOREL && entity.method_5864() != SculkWormEntities.SCULK_SEGMENT && entity.method_5864() != SculkWormEntities.SCULK_WATCHER && entity.method_5864() != class_1299.field_38095;
    }

    /**
     * Returns FAILURE at once when world.field_9236 is true; otherwise world is cast to
     * class_3218, so only that kind of world may reach this branch. Particles and sound come
     * first, then the mob's type picks a replacement for transformMob. class_1560 mobs are
     * converted yet answer FAILURE, and class_1559 and class_1606 are left alone with
     * PARTIAL_FAILURE. A mob matching no branch stays unchanged and answers SUCCESS.
     */
    public static SculkWatcherEntity.InfectResult infectMob(class_1937 world, class_1308 mob) {
        if (world.field_9236) {
            return SculkWatcherEntity.InfectResult.FAILURE;
        } else {
            for (int i = 0; i < 10; ++i) {
                // Scatters ten particles around the mob: horizontal offsets of about the mob's
                // width on a random side, at heights from the mob's top downward.
                double dx = (double) (world.field_9229.method_43057() / 2.0F) + (double) mob.method_17681() * (double) (world.field_9229.method_43056() ? -1 : 1);
                double dz = (double) (world.field_9229.method_43057() / 2.0F) + (double) mob.method_17681() * (double) (world.field_9229.method_43056() ? -1 : 1);
                double dy = (double) mob.method_17682() - (double) world.field_9229.method_43057();
                ((class_3218) world).method_14199(class_2398.field_38004, mob.method_23317() + dx, mob.method_23318() + dy, mob.method_23321() + dz, 0, 0.2, 0.2, 0.2, 0.0);
            }

            playSound(null, world, mob.method_24515(), class_3417.field_37364, class_3419.field_15251, 10.0F, 0.8F + world.method_8409().method_43057() / 3.0F);
            if (mob instanceof class_1548) {
                InfectedCreeperEntity creeper = new InfectedCreeperEntity(SculkWormEntities.INFECTED_CREEPER, world);
                transformMob(world, mob, creeper, false, false);
            } else if (mob instanceof class_1642 && !(mob instanceof class_1641) && !(mob instanceof class_1590)) {
                // A roll below 0.15, or WormConfig.miners_only being set, picks
                // INFECTED_ZOMBIE_MINER; a roll of 0.1 gives the miner and 0.5 gives the plain
                // type. This branch is the only one that also moves the helmet slot.
                InfectedZombieEntity zombie = !(world.field_9229.method_43057() < 0.15F) && !WormConfig.miners_only ? new InfectedZombieEntity(SculkWormEntities.INFECTED_ZOMBIE, world) : new InfectedZombieEntity(SculkWormEntities.INFECTED_ZOMBIE_MINER, world);
                transformMob(world, mob, zombie, true, true);
            } else if (mob instanceof class_1547 && !(mob instanceof class_1639)) {
                InfectedBonemanEntity skeleton = new InfectedBonemanEntity(SculkWormEntities.INFECTED_SKELETON, world);
                // Carries held items and the armor slots over, but not field_6169.
                transformMob(world, mob, skeleton, false, true);
            } else if (mob instanceof class_1628) {
                InfectedSpiderEntity spider;
                // Inside the class_1628 branch, class_1549 instances become InfectedSpawnEntity
                // and all others become InfectorSpiderEntity.
                if (mob instanceof class_1549) {
                    spider = new InfectedSpawnEntity(SculkWormEntities.INFECTED_SPAWN, world);
                    transformMob(world, mob, spider, false, false);
                } else {
                    spider = new InfectorSpiderEntity(SculkWormEntities.INFECTOR_SPIDER, world);
                    transformMob(world, mob, spider, false, false);
                }
            } else if (mob instanceof class_1420) {
                InfectedBatEntity bat = new InfectedBatEntity(SculkWormEntities.INFECTED_BAT, world);
                transformMob(world, mob, bat, false, false);
            } else {
                if (mob instanceof class_1560 && !(mob instanceof ChaoticEndermanEntity)) {
                    ChaoticEndermanEntity enderman = new ChaoticEndermanEntity(SculkWormEntities.CHAOTIC_ENDERMAN, world);
                    transformMob(world, mob, enderman, false, false);
                    return SculkWatcherEntity.InfectResult.FAILURE;
                }

                if (mob instanceof class_1559 || mob instanceof class_1606) {
                    return SculkWatcherEntity.InfectResult.PARTIAL_FAILURE;
                }
            }

            return SculkWatcherEntity.InfectResult.SUCCESS;
        }
    }

    /**
     * Copies position, rotations and velocity from ref. With transferGear it also copies the held
     * items and armor slots, the helmet slot only with transferHelmet. It then copies the
     * method_6109 flag via method_7217, applies a class_1294.field_5911 effect of duration 200,
     * and copies method_5968 through method_5980. The new entity joins the world before its
     * initialization call, and ref is removed last, after every value has been read from it.
     */
    private static void transformMob(class_1937 world, class_1308 ref, class_1308 entity, boolean transferHelmet, boolean transferGear) {
        entity.method_5808(ref.method_23317(), ref.method_23318(), ref.method_23321(), ref.method_36454(), ref.method_36455());
        entity.method_5847(ref.method_5791());
        entity.method_5636(ref.method_43078());
        entity.method_18799(ref.method_18798());
        if (transferGear) {
            entity.method_5673(class_1304.field_6173, ref.method_6047());
            entity.method_5673(class_1304.field_6171, ref.method_6079());
            entity.method_5673(class_1304.field_6174, ref.method_6118(class_1304.field_6174));
            entity.method_5673(class_1304.field_6166, ref.method_6118(class_1304.field_6166));
            if (transferHelmet) {
                entity.method_5673(class_1304.field_6169, ref.method_6118(class_1304.field_6169));
            }

            entity.method_5673(class_1304.field_6172, ref.method_6118(class_1304.field_6172));
        }

        entity.method_7217(ref.method_6109());
        entity.method_6092(new class_1293(class_1294.field_5911, 200, 0, false, true, false));
        entity.method_5980(ref.method_5968());
        world.method_8649(entity);
        if (entity instanceof InfectedZombieEntity) {
            // Only InfectedZombieEntity gets method_5943, with the local difficulty at its own
            // position and class_3730.field_16463, after it is already in the world.
            entity.method_5943((class_5425) world, world.method_8404(entity.method_24515()), class_3730.field_16463, null, null);
        }

        ref.method_31472();
    }

    /**
     * True as soon as any of the six neighbors passes canPassThrough; a block with six
     * non-passable neighbors gives false.
     */
    public static boolean isExposed(class_1936 world, class_2338 pos) {
        for (class_2350 dir : class_2350.values()) {
            class_2338 offset = pos.method_10093(dir);
            if (canPassThrough(world.method_8320(offset).method_26204())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The inner loop runs only for distance 1, so it counts non-passable neighbors among the six
     * adjacent blocks. Any count below 6, meaning at least one passable neighbor, gives true.
     */
    public static boolean isExposedConsiderably(class_1937 world, class_2338 pos) {
        int faces = 0;

        for (class_2350 dir : class_2350.values()) {
            for (int i = 1; i < 2; ++i) {
                class_2338 offset = pos.method_10079(dir, i);
                if (!canPassThrough(world.method_8320(offset).method_26204())) {
                    ++faces;
                }
            }
        }

        return faces < 6;
    }

    /**
     * Draws from a new class_5819 on every call, independent of the world's random source.
     */
    public static class_2350 randomHorizontal() {
        class_2350[] dirs = new class_2350[]{class_2350.field_11039, class_2350.field_11034, class_2350.field_11035, class_2350.field_11043};
        class_5819 random = class_5819.method_43047();
        return dirs[random.method_43048(dirs.length)];
    }

    public static class_2350 randomAny() {
        class_2350[] dirs = new class_2350[]{class_2350.field_11039, class_2350.field_11034, class_2350.field_11035, class_2350.field_11043, class_2350.field_11036, class_2350.field_11033};
        class_5819 random = class_5819.method_43047();
        return dirs[random.method_43048(dirs.length)];
    }

    /**
     * Returns a new array on each call, so a caller may reorder or overwrite it without affecting
     * others.
     */
    public static class_2350[] horizontals() {
        return new class_2350[]{class_2350.field_11039, class_2350.field_11034, class_2350.field_11035, class_2350.field_11043};
    }

    /**
     * The region is a box, not a sphere: a cube reaching dist blocks from pos on every axis, so
     * its corners lie farther than dist. The predicate runs first, on every player in the world.
     */
    public static List<class_1657> getPlayers(class_1937 world, class_2338 pos, Predicate<class_1657> predicate, int dist) {
        List<class_1657> list = new ArrayList<>();
        class_238 box = (new class_238(pos)).method_1014((double) dist);

        for (class_1657 player : world.method_18456()) {
            if (predicate.test(player) && box.method_1008(player.method_23317(), player.method_23318(), player.method_23321())) {
                list.add(player);
            }
        }

        return list;
    }

    /**
     * Returns null when no class_1309 matching predicate lies in the box around pos; host is
     * excluded from the query. Distances are truncated to whole numbers, and only a strictly
     * smaller one replaces the pick, so between entities at 3.2 and 3.9 the one listed first wins.
     */
    public static class_1309 getClosestEntity(class_1937 world, @Nullable class_1309 host, class_2338 pos, int size, Predicate<? super class_1297> predicate) {
        List<class_1297> list = world.method_8333(host, (new class_238(pos)).method_1014((double) size), (candidate) -> candidate instanceof class_1309 && predicate.test(candidate));
        if (list.isEmpty()) {
            return null;
        } else {
            double dist = Integer.MAX_VALUE;
            class_1309 closest = null;

            for (class_1297 ent : list) {
                int test = (int) distanceXYZ(pos, ent.method_24515());
                if ((double) test < dist) {
                    dist = (double) test;
                    closest = (class_1309) ent;
                }
            }

            return closest;
        }
    }

    /**
     * A plain cast: anything other than a class_7260 throws ClassCastException, and null comes
     * back as null.
     */
    public static class_7260 getWarden(Object object) {
        return (class_7260) object;
    }

    /**
     * Applies SculkWorm.WATCHED through method_6092 with duration 602 and amplifier amp.
     */
    public static void applyWatched(class_1309 entity, int amp) {
        entity.method_6092(new class_1293(SculkWorm.WATCHED, 602, amp, true, false, true));
    }

    /**
     * Tries pos, then each of its six neighbors, then each neighbor's six neighbors, stopping at
     * the first visible target; the outer loop runs only for distance 1. That is up to 43 casts,
     * some on repeated targets, since stepping back from a neighbor returns to pos.
     */
    public static boolean canSeeGenerous(class_1297 ent, class_2338 pos) {
        if (canSeePos(ent, pos)) {
            return true;
        } else {
            for (int i = 1; i < 2; ++i) {
                for (class_2350 dir : class_2350.values()) {
                    if (canSeePos(ent, pos.method_10079(dir, i))) {
                        return true;
                    }

                    for (class_2350 dir2 : class_2350.values()) {
                        if (canSeePos(ent, pos.method_10079(dir, i).method_10093(dir2))) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Same 43-target search as canSeeGenerous, but cast from block center start and sharing one
     * class_1452 across every cast.
     */
    public static boolean canSeeGenerousPos(class_1937 world, class_2338 start, class_2338 pos) {
        class_1452 pig = new class_1452(class_1299.field_6093, world);
        if (canSeePosGivenEntity(world, start, pos, pig)) {
            return true;
        } else {
            for (int i = 1; i < 2; ++i) {
                for (class_2350 dir : class_2350.values()) {
                    if (canSeePosGivenEntity(world, start, pos.method_10079(dir, i), pig)) {
                        return true;
                    }

                    for (class_2350 dir2 : class_2350.values()) {
                        if (canSeePosGivenEntity(world, start, pos.method_10079(dir, i).method_10093(dir2), pig)) {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Checks pos, then its six neighbors: at most seven casts, all reusing pig.
     */
    public static boolean canSeeFairPos(class_1937 world, class_2338 start, class_2338 pos) {
        class_1452 pig = new class_1452(class_1299.field_6093, world);
        if (canSeePosGivenEntity(world, start, pos, pig)) {
            return true;
        } else {
            for (class_2350 dir : class_2350.values()) {
                if (canSeePosGivenEntity(world, start, pos.method_10093(dir), pig)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Entity-based counterpart of canSeeFairPos: pos and then its six neighbors, each through
     * canSeePos, so glass skipping applies to every one.
     */
    public static boolean canSeeFair(class_1297 ent, class_2338 pos) {
        if (canSeePos(ent, pos)) {
            return true;
        } else {
            for (class_2350 dir : class_2350.values()) {
                if (canSeePos(ent, pos.method_10093(dir))) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Skips players that inInvalidMode rejects or that are farther than range, measured between
     * block positions. fair selects the seven-target canSeeFair over the single canSeePos.
     */
    public static boolean isPosSeenByAnyPlayerWithin(class_1937 world, class_2338 pos, int range, boolean fair) {
        for (class_1657 player : world.method_18456()) {
            if (!inInvalidMode(player) && !(distanceXYZ(pos, player.method_24515()) > (double) range)
                    && (!fair ? canSeePos(player, pos) : canSeeFair(player, pos))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Exactly three blocks qualify: field_37568, field_37570 and SculkWormBlocks.ECHO_SHELL.
     */
    public static boolean canWatcherControl(class_2248 block) {
        return block == class_2246.field_37568 || block == class_2246.field_37570 || block == SculkWormBlocks.ECHO_SHELL;
    }

    // Treats game events whose id mentions "voice" as caused by a valid entity
    private static boolean isVoiceChatInteractionPlugin(class_1297 entity, class_5712 event) {
        return entity != null && !inInvalidMode(entity) && event.method_32938().contains("voice");
    }

    /**
     * Passes when the event is in the class_5698.field_28090 tag, or through the voice check,
     * which needs a non-null entity in a valid mode.
     */
    public static boolean isVibrationEvent(class_1297 entity, class_5712 event) {
        return event.method_40156(class_5698.field_28090) || isVoiceChatInteractionPlugin(entity, event);
    }

    /**
     * Combines a view-cone test with canSeeFair. The dot product of the unit look vector and the
     * unit offset must beat a threshold that eases as pos gets closer: 0.3975 at distance 10 and
     * 0.375 at distance 1. The offset runs from the eye to the block's corner, not its center.
     */
    public static boolean isPosInLOS(class_1309 ent, class_2338 pos) {
        class_243 look = ent.method_5828(1.0F).method_1029();
        class_243 offset = new class_243((double) pos.method_10263() - ent.method_23317(), (double) pos.method_10264() - ent.method_23320(), (double) pos.method_10260() - ent.method_23321());
        double distance = offset.method_1033();
        offset = offset.method_1029();
        double dot = look.method_1026(offset);
        return dot > 0.4 - 0.025 / distance && canSeeFair(ent, pos);
    }

    /**
     * Samples a 16 by 16 grid of columns at pos's height, from -8 to 7 on each axis, 256 samples
     * in all. A sample is open when canSeeFairPos links it to pos and isSkyVisibleWithLeaves
     * accepts it. More than 30 % open, at least 77 of 256, means outside. Each sample can cost up
     * to seven casts, so one call may run over 1700.
     */
    public static boolean isPosOutside(class_1937 world, class_2338 pos) {
        int size = 8;
        int y = pos.method_10264();
        float total = 0.0F;
        float open = 0.0F;

        for (int dx = -size; dx < size; ++dx) {
            for (int dz = -size; dz < size; ++dz) {
                ++total;
                class_2338 next = BP.of(pos.method_10263() + dx, y, pos.method_10260() + dz);
                if (canSeeFairPos(world, next, pos) && isSkyVisibleWithLeaves(world, next)) {
                    ++open;
                }
            }
        }

        return open / total > 0.3;
    }

    /**
     * True when the top y of heightmap field_13203 at pos is at or below pos's y, or when
     * method_15769 fails on the method_26227 value of the block state at pos.
     */
    public static boolean isSkyVisibleWithLeaves(class_1937 world, class_2338 pos) {
        return world.method_8598(class_2902.class_2903.field_13203, pos).method_10264() <= pos.method_10264() || !world.method_8320(pos).method_26227().method_15769();
    }

    /**
     * Applies the directions in order, moving amount along each one's axis; repeated directions
     * add up and opposite ones cancel. Example: amount 2 with field_11034 and field_11036 moves
     * the vector by (+2, +2, 0).
     */
    public static class_243 translateVecFromDirs(class_243 translate, float amount, class_2350... directions) {
        class_243 vec = translate;

        for (class_2350 dir : directions) {
            switch (dir) {
                case field_11034:
                    vec = vec.method_1031((double) amount, 0.0, 0.0);
                    break;
                case field_11039:
                    vec = vec.method_1031((double) (-amount), 0.0, 0.0);
                    break;
                case field_11043:
                    vec = vec.method_1031(0.0, 0.0, (double) (-amount));
                    break;
                case field_11035:
                    vec = vec.method_1031(0.0, 0.0, (double) amount);
                    break;
                case field_11036:
                    vec = vec.method_1031(0.0, (double) amount, 0.0);
                    break;
                case field_11033:
                    vec = vec.method_1031(0.0, (double) (-amount), 0.0);
            }
        }

        return vec;
    }

    /**
     * Scales each channel by 255, truncates it, keeps the low 8 bits and packs alpha, red, green,
     * blue from high to low. Example: (1, 0.5, 0, 1) gives red 255, green 127, blue 0 and alpha
     * 255. Inputs above 1 wrap rather than saturate: 1.2 gives 306, masked to 50.
     */
    public static int rgbaToInt(float r, float g, float b, float a) {
        int red = (int) (r * 255.0F) & 255;
        int green = (int) (g * 255.0F) & 255;
        int blue = (int) (b * 255.0F) & 255;
        int alpha = (int) (a * 255.0F) & 255;
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    // Writes the light level straight into the block light storage
    public static void createBlockLightSource(class_1937 world, class_2338 pos, int brightness) {
        // Walks from the world's lighting provider through the accessor and invoker interfaces
        // down to the block light storage, keying the write by pos.method_10063().
        class_3568 provider = world.method_22336();
        class_3558<?, ?> blockProvider = ((LightingProviderAccessor) provider).getBlockLightProvider();
        class_3560<?> storage = ((ChunkLightProviderAccessor) blockProvider).getLightStorage();
        ((LightStorageInvoker) storage).invokeSet(pos.method_10063(), brightness);
    }

    /**
     * Same chain as createBlockLightSource, but through the sky light provider, with the value
     * fixed at 15.
     */
    public static void createSkyLightSource(class_1937 world, class_2338 pos) {
        class_3568 provider = world.method_22336();
        class_3558<?, ?> skyProvider = ((LightingProviderAccessor) provider).getSkyLightProvider();
        class_3560<?> storage = ((ChunkLightProviderAccessor) skyProvider).getLightStorage();
        ((LightStorageInvoker) storage).invokeSet(pos.method_10063(), 15);
    }

    /**
     * A null pos returns null without touching the world. Otherwise it collects every neighbor
     * direction that canPassThrough accepts and picks one with the world's random; it returns null
     * when all six are blocked.
     */
    public static class_2350 getRandomExposedDirection(class_1936 world, class_2338 pos) {
        if (pos == null) {
            return null;
        } else {
            List<class_2350> validDirs = new ArrayList<>();

            for (class_2350 dir : class_2350.values()) {
                if (canPassThrough(world, pos.method_10093(dir))) {
                    validDirs.add(dir);
                }
            }

            return validDirs.isEmpty() ? null : validDirs.get(world.method_8409().method_43048(validDirs.size()));
        }
    }

    /**
     * Returns (x, y, z) with offset on the direction's axis, negated for field_11039, field_11043
     * and field_11033, and none on the other two. Every other direction, up included, takes the
     * default branch and puts offset on y.
     */
    public static MutableTriplet<Double, Double, Double> directionToOffset(class_2350 dir, double offset, double none) {
        switch (dir) {
            case field_11034:
                return MutableTriplet.of(offset, none, none);
            case field_11039:
                return MutableTriplet.of(-offset, none, none);
            case field_11043:
                return MutableTriplet.of(none, none, -offset);
            case field_11035:
                return MutableTriplet.of(none, none, offset);
            case field_11033:
                return MutableTriplet.of(none, -offset, none);
            default:
                return MutableTriplet.of(none, offset, none);
        }
    }

    /**
     * Visits a square of (2 × chunks + 1)² chunk positions centered on pos's chunk, so chunks = 1
     * gives 9. For each chunk, the positions from method_12021 are looked up and null results
     * skipped. A block entity is kept only if typeCheck and then predicate both pass.
     */
    public static <B extends class_2586> List<class_2586> getBlockEntities(class_1936 world, class_2338 pos, int chunks, Predicate<Object> typeCheck, Predicate<class_2586> predicate) {
        List<class_2586> bes = new ArrayList<>();
        class_1923 originalPos = new class_1923(pos);

        for (int xx = -chunks; xx <= chunks; ++xx) {
            for (int zz = -chunks; zz <= chunks; ++zz) {
                class_1923 cpos = new class_1923(originalPos.field_9181 + xx, originalPos.field_9180 + zz);

                for (class_2338 p : world.method_22350(cpos.method_8323()).method_12021()) {
                    class_2586 be = world.method_8321(p);
                    if (be != null && typeCheck.test(be) && predicate.test(be)) {
                        bes.add(be);
                    }
                }
            }
        }

        return bes;
    }

    /**
     * Interpolates red, green and blue linearly by currentTick / time. Both inputs lose their
     * alpha byte, so the top 8 bits of the result are always zero. Example: 0x000000 to 0xFF0000
     * at tick 5 of 10 gives red 127.5, truncated to 127.
     */
    public static int interpolateColor(int startColor, int endColor, int currentTick, int time) {
        int startRed = startColor >> 16 & 255;
        int startGreen = startColor >> 8 & 255;
        int startBlue = startColor & 255;
        int endRed = endColor >> 16 & 255;
        int endGreen = endColor >> 8 & 255;
        int endBlue = endColor & 255;
        int currentRed = (int) ((double) startRed + (double) (endRed - startRed) * ((double) currentTick / (double) time));
        int currentGreen = (int) ((double) startGreen + (double) (endGreen - startGreen) * ((double) currentTick / (double) time));
        int currentBlue = (int) ((double) startBlue + (double) (endBlue - startBlue) * ((double) currentTick / (double) time));
        return currentRed << 16 | currentGreen << 8 | currentBlue;
    }
}
