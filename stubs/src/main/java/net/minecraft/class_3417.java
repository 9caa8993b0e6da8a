// Stand-in for Minecraft's SoundEvents (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** Vanilla sound events the mod plays; each is one instance, its id named after the field (the table gives no yarn name). */
public class class_3417 {
    /**
     * These events are not registered, and an id read from one differs from the sound id Minecraft
     * gives for the same field.
     */
    public static final class_3414 field_14905 = class_3414.vanilla("field_14905");
    public static final class_3414 field_14675 = class_3414.vanilla("field_14675");
    public static final class_3414 field_28968 = class_3414.vanilla("field_28968");
    public static final class_3414 field_15102 = class_3414.vanilla("field_15102");
    public static final class_3414 field_14696 = class_3414.vanilla("field_14696");
    public static final class_3414 field_14797 = class_3414.vanilla("field_14797");
    public static final class_3414 field_14713 = class_3414.vanilla("field_14713");
    public static final class_3414 field_15037 = class_3414.vanilla("field_15037");
    public static final class_3414 field_15231 = class_3414.vanilla("field_15231");
    public static final class_3414 field_21070 = class_3414.vanilla("field_21070");
    public static final class_3414 field_21074 = class_3414.vanilla("field_21074");
    public static final class_3414 field_42593 = class_3414.vanilla("field_42593");
    public static final class_3414 field_21890 = class_3414.vanilla("field_21890");
    public static final class_3414 field_38060 = class_3414.vanilla("field_38060");
    public static final class_3414 field_15150 = class_3414.vanilla("field_15150");
    public static final class_3414 field_37359 = class_3414.vanilla("field_37359");
    public static final class_3414 field_37364 = class_3414.vanilla("field_37364");
    public static final class_3414 field_37365 = class_3414.vanilla("field_37365");
    public static final class_3414 field_28081 = class_3414.vanilla("field_28081");
    public static final class_3414 field_28082 = class_3414.vanilla("field_28082");
    public static final class_3414 field_28083 = class_3414.vanilla("field_28083");
    public static final class_3414 field_14633 = class_3414.vanilla("field_14633");
    public static final class_3414 field_14686 = class_3414.vanilla("field_14686");
    public static final class_3414 field_15041 = class_3414.vanilla("field_15041");
    public static final class_3414 field_14771 = class_3414.vanilla("field_14771");
    public static final class_3414 field_14805 = class_3414.vanilla("field_14805");
    public static final class_3414 field_38830 = class_3414.vanilla("field_38830");
    public static final class_3414 field_38831 = class_3414.vanilla("field_38831");
    public static final class_3414 field_38078 = class_3414.vanilla("field_38078");
    public static final class_3414 field_38064 = class_3414.vanilla("field_38064");
    public static final class_3414 field_38068 = class_3414.vanilla("field_38068");
}
