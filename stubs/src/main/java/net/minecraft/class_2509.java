// Stand-in for Minecraft's NbtOps (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509(); // INSTANCE

    protected class_2509() { }

    @Override public class_2520 empty() { return new class_2487(); }
}
