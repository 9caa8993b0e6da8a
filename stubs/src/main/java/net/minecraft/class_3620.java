// Stand-in for Minecraft's MapColor (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_16009 = new class_3620(), field_16007 = new class_3620(), field_15986 = new class_3620(), field_15976 = new class_3620();
}
