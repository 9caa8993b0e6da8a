// Stand-in for Minecraft's Properties (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2741 {
    public static final class_2746 field_12522 = class_2746.method_11825("triggered");   // TRIGGERED
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged"); // WATERLOGGED
    public static final class_2746 field_37651 = class_2746.method_11825("bloom");       // BLOOM
    public static final class_2746 field_38423 = class_2746.method_11825("can_summon");  // CAN_SUMMON
    public static final class_2746 field_12486 = class_2746.method_11825("conditional"); // CONDITIONAL
    public static final class_2746 field_12553 = class_2746.method_11825("disarmed");    // DISARMED
    public static final class_2746 field_12515 = class_2746.method_11825("enabled");     // ENABLED
    public static final class_2746 field_12502 = class_2746.method_11825("locked");      // LOCKED
}
