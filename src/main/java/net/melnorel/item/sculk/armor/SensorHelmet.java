/*
 * Makes a worn helmet react to nearby moving entities the way a vibration sensor does. Each tick
 * the inventory hook runs tickListener, which every 20 ticks calls listen to pick the closest
 * qualifying entity within range. It stores that entity's position as the origin and a delay equal
 * to its distance, then counts the delay down. When the delay runs out, a 100-tick cooldown
 * starts, the ears swing and a sound plays two ticks later. All state lives in one compound on the
 * stack under DETECTION_TICKS_KEY, read through getters that create missing keys with defaults;
 * where field_9236 is false the state changes and sync packets happen, and where it is true only
 * bubble particles are drawn.
 */
package net.melnorel.item.sculk.armor;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_5702;
import net.minecraft.class_5709;
import net.minecraft.class_5745;
import net.minecraft.class_5819;
import net.melnorel.config.WormConfig;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.registries.SculkWormParticleTypes;

public class SensorHelmet extends class_1738 {


    /**
     * Search radius handed to Utils.getClosestEntity in listen; static, so every helmet instance
     * shares it.
     */
    protected static int range=12;
    /**
     * Name of the sub-compound holding all detection state; SensorHelmetFeatureRenderer reads the
     * same key to draw the ears.
     */
    public static final String DETECTION_TICKS_KEY = "DetectionTicks";
    /**
     * Channel id for the packet built in syncSensorHelmetDetection.
     */
    public static final class_2960 SENSOR_HELMET_SYNC = new class_2960("melnorel", "sensor_helmet_sync");


