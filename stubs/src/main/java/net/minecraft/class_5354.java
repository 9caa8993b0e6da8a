// Stand-in for Minecraft's Angerable (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_5354 {
    void method_6015(class_1309 attacker);
    boolean method_18395(class_1309 target);
    class_1309 method_6065();
    void method_5980(class_1309 target);
    class_1309 method_5968();
}
