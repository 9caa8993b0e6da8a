// Stand-in for Minecraft's SpawnEggItem (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;
    private final int primaryColor, secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    /** Spawns the type in the block next to the clicked face. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (!(world instanceof class_3218)) return class_1269.field_5812;
        // Always beside the face; Minecraft instead sets a clicked spawner's type, and spawns in a
        // clicked block without collision.
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        class_1308 entity = type.create(world);
        if (entity == null) return class_1269.PASS;
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0f, 0f);
        world.method_8649(entity);
        context.method_8041().method_7934(1);
        return class_1269.field_21466;
    }

    // host-only
    public class_1299<? extends class_1308> getEntityType() { return type; }
    public int getColor(int tintIndex) { return tintIndex == 0 ? primaryColor : secondaryColor; }
}
