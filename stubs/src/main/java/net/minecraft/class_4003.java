// Stand-in for Minecraft's SpriteBillboardParticle (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    /** Host: the sprite provider last set, and the age it was picked for. */
    public class_4002 sprite;
    public int spriteAge;

    protected class_4003(class_638 world, double x, double y, double z) { super(world, x, y, z); }

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) { super(world, x, y, z, vx, vy, vz); }

    public void method_18140(class_4002 provider) { this.sprite = provider; }

    public void method_18142(class_4002 provider) { this.sprite = provider; this.spriteAge = this.field_3866; }

    protected float method_18133() { return 0.0F; }
    protected float method_18134() { return 1.0F; }
    protected float method_18135() { return 0.0F; }
    protected float method_18136() { return 1.0F; }
}
