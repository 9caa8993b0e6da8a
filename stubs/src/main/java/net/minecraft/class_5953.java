// Stand-in for Minecraft's HoneycombItem (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5953 extends class_1792 {
    public class_5953(class_1792.class_1793 settings) { super(settings); }
}
