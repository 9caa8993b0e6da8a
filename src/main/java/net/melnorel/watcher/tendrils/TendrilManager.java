/*
 * Keeps the live tendrils of one host entity and decides when new ones are created. tick()
 * advances every tendril and removes at most one dead tendril per call.
 * tickAttackTargetWithTendrils and tickPassiveInfection fire only on certain host counter values
 * and random draws, then either shoot a tendril from the host's own block or place one at a spot
 * found by Tendril.findSuitablePosition. Shot tendrils are marked special, so a worm host's
 * shooting state is reset when one of them dies.
 */
package net.melnorel.watcher.tendrils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.melnorel.help.Utils;
import net.melnorel.worm.SculkWormEntity;
import net.melnorel.worm.sculk.Sculked;

public class TendrilManager {

    private final class_1937 world;
    private final class_5819 random;
    /**
     * Not final because it is only cleared and edited in place; each entry is ticked every call of
     * tick().
     */
    private List<Tendril> tendrils = new ArrayList<>();
    private final class_1309 host;
    /**
     * Holds the dead tendril found during the loop in tick(), so it can be removed after the loop,
     * because removing from the list inside a for-each would throw
     * ConcurrentModificationException.
     */
    private Tendril blackList;
    /**
     * Fixed at construction and checked before every cast of host to SculkWormEntity.
     */
    private final boolean isWorm;

    public TendrilManager(class_1309 entity){
        this.random = entity.method_6051();
        this.world = entity.method_37908();
        this.host = entity;
        this.isWorm = entity instanceof SculkWormEntity;
    }

    public void clear(){
        this.tendrils.clear();
    }

    public boolean areTendrilsEmpty(){
        return this.tendrils.isEmpty();
    }

    /**
     * Ticks all tendrils, in addition to doing some additional modifications to the state of the
     * parent entity, according to if any tendrils have been detected as broken. The loop stops
     * once a tendril with broken state has been found, and that tendril is removed right after.
     */
    public void tick(){

        if(this.tendrils.isEmpty()){
            return;
        }
        for(Tendril tendril: this.tendrils){
            tendril.tick((class_3218)this.world, this.host);
            if(!tendril.isDead()){
                continue;
            }
            // When a special tendril dies on a worm host that is shooting, shooting is turned off
            // and the cooldown is set to 800 plus a random draw bounded by 1200.
            if(tendril.special() && this.isWorm){
                if(((SculkWormEntity)this.host).getShooting()){
                    ((SculkWormEntity)host).shootingCooldown = 800 + this.world.field_9229.method_43048(1200);
                    ((SculkWormEntity)this.host).setShooting(false);
                }
            }
            // Only the first dead tendril is taken per tick; any others found later in the list
            // wait for following ticks.
            blackList = tendril;
            break;
        }
        if(blackList != null && this.tendrils.contains(blackList)){
            this.tendrils.remove(blackList);
            blackList = null;
        }
    }

    public void tickAttackTargetWithTendrils(class_1309 target){
        // The host counter must be a multiple of 30 and a random draw must come out as zero, so
        // most calls return here without creating anything.
        if(Utils.inInvalidMode(target) || this.host.field_6012 % 30 != 0 || this.random.method_43048(2) != 0){
            return;
        }
        if(target == null){
            return;
        }
        // One more draw picks between shooting from the host and placing a tendril near the
        // target; in the second case a third draw sets the force flag.
        if(this.random.method_43048(2) == 0){
            shootTendril(target);
            return;
        }

        createTendril(target, this.random.method_43048(2) == 0 );


    }

    public void tickPassiveInfection(int range, class_1309 except){
        // An attacking player shortens the interval from 100 to 50 and lowers the draw bound from
        // 4 to 2.
        boolean playerAttack = except != null && except instanceof class_1657;
        if(this.host.field_6012 % (playerAttack ? 50 : 100) != 0 || this.random.method_43048(playerAttack ? 2 : 4) != 0){
            return;
        }
        for(class_1657 player: this.world.method_18456()){
            // Players farther from the host than range, by Utils.distanceXYZ, are skipped.
            if(Utils.distanceXYZ(player.method_24515(), this.host.method_24515()) > range){
                continue;
            }
            // Finds the mob nearest the player within 24 that is not in an invalid mode and is not
            // yet infected.
            final class_1309 entity = Utils.getClosestEntity(this.world, player, player.method_24515(), 24,
                    (candidate) -> (!Utils.inInvalidMode(candidate)) && Utils.isUninfectedMob((class_1309) candidate) );

            if(entity == null || entity == except){
                continue;
            }
            // If a tendril already has this mob as its goal, the whole method returns, so no other
            // player is tried in this call.
            for(Tendril tendril: this.tendrils){
                if(tendril.getGoal() == entity){
                    return;
                }
            }
            // At most one tendril is created per call, for the first player that yields a new
            // target.
            createTendril(entity, playerAttack);
            return;

        }

    }

    public void createTendril(class_1309 target, boolean force){

        // Passes force and whether the host is Sculked to the search; a null result means no spot
        // was found and nothing is added.
        class_2338 chosen = Tendril.findSuitablePosition(world, target.method_24515(), force, host instanceof  Sculked);

        if(chosen == null){
            return;
        }

        final Tendril tendril = new Tendril(
                chosen,
                target,
                Utils.closestFace(chosen, Utils.convertBlockPosToVec(target.method_24515()), false)
        );

        this.tendrils.add(tendril);
    }

    public void shootTendril(class_1309 target){
        // Starts at the host's own block position with no search, and is marked special so tick()
        // applies the shooting reset when it dies.
        class_2338 chosen = host.method_24515();
        final Tendril tendril = new Tendril(
                chosen,
                target,
                Utils.closestFace(chosen, Utils.convertBlockPosToVec(target.method_24515()), false)
        );
        tendril.setSpecial(true);
        this.tendrils.add(tendril);
    }
}
