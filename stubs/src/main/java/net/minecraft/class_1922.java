// Stand-in for Minecraft's BlockView (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.function.Predicate;

public interface class_1922 extends class_5539 {
    class_2680 method_8320(class_2338 pos);
    class_2586 method_8321(class_2338 pos);
    default class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    /** First block on the segment that the predicate accepts. */
    default class_3965 method_32880(class_5702 ctx) { return walk(ctx.start, ctx.end, p -> ctx.statePredicate.test(method_8320(p))); }
    /** First block on the segment that is not passable (its collision shape is not empty); MISS when clear. */
    default class_3965 method_17742(class_3959 ctx) {
        // ctx's shape type and fluid handling are ignored: any block with collision boxes counts,
        // unlike the game.
        return walk(ctx.start, ctx.end, p -> {
            class_2680 s = method_8320(p);
            return !s.method_26204().method_9549(s, this, p, class_3726.method_16194()).getBoxes().isEmpty();
        });
    }

    /** Host: steps along start..end (1/20 block), testing each block entered. */
    static class_3965 walk(class_243 start, class_243 end, Predicate<class_2338> hit) {
        double dx = end.field_1352 - start.field_1352, dy = end.field_1351 - start.field_1351, dz = end.field_1350 - start.field_1350;
        class_2350 side = facing(-dx, -dy, -dz);
        int steps = Math.max(1, (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 20));
        class_2338 prev = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = start.field_1352 + dx * t, y = start.field_1351 + dy * t, z = start.field_1350 + dz * t;
            class_2338 p = class_2338.ofFloored(x, y, z);
            if (p.equals(prev)) continue;
            if (hit.test(p)) return new class_3965(new class_243(x, y, z), side, p, false);
            prev = p;
        }
        return class_3965.createMissed(end, side, class_2338.ofFloored(end.field_1352, end.field_1351, end.field_1350));
    }
    /** Host: the direction of the largest component. */
    static class_2350 facing(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ay >= ax && ay >= az) return y >= 0 ? class_2350.field_11036 : class_2350.field_11033;
        if (ax >= az) return x >= 0 ? class_2350.field_11034 : class_2350.field_11039;
        return z >= 0 ? class_2350.field_11035 : class_2350.field_11043;
    }
}
