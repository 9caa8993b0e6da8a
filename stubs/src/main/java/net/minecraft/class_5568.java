// Stand-in for Minecraft's EntityLike (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_5568 {
    int method_5628();
    void method_31745(class_1297.class_5529 p0);
    class_238 method_5829();
    boolean method_31746();
    boolean method_31747();
    class_2338 method_24515();
}