    public SensorHelmet(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings);
    }


    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        // Only class_1657 entities run the detector; any other holder gets just the super
        // behaviour.
        if(entity instanceof class_1657 player)
        {
            class_2487 c= getDetectionNbt(stack);

            // Identity comparison: the stack must be the very object in the class_1304.field_6169
            // slot, so another copy of the helmet elsewhere in the inventory does not tick, and
            // method_7325 being true also stops it.
            if(((player.method_6118(class_1304.field_6169)==stack))&&!(entity.method_7325()))
            {
                tickListener(stack,c,world,world.field_9229,player);
                // tickListener sets the cooldown to 100 on the tick the signal arrives and lowers
                // it by one on each later tick, so 98 is reached exactly two ticks after arrival
                // and the sound plays once per detection, at a pitch of 1.2 plus a third of
                // random.method_43057().
                if(!world.field_9236&&getCooldownTicks(c)==98)
                {
                    Utils.playSound(entity,world,entity.method_24515(), class_3417.field_28081, class_3419.field_15248,1f,1.2f+(world.field_9229.method_43057()/3.0f));
                }
            }
            else if(!world.field_9236)
            {
                // a helmet that is no longer worn gets its detection state cleared
                if(entity.field_6012%40==0)
                {
                    // Checked only when field_6012 is a multiple of 40, so clearing can lag by up
                    // to 39 ticks; a compound whose cooldown is already 0 is left alone even if an
                    // origin remains in it, and reset state is written back through
                    // setDetectionNbt.
                    if(c.method_10550("cooldown_ticks")>0) {
                        reset(c);
                        setDetectionNbt(stack, c);
                    }
                }
            }
        }
    }


    /**
     * Returns the state compound via method_7911; the getters below add their defaults into
     * whatever this returns.
     */
    public static class_2487 getDetectionNbt(class_1799 stack) {
        return stack.method_7911(SensorHelmet.DETECTION_TICKS_KEY);
    }

    /**
     * Writes nbt.method_10553() back under DETECTION_TICKS_KEY; only the reset path in method_7888
     * calls it.
     */
    private static void setDetectionNbt(class_1799 stack, class_2487 nbt) {
        stack.method_7959(SensorHelmet.DETECTION_TICKS_KEY, nbt.method_10553());
    }





    /**
     * The order matters. Cooldown and bubbles come first; then, where field_9236 is false, the
     * delay countdown, the arrival check and periodic listening; last, the ear swing on both
     * sides. Because arrival is checked after the decrement, a delay of d set by listen is handled
     * d+1 ticks later, on the tick that starts with delay already 0.
     */
    public void tickListener(class_1799 stack,class_2487 c,class_1937 world, class_5819 random,class_1309 host)
    {
        int cooldown=100;
        if(getCooldownTicks(c)>0)
        {
            if(!world.field_9236) setCooldownTicks(c,getCooldownTicks(c)-1);
            // Bubbles appear only where field_9236 is true, while cooldown is below 100, an origin
            // is stored and it lies more than one block from the host; each spawns at the origin
            // plus random.method_43057() on each axis, with the host's id passed as the middle
            // velocity argument.
            if(getCooldownTicks(c)<cooldown&&!getOrigin(c).equals(Utils.effectivelyNull)&&Utils.distanceXYZ(getOrigin(c),host.method_24515())>1&&world.field_9236) world.method_8406(SculkWormParticleTypes.SCULK_BUBBLE,getOrigin(c).method_10263()+random.method_43057(),getOrigin(c).method_10264()+random.method_43057(),getOrigin(c).method_10260()+random.method_43057(),0,host.method_5628(),0);
        }
        else if(!getJustHeard(c)&&!world.field_9236)
        {
            // With no cooldown and no pending signal the origin goes back to the
            // Utils.effectivelyNull marker, which lets the periodic listen below run again; while
            // justHeard is true the origin is kept for the arrival check.
            setOrigin(c,Utils.effectivelyNull);
        }
        if(!world.field_9236)
        {
            // The delay counts down by one per tick and stops at 0.
            if(getDelay(c)>0) setDelay(c,getDelay(c)-1);
            else
            {
                // Clearing justHeard makes soundReachedHost false afterwards, so the cooldown of
                // 100 and the ear swing start once per detection.
                if(soundReachedHost(c))
                {
                    setJustHeard(c,false);
                    setCooldownTicks(c,cooldown);
                    setRotate(c,true);
                }
            }
            // Listening happens only when host.field_6012 is a multiple of 20 and no origin is
            // stored, so a new detection waits until the previous one has passed its delay and its
            // whole cooldown.
            if(host.field_6012%20==0&&getOrigin(c).equals(Utils.effectivelyNull)) listen(c,world, random,host);
        }


        // Not gated by field_9236, so the swing runs on whichever side sees rotate set to true.
        if(getRotate(c))
        {
            // each completed swing narrows the ear movement
            int goal = 18;
            int inc = 18;
            // inc and goal both equal 18 minus 3 per roll: 18, 15, 12, 9, 6, 3 for rolls 0 to 5.
            // Yaw moves by inc each tick and turns once it passes plus or minus goal. From 0 going
            // forward, 18 is not above 18 but 36 is, so rolls becomes 1 and the ears head back by
            // 15: 21, 6, -9, -24, turning below -15.
            for(int i=0;i<getRolls(c);i++)
            {
                inc-=3;
                goal-=3;
            }
            setEarsYaw(c,getEarsYaw(c)+(getRotateBack(c)?-inc:inc));
            if((getRotateBack(c)&&getEarsYaw(c)<-goal)||(!getRotateBack(c)&&getEarsYaw(c)>goal))
            {
                setRolls(c,getRolls(c)+1);
                setRotateBack(c,!getRotateBack(c));
                // After the sixth turn everything returns to rest, and the next swing starts in
                // the direction given by random.method_43056().
                if(getRolls(c)==6)
                {
                    setRolls(c,0);
                    setRotateBack(c,random.method_43056());
                    setEarsYaw(c,0);
                    setRotate(c,false);
                }
            }
        }
    }



    /**
     * Takes the closest entity within range of host that passes the four flag checks and
     * validForHost, then requires Utils.isVelocityZero to be false for it and isOccluded to find
     * nothing between it and the block above the host. On success it records origin, justHeard and
     * delay in c. On a class_3218 world it also gives the target a class_1294.field_5911 effect
     * for 200 ticks at amplifier 2, and spawns a class_5745 particle at the target built from a
     * class_5709 of host and the same delay.
     */
    public void listen(class_2487 c,class_1937 world, class_5819 random,class_1309 host)
    {
        class_1309 living= Utils.getClosestEntity(world,host, host.method_24515(),range,p->!p.method_33189()&&!p.method_5715()&&!p.method_5869()&&p.method_24828()&&validForHost(host,p));
        if(living!=null&&!Utils.isVelocityZero(living)&&!isOccluded(world,living.method_24515(),host.method_24515().method_10084()))
        {
            setOrigin(c,living.method_24515());
            setJustHeard(c,true);
            // the delay in ticks is the distance the vibration has to travel
            setDelay(c,class_3532.method_15357(Math.sqrt(living.method_24515().method_10262(host.method_24515().method_10084()))));
            // The delay is the floored straight distance: a target offset 3, 0, 4 from the block
            // above the host gives 5. That same origin and delay go out in the packet.
            if(!world.field_9236&&host instanceof class_1657 player) syncSensorHelmetDetection(player, getOrigin(c), getDelay(c));
            if(world instanceof class_3218)
            {
                living.method_6092(new class_1293(class_1294.field_5911,200,2,false,true));
                ((class_3218) world).method_14199(new class_5745(new class_5709(host, 0), getDelay(c)), living.method_24515().method_10263(), living.method_24515().method_10264(), living.method_24515().method_10260(),1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }


    /**
     * One packet per recipient, each in its own buffer, laid out as entity id (int), origin block
     * position, delay (int); a receiver must read in that order. Every player from
     * PlayerLookup.tracking gets one, then the wearer; a player that is not a class_3222 gets
     * nothing.
     */
    public static void syncSensorHelmetDetection(class_1657 player, class_2338 origin, int delay) {
        if (!(player instanceof class_3222 serverPlayer)) return;

        for (class_3222 trackingPlayer : PlayerLookup.tracking(serverPlayer)) {
            class_2540 buf = PacketByteBufs.create();
            buf.writeInt(serverPlayer.method_5628());
            buf.method_10807(origin);
            buf.writeInt(delay);
            ServerPlayNetworking.send(trackingPlayer, SENSOR_HELMET_SYNC, buf);
        }


        class_2540 selfBuf = PacketByteBufs.create();
        selfBuf.writeInt(serverPlayer.method_5628());
        selfBuf.method_10807(origin);
        selfBuf.writeInt(delay);
        ServerPlayNetworking.send(serverPlayer, SENSOR_HELMET_SYNC, selfBuf);
    }

    /**
     * Counts as occluded in three cases. First, a method_32880 cast from the centre of pos to the
     * centre of sourcePos, with a class_5702 context whose predicate accepts states in tag
     * class_3481.field_28088, ends with field_1332. Second, the string form of method_9518 of the
     * block below pos contains "wool". Third, method_26215 is true for that block.
     */
    private boolean isOccluded(class_1937 world, class_2338 pos, class_2338 sourcePos) {
        return world.method_32880(new class_5702(class_243.method_24953(pos), class_243.method_24953(sourcePos), (state) -> state.method_26164(class_3481.field_28088))).method_17783()== class_239.class_240.field_1332||world.method_8320(pos.method_10074()).method_26204().method_9518().toString().contains("wool")||world.method_8320(pos.method_10074()).method_26215();
    }

    /**
     * The host is never its own target; class_1588 entities always qualify, class_1657 ones only
     * while WormConfig.sculk_crown_feels_players is true.
     */
    private boolean validForHost(class_1309 host,class_1297 ent)
    {
        if(host==ent) return false;
        return ent instanceof class_1588||(ent instanceof class_1657&&WormConfig.sculk_crown_feels_players);
    }


    /**
     * True only on a tick that begins with delay 0 while a detection is pending and an origin is
     * stored; tickListener clears justHeard right after, so it holds once per detection.
     */
    public boolean soundReachedHost(class_2487 c)
    {
        return getDelay(c)==0&&getJustHeard(c)&&!getOrigin(c).equals(Utils.effectivelyNull);
    }


    /**
     * Puts every key back to the value its getter would create when absent, with origin set to the
     * Utils.effectivelyNull marker, so listening can resume.
     */
    public void reset(class_2487 c)
    {
        setRolls(c,0);
        setCooldownTicks(c,0);
        setRotateBack(c,false);
        setEarsYaw(c,0);
        setRotate(c,false);
        setDelay(c,0);
        setOrigin(c,Utils.effectivelyNull);
        setJustHeard(c,false);

    }

    /**
     * Each getter writes its default into c when the key is missing, so reading also fills the
     * compound; each matching setter overwrites without checks.
     */
    public int getRolls(class_2487 c)
    {
        if(!c.method_10545("rolls")) c.method_10569("rolls",0);
        return c.method_10550("rolls");
    }
    public void setRolls(class_2487 c,int d)
    {
        c.method_10569("rolls",d);
    }


    public boolean getRotateBack(class_2487 c)
    {
        if(!c.method_10545("rotate_back")) c.method_10556("rotate_back",false);
        return c.method_10577("rotate_back");
    }
    public void setRotateBack(class_2487 c,boolean d)
    {
        c.method_10556("rotate_back",d);
    }

    public boolean getRotate(class_2487 c)
    {
        if(!c.method_10545("rotate")) c.method_10556("rotate",false);
        return c.method_10577("rotate");
    }
    public void setRotate(class_2487 c,boolean d)
    {
        c.method_10556("rotate",d);
    }
    public float getEarsYaw(class_2487 c)
    {
        if(!c.method_10545("ears_yaw")) c.method_10548("ears_yaw",0);
        return c.method_10583("ears_yaw");
    }
    public void setEarsYaw(class_2487 c,float d)
    {
        c.method_10548("ears_yaw",d);
    }
    public int getCooldownTicks(class_2487 c)
    {
        if(!c.method_10545("cooldown_ticks")) c.method_10569("cooldown_ticks",0);
        return c.method_10550("cooldown_ticks");
    }
    public void setCooldownTicks(class_2487 c,int d)
    {
        c.method_10569("cooldown_ticks",d);
    }

    /**
     * The origin is kept as three separate int keys; a missing one defaults to the matching
     * coordinate of Utils.effectivelyNull, and other code compares against that marker with
     * equals.
     */
    public class_2338 getOrigin(class_2487 c)
    {
        if(!c.method_10545("origin_x")) c.method_10569("origin_x", Utils.effectivelyNull.method_10263());
        if(!c.method_10545("origin_y")) c.method_10569("origin_y", Utils.effectivelyNull.method_10264());
        if(!c.method_10545("origin_z")) c.method_10569("origin_z", Utils.effectivelyNull.method_10260());

        return BP.of(c.method_10550("origin_x"),c.method_10550("origin_y"),c.method_10550("origin_z"));
    }
    public void setOrigin(class_2487 c,class_2338 d)
    {
        c.method_10569("origin_x",d.method_10263());
        c.method_10569("origin_y",d.method_10264());
        c.method_10569("origin_z",d.method_10260());
    }
    public boolean getJustHeard(class_2487 c)
    {
        if(!c.method_10545("just_heard")) c.method_10556("just_heard",false);
        return c.method_10577("just_heard");
    }
    public void setJustHeard(class_2487 c,boolean d)
    {
        c.method_10556("just_heard",d);
    }

    public int getDelay(class_2487 c)
    {
        if(!c.method_10545("delay")) c.method_10569("delay",0);
        return c.method_10550("delay");
    }
    public void setDelay(class_2487 c,int d)
    {
        c.method_10569("delay",d);
    }



}
