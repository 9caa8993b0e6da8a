// Stand-in for Minecraft's EntityView (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public interface class_1924 {
    /**
     * Minecraft's EntityView implements these player lookups by default; here each implementer
     * must.
     */
    class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate);
    class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative);
    class_1657 method_18460(class_1297 entity, double maxDistance);
    List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate);
    <T extends class_1309> T method_21726(Class<? extends T> type, class_4051 predicate, class_1309 entity, double x, double y, double z, class_238 box);
    <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box);
    List<? extends class_1657> method_18456();
}
