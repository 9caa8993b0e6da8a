// Stand-in for Minecraft's ArrowEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1667 extends class_1665 {
    private final List<class_1293> effects = new ArrayList<>();

    public class_1667(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
    }

    public class_1667(class_1937 world, class_1309 owner) {
        this(class_1299.ARROW, world);
        method_23327(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
    }

    public void method_7463(class_1293 p0) { effects.add(p0); }
    public List<class_1293> getEffects() { return effects; }
}
