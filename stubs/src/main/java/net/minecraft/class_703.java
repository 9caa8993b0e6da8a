// Stand-in for Minecraft's Particle (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_703 {
    public class_638 field_3851;
    public double field_3858;
    public double field_3838;
    public double field_3856;
    public double field_3874;
    public double field_3854;
    public double field_3871;
    /** Host: velocity, moved by each tick. */
    public double velocityX, velocityY, velocityZ;
    public boolean field_3845;
    public boolean field_3862 = true;
    public class_5819 field_3840 = class_5819.method_43047();
    public int field_3866;
    /**
     * Fixed at 20 here; the game's constructor picks a random lifetime.
     */
    public int field_3847 = 20;
    public float field_3844;
    public float field_3861 = 1.0F;
    public float field_3842 = 1.0F;
    public float field_3859 = 1.0F;
    public float field_3841 = 1.0F;
    /** Host: set by markDead; the manager drops dead particles. */
    public boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        method_3063(x, y, z);
        this.field_3858 = x; this.field_3838 = y; this.field_3856 = z;
    }

    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        method_34753(vx, vy, vz);
    }

    public void method_3070() {
        this.field_3858 = this.field_3874; this.field_3838 = this.field_3854; this.field_3856 = this.field_3871;
        if (this.field_3866++ >= this.field_3847) { method_3085(); return; }
        this.velocityY -= 0.04 * this.field_3844;
        double ny = field_3854 + velocityY;
        this.field_3845 = false;
        // Host: a colliding particle falling into a solid block stops on its top and is on ground.
        if (this.field_3862 && velocityY < 0 && field_3851 != null) {
            class_2338 below = class_2338.ofFloored(field_3874 + velocityX, ny, field_3871 + velocityZ);
            if (field_3851.method_8320(below).method_51367()) { ny = below.method_10264() + 1; velocityY = 0; this.field_3845 = true; }
        }
        // The game's tick also damps the velocity after moving, and damps it more on the ground;
        // this stub applies no drag.
        method_3063(field_3874 + velocityX, ny, field_3871 + velocityZ);
    }

    /**
     * Always full brightness here; the game's reads the world light at the particle.
     */
    protected int method_3068(float tint) { return 15728880; }

    public void method_3084(float r, float g, float b) { this.field_3861 = r; this.field_3842 = g; this.field_3859 = b; }

    public void method_3077(int maxAge) { this.field_3847 = maxAge; }

    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    public abstract class_3999 method_18122();

    public void method_34753(double vx, double vy, double vz) { this.velocityX = vx; this.velocityY = vy; this.velocityZ = vz; }

    public void method_3063(double x, double y, double z) { this.field_3874 = x; this.field_3854 = y; this.field_3871 = z; }

    public class_703 method_3087(float scale) { return this; }

    protected void method_3083(float alpha) { this.field_3841 = alpha; }

    public int method_3082() { return this.field_3847; }

    public void method_3085() { this.dead = true; }
}
