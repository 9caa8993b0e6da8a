/*
 * Builds pixel entries on two crossed planes and turns each entry back into a position, an angle
 * vector and a face flag. Each add call stores four entries, one for each plane and face, under
 * consecutive ids taken from curID, so the first call fills ids 0–3 and the second fills 4–7.
 * getVectorsAndAngles looks up an entry by id and maps its x offset onto its plane's diagonal. It
 * then steps PIXEL and PIXEL_Y once per unit to reach coordinates.
 */
package net.melnorel.block.base.biolume.pixel_creators;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_243;
import net.minecraft.class_5819;
import net.melnorel.help.tools.MutableTriplet;

public class CrossBlockPixelCreator extends PixelCreator {
    /**
     * Next id to hand out; it grows by one per entry, and no method here resets it.
     */
    private int curID = 0;


    public CrossBlockPixelCreator add(int x, int y, float pitch, float yaw) {
        for (var dir : planeDirections) {
            // PLANE2 gets the negated yaw, so add(…, 45) stores 45 for PLANE1 and -45 for PLANE2.
            boolean plane2 = dir == PlaneDirection.PLANE2;
            addIndividual(x, y, pitch, plane2 ? -yaw : yaw, dir, false);
            addIndividual(x, y, pitch, plane2 ? -yaw : yaw, dir, true);
        }
        return this;
    }

    private CrossBlockPixelCreator addIndividual(int x, int y, float pitch, float yaw, PlaneDirection plane, boolean face) {
        pixels.put(curID, MutableTriplet.of(Pair.of(x, y), Pair.of(pitch, yaw), Pair.of(plane, face)));
        curID++;
        return this;
    }

    @Override
    @SuppressWarnings("AliControlFlowStatementWithoutBraces")
    public MutableTriplet<class_243, class_243, Boolean> getVectorsAndAngles(int id) {
        var triplet = pixels.get(id);
        // Ids that add never stored yield null, and callers must handle it.
        if (triplet == null) return null;

        var dir = triplet.getC().getFirst();
        var face = triplet.getC().getSecond();

        int xzDist;
        {
            // getting distance from center
            boolean case1 =
                    (dir == PlaneDirection.PLANE2) == face;
            // Example for x = 4: PLANE1 with face false gives 4, PLANE1 with face true gives -4,
            // and PLANE2 with face true gives 4. PLANE2 with face false gives -5 here, and the
            // increment below brings it to -4.
            xzDist = case1 ? triplet.getA().getFirst() :
                    triplet.getA().getFirst() * -1 + (dir == PlaneDirection.PLANE2 ? -1 : 0);
            if (dir == PlaneDirection.PLANE2 && !face)
                xzDist++;
        }

        int yDist = triplet.getA().getSecond();
        float pitch = triplet.getB().getFirst();
        float yaw = triplet.getB().getSecond();

        // converting distance to coordinates
        float x = 0, z = 0, y = 0;
        // Each unit moves PIXEL along both x and z, so PLANE1 runs along x = z and PLANE2 along x
        // = -z. For xzDist = 2, PLANE1 gives x = z ≈ 0.113, and PLANE2 gives x ≈ -0.113, z ≈
        // 0.113.
        for (int i = 0; i < Math.abs(xzDist); i++) {
            switch (dir) {
                case PLANE1 -> {
                    x += PIXEL * (xzDist < 0 ? -1 : 1);
                    z += PIXEL * (xzDist < 0 ? -1 : 1);
                }
                case PLANE2 -> {
                    x -= PIXEL * (xzDist < 0 ? -1 : 1);
                    z += PIXEL * (xzDist < 0 ? -1 : 1);
                }
            }
        }
        // Each unit of yDist adds PIXEL_Y with yDist's sign, so yDist = -3 gives y ≈ -0.1995.
        for (int i = 0; i < Math.abs(yDist); i++) {
            y += PIXEL_Y * (yDist < 0 ? -1 : 1);
        }
        // The two faces sit 0.002 apart on z, with face true toward negative z. A random amount
        // scaled by 0.0001 is then drawn from a fresh class_5819 on every call, so the same id
        // gives a slightly different z each time.
        z += 0.002 * (face ? -1 : 1);
        z += 0.0001 * class_5819.method_43047().method_43057();

        return MutableTriplet.of(new class_243(x, y, z), new class_243(pitch, yaw, 0), face);
    }


    /**
     * add walks this array in order, PLANE1 then PLANE2, which decides which ids each plane
     * receives.
     */
    public static PlaneDirection[] planeDirections = new PlaneDirection[] {PlaneDirection.PLANE1, PlaneDirection.PLANE2};
}
