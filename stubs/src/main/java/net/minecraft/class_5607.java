// Stand-in for Minecraft's TexturedModelData (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5607 {
    /** Host: the model data and texture size. */
    public final class_5609 data;
    public final int width, height;

    private class_5607(class_5609 data, int width, int height) { this.data = data; this.width = width; this.height = height; }

    public static class_5607 method_32110(class_5609 data, int width, int height) { return new class_5607(data, width, height); }

    /** Host: a fresh model part tree from the data. */
    public class_630 createModel() { return data.method_32111().createPart(); }
}
