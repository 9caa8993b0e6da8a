// Stand-in for Minecraft's PlacedFeature (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public class class_6796 {
    private final class_6880<class_2975<?, ?>> feature;
    private final List<class_6797> placementModifiers;

    public class_6796(class_6880<class_2975<?, ?>> feature, List<class_6797> placementModifiers) {
        this.feature = feature;
        this.placementModifiers = List.copyOf(placementModifiers);
    }

    // host-only
    public class_6880<class_2975<?, ?>> feature() { return feature; }
    public List<class_6797> placementModifiers() { return placementModifiers; }

    /** Runs the modifiers from pos, then the configured feature at each position; true if any placed. */
    public boolean generate(class_5281 world, class_2794 generator, class_5819 random, class_2338 pos) {
        class_5444 context = new class_5444(world, generator);
        Stream<class_2338> positions = Stream.of(pos);
        for (class_6797 m : placementModifiers) positions = positions.flatMap(p -> m.method_14452(context, random, p));
        class_2975<?, ?> configured = feature.value();
        boolean any = false;
        for (class_2338 p : positions.toList()) any |= configured.generate(world, generator, random, p);
        return any;
    }
}
