// Stand-in for Minecraft's BlockStateRaycastContext (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5702 {
    public final class_243 start, end;
    public final java.util.function.Predicate<class_2680> statePredicate;

    public class_5702(class_243 start, class_243 end, java.util.function.Predicate<class_2680> statePredicate) {
        this.start = start; this.end = end; this.statePredicate = statePredicate;
    }
}
