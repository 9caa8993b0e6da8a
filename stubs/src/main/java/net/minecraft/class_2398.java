// Stand-in for Minecraft's ParticleTypes (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_38004 = new class_2400(false);
    public static final class_2400 field_11237 = new class_2400(false);
    public static final class_2396<class_2388> field_11217 = class_2396.create(false);
    public static final class_2400 field_11247 = new class_2400(false);
    public static final class_2400 field_11226 = new class_2400(false);
    public static final class_2400 field_38908 = new class_2400(false);
    /** Host: types of the data-carrying effects the mod builds. */
    public static final class_2396<class_2390> DUST = class_2396.create(false);
    public static final class_2396<class_5745> VIBRATION = class_2396.create(true);
    public static final class_2396<class_7227> SCULK_CHARGE = class_2396.create(true);
    public static final class_2396<class_7290> SHRIEK = class_2396.create(false);
}
