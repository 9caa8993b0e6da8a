/*
 * Registers eight simple particle types under "melnorel:" ids while the class initialises. The
 * boolean passed to FabricParticleTypes.simple is the alwaysSpawn flag: four types set it true and
 * four set it false. init() has no body; calling it only forces the class to load, which runs
 * these registrations.
 */
package net.melnorel.registries;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

public class SculkWormParticleTypes {
    /**
     * Ids here are written as full "melnorel:..." strings via method_10226 rather than built from
     * a namespace constant. The fields are not final.
     */
    public static class_2400 SCULK_BUBBLE = class_2378.method_10226(class_7923.field_41180, "melnorel:sculk_bubble", FabricParticleTypes.simple(true));
    public static class_2400 SCULK_EXPLOSION = class_2378.method_10226(class_7923.field_41180, "melnorel:sculk_explosion", FabricParticleTypes.simple(false));
    public static class_2400 DRIPPING_SCULK = class_2378.method_10226(class_7923.field_41180, "melnorel:dripping_sculk", FabricParticleTypes.simple(false));
    public static class_2400 SONAR = class_2378.method_10226(class_7923.field_41180, "melnorel:sonar", FabricParticleTypes.simple(true));
    public static class_2400 SONIC_GRENADE_RISING = class_2378.method_10226(class_7923.field_41180, "melnorel:sonic_grenade_rising", FabricParticleTypes.simple(true));
    public static class_2400 SCULK_ASH = class_2378.method_10226(class_7923.field_41180, "melnorel:sculk_ash", FabricParticleTypes.simple(false));
    public static class_2400 CRULK_BURROW = class_2378.method_10226(class_7923.field_41180, "melnorel:crulk_burrow", FabricParticleTypes.simple(true));
    public static class_2400 BIOLUME = class_2378.method_10226(class_7923.field_41180, "melnorel:biolume", FabricParticleTypes.simple(false));

    /**
     * Empty on purpose; the first call triggers static initialisation, which is the point where
     * the fields above are registered.
     */
    public static void init() {

    }
}
