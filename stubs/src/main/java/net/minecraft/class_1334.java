// Stand-in for Minecraft's JumpControl (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1334 {
    protected final class_1308 mob;
    protected boolean field_6365;

    public class_1334(class_1308 mob) { this.mob = mob; }

    public void method_6233() { field_6365 = true; }
    public boolean isActive() { return field_6365; }
    /** Jumps once when set active, then clears. */
    public void method_6234() {
        // Jumps directly; the game only sets a jumping flag.
        if (field_6365) mob.method_6043();
        field_6365 = false;
    }
}
