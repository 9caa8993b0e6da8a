// Stand-in for Minecraft's StatusEffect (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;

    public class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public boolean method_5552(int p0, int p1) { return false; }
    public void method_5572(class_1309 p0, int p1) { }

    public class_4081 getCategory() { return category; }
    public int getColor() { return color; }
}
