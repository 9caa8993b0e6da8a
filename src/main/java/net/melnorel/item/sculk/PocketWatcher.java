/*
 * Turns class_1309 entities near the user into tendril targets. On the first use, the server
 * gathers them, drops excluded ones, stores the rest in the user's TendrilMan target list and
 * plays two sounds. On each later use tick, the server spawns a tendril at a random stored target,
 * or refills an empty list on a slower cycle; meanwhile the client spawns particles. Finishing the
 * use clears the list, which is the state these methods share, so every user must be a TendrilMan.
 */
package net.melnorel.item.sculk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.melnorel.SculkWorm;
import net.melnorel.config.WormConfig;
import net.melnorel.help.Utils;
import net.melnorel.misc.TendrilMan;
import net.melnorel.registries.SculkWormParticleTypes;
import net.melnorel.watcher.tendrils.TendrilManager;

public class PocketWatcher extends class_1792 {
    public PocketWatcher(class_1793 settings) {
        super(settings);
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    public int method_7881(class_1799 stack) {
        return 600;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        user.method_6019(hand);
        if (!world.field_9236) {
            // Entities come from a region built from the user's method_24515 and widened by
            // method_1014(16.0); method_7852 repeats the same query when the list runs dry.
            List<class_1309> ents = world.method_18467(class_1309.class, new class_238(user.method_24515()).method_1014(16.0));
            Collections.shuffle(ents);
            Iterator<class_1309> entIterator = ents.iterator();

            while(true) {
                while(entIterator.hasNext()) {
                    class_1309 ent = entIterator.next();
                    // The empty branch keeps valid entities; the user, entities in an invalid mode,
                    // pets and, unless the config allows attacking them, players are removed.
                    if (ent != user && !Utils.inInvalidMode(ent) && !Utils.isPet(ent) && (WormConfig.pocket_watcher_attacks_players || !(ent instanceof class_1657))) {
                    } else {
                        entIterator.remove();
                    }
                }

                // The user must be a TendrilMan here and a class_3222 for the cast below; clearing
                // before addAll replaces any targets left from an earlier use.
                TendrilMan man = (TendrilMan)user;
                man.getTendrilTargets().clear();
                man.getTendrilTargets().addAll(ents);
                Utils.playSound(null, world, user.method_24515(), SculkWorm.WATCHER_ALERT, class_3419.field_15245, 0.8F, 0.6F + world.field_9229.method_43057() / 3.0F);
                Utils.playSound(null, world, user.method_24515(), SculkWorm.CRULK, class_3419.field_15245, 1.0F, 1.0F + world.field_9229.method_43057() / 3.0F);
                stack.method_7970(1, user.method_6051(), (class_3222)user);
                break;
            }
        }

        return class_1271.method_22428(stack);
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (!world.field_9236) {
            // Server work happens only when remainingUseTicks is a multiple of 11, e.g. 594, 583
            // or 572; every other tick does nothing on the server.
            if (user instanceof class_1657 && remainingUseTicks % 11 == 0) {
                class_1657 player = (class_1657)user;
                TendrilMan man = (TendrilMan)player;
                TendrilManager manager = man.getTendrilManager();
                if (manager == null) {
                    return;
                }

                // An empty list produces no tendrils, and the refill below runs only at multiples
                // of 220. Since 220 is itself a multiple of 11, ticks such as 440 and 220 pass
                // both checks, while 594 returns without refilling.
                if (man.getTendrilTargets().size() <= 0) {
                    if (remainingUseTicks % 220 == 0) {
                        List<class_1309> ents = world.method_18467(class_1309.class, new class_238(user.method_24515()).method_1014(16.0));
                        Collections.shuffle(ents);
                        ents.removeIf((ent) -> {
                            // Applies the same exclusions as the first use, and also drops any
                            // entity whose method_5628 equals the user's.
                            return ent == user || ent.method_5628() == user.method_5628() || Utils.inInvalidMode(ent) || Utils.isPet(ent) || !WormConfig.pocket_watcher_attacks_players && ent instanceof class_1657;
                        });
                        man.getTendrilTargets().clear();
                        man.getTendrilTargets().addAll(ents);
                        Utils.playSound(null, world, user.method_24515(), SculkWorm.WATCHER_ALERT, class_3419.field_15245, 0.8F, 0.6F + world.field_9229.method_43057() / 3.0F);
                        Utils.playSound(null, world, user.method_24515(), SculkWorm.CRULK, class_3419.field_15245, 1.0F, 1.0F + world.field_9229.method_43057() / 3.0F);
                        stack.method_7970(1, user.method_6051(), (class_3222)user);
                    }

                    return;
                }

                List<class_1309> copy = new ArrayList(man.getTendrilTargets());
                // The size check above leaves at least one element, so the bound passed to
                // method_43048 is always positive.
                class_1309 next = copy.get(world.method_8409().method_43048(copy.size()));
                // A target that is now in an invalid mode is removed from the live list and this
                // tick spawns nothing; the next multiple of 11 picks again.
                if (Utils.inInvalidMode(next)) {
                    man.getTendrilTargets().remove(next);
                    return;
                }

                manager.createTendril(next, true);
            }

        } else if (world.field_9236) {
            // An explosion particle is added only when method_43048(3) returns 0, while ash is
            // added on every client call. Both use a Y of the user's method_23318 minus 1, plus an
            // integer from method_43048(5).
            if (world.field_9229.method_43048(3) == 0) {
                double explosionX = user.method_23322(7.0);
                double explosionBaseY = user.method_23318() - 1.0;
                int explosionOffsetY = world.field_9229.method_43048(5);
                world.method_8406(SculkWormParticleTypes.SCULK_EXPLOSION, explosionX, explosionBaseY + explosionOffsetY, user.method_23325(7.0), 0.0, 0.0, 0.0);
            }

            double ashX = user.method_23322(5.0);
            double ashBaseY = user.method_23318() - 1.0;
            int ashOffsetY = world.field_9229.method_43048(5);
            world.method_8406(SculkWormParticleTypes.SCULK_ASH, ashX, ashBaseY + ashOffsetY, user.method_23325(5.0), 0.0, 0.0, 0.0);
        }
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (user instanceof class_1657 && !world.field_9236) {
            class_1657 player = (class_1657)user;
            TendrilMan man = (TendrilMan)player;
            // With the list emptied, no further tendrils come from stored targets until the next
            // use fills it again.
            man.getTendrilTargets().clear();
            Utils.playSound(null, world, user.method_24515(), class_3417.field_28083, class_3419.field_15245, 0.8F, 0.7F + world.field_9229.method_43057());
        }

        return stack;
    }
}
