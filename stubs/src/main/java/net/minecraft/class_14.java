// Stand-in for Minecraft's LandPathNodeMaker (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_14 extends class_8 {
    public class_14() { }
}
