// Stand-in for Minecraft's DefaultParticleType (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysShow) { super(alwaysShow); }

    public class_2400 getType() { return this; }
}
