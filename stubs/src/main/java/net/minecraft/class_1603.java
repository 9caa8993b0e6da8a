// Stand-in for Minecraft's RangedAttackMob (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_1603 {
    void method_7105(class_1309 target, float pullProgress);
}
