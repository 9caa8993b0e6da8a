// Stand-in for Minecraft's TestableWorld (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_3746 {
    class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos);
}
