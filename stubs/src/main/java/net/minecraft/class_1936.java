// Stand-in for Minecraft's WorldAccess (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_1936 extends class_4538, class_1924, class_1945, class_3746 {
    class_2802 method_8398();
    void method_33596(class_1297 entity, class_5712 event, class_2338 pos);
    void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);
    void method_39279(class_2338 pos, class_2248 block, int delay);
    void method_39281(class_2338 pos, class_3611 fluid, int delay);
    void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ);
    class_1267 method_8407();
    /**
     * Built from the difficulty alone; Minecraft's worlds also weigh the time, the chunk's
     * inhabited time and moon size.
     */
    default class_1266 method_8404(class_2338 pos) { return new class_1266(method_8407()); }
    net.minecraft.server.MinecraftServer method_8503();
    class_5819 method_8409();

    /** TestableWorld's and WorldView's getTopPosition meet here: WorldView's column scan. */
    @Override default class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) { return class_4538.super.method_8598(type, pos); }
}
