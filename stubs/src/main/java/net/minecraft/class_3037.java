// Stand-in for Minecraft's FeatureConfig (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_3037 {
    class_3111 field_13603 = new class_3111();
}
