/*
 * Holds a class_243 position with yaw and pitch floats; all three fields are final, set once in
 * the constructor and only read afterward.
 */
package net.melnorel.help.tools;

import net.minecraft.class_243;

public class PosAngData {

    private final class_243 pos;
    private final float yaw;
    private final float pitch;

    public PosAngData(class_243 pos, float yaw, float pitch) {
        this.pos = pos;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_243 getPos() {
        return pos;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

}
