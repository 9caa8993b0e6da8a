// Stand-in for Minecraft's SculkShriekerBlock (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_7268 extends class_2248 {
    public static final class_2746 field_38422 = class_2741.field_38423;

    public class_7268(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_38422, false));
    }

    /**
     * The game also adds can_summon and waterlogged.
     */
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_38422); }
}
