// Stand-in for Minecraft's ArmorMaterial (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_1741 {
    int method_7699();
    int method_48402(class_1738.class_8051 type);
    class_3414 method_7698();
    int method_48403(class_1738.class_8051 type);
    class_1856 method_7695();
    String method_7694();
    float method_7700();
    float method_24355();
}
