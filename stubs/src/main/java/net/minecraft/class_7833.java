// Stand-in for Minecraft's RotationAxis (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface class_7833 {
    class_7833 field_40714 = rad -> new Quaternionf().rotationAxis(rad, new Vector3f(1, 0, 0));  // POSITIVE_X
    class_7833 field_40715 = rad -> new Quaternionf().rotationAxis(rad, new Vector3f(0, -1, 0)); // NEGATIVE_Y
    class_7833 field_40716 = rad -> new Quaternionf().rotationAxis(rad, new Vector3f(0, 1, 0));  // POSITIVE_Y
    class_7833 field_40718 = rad -> new Quaternionf().rotationAxis(rad, new Vector3f(0, 0, 1));  // POSITIVE_Z

    Quaternionf rotation(float rad);

    default Quaternionf rotationDegrees(float deg) { return rotation((float) Math.toRadians(deg)); }
}
