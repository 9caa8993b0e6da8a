// Stand-in for Minecraft's GameEventListener (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_5714 {
    class_5716 method_32946();
    boolean method_32947(class_3218 world, class_5712 event, class_5712.class_7397 emitter, class_243 emitterPos);
    int method_32948();

    interface class_8513<T extends class_5714> {
        T method_51358();
    }
}
