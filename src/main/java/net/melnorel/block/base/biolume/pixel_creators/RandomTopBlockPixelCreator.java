/*
 * Holds one entry, id 0, with pitch -90 and yaw 0. It places that entry at a new random spot on a
 * grid above the block each time it is asked, rather than at a stored position.
 */
package net.melnorel.block.base.biolume.pixel_creators;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.melnorel.help.tools.MutableTriplet;

public class RandomTopBlockPixelCreator extends PixelCreator {
    private int curID = 0;
    public RandomTopBlockPixelCreator() {
        addIndividual();
    }
    private RandomTopBlockPixelCreator addIndividual() {
        pixels.put(curID, MutableTriplet.of(Pair.of(-1, -1), Pair.of(-90f, 0f), Pair.of(PlaneDirection.PLANE1, false)));
        curID++;
        return this;
    }

    @Override
    public MutableTriplet<class_243, class_243, Boolean> getVectorsAndAngles(int id) {
        var random = class_5819.method_43047();
        var triplet = pixels.get(id);
        if (triplet == null) return null;
        double x,z,y;
        // x and z are drawn again on every call, as 1 plus method_43048(15) times PIXEL, so
        // repeated lookups of id 0 land on different grid cells while y stays at 1.02.
        x = PIXEL * (1 + random.method_43048(15));
        z = PIXEL * (1 + random.method_43048(15));
        y = 1.02;
        boolean face = triplet.getC().getSecond();
        return MutableTriplet.of(new class_243(x, y, z), new class_243(triplet.getB().getFirst(), triplet.getB().getSecond(), 0), face);
    }
}
