// Stand-in for Minecraft's MultifaceGrowthBlock (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_5778 extends class_2248 {
    /** One boolean face property per direction, in class_2350 order. */
    public static final class_2746[] FACES = new class_2746[6];
    static {
        String[] names = {"down", "up", "north", "south", "west", "east"};
        for (class_2350 d : class_2350.values()) FACES[d.ordinal()] = class_2746.method_11825(names[d.ordinal()]);
    }

    public class_5778(class_4970.class_2251 settings) {
        super(settings);
        class_2680 s = method_9564();
        for (class_2746 p : FACES) s = s.method_11657(p, false);
        method_9590(s);
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(FACES); }
    public abstract class_7118 method_41432();
    /** The state (this block's when the target is not) with the face toward direction set. */
    public class_2680 method_33362(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        class_2680 s = state.method_27852(this) ? state : method_9564();
        return s.method_11657(FACES[direction.ordinal()], true);
    }
}
