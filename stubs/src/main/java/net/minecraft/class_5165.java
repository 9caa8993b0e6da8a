// Stand-in for Minecraft's WhiteAshParticle (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5165 extends class_4003 {
    protected class_5165(class_638 world, double x, double y, double z, double vx, double vy, double vz, float scaleMultiplier, class_4002 spriteProvider) {
        super(world, x, y, z, vx, vy, vz);
        this.field_17867 *= scaleMultiplier;
        method_18142(spriteProvider);
    }

    public class_3999 method_18122() { return class_3999.field_17828; }
}
