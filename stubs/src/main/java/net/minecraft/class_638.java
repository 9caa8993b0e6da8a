// Stand-in for Minecraft's ClientWorld (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** A client world: particles added on it are recorded and made by the client's particle manager, which its tick ticks. */
public class class_638 extends class_1937 {
    public class_638() { super(true, 0L); }

    public class_638(long seed) { super(true, seed); }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        super.method_8406(effect, x, y, z, vx, vy, vz);
        class_310.method_1551().particleManager.addParticle(this, effect, x, y, z, vx, vy, vz);
    }

    public void hostTick() {
        super.hostTick();
        class_310.method_1551().particleManager.tick();
    }
}
