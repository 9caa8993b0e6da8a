// Stand-in for Minecraft's ComposterBlock (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_3962 extends class_2248 {
    public static final it.unimi.dsi.fastutil.objects.Object2FloatMap<class_1935> field_17566 = new it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap<>();

    public class_3962(class_4970.class_2251 settings) { super(settings); }
}
