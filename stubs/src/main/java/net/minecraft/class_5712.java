// Stand-in for Minecraft's GameEvent (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5712 {
    public static final class_5712 field_28161 = reg("field_28161"), field_28174 = reg("field_28174"), field_28165 = reg("field_28165"),
            field_28738 = reg("field_28738"), field_28178 = reg("field_28178");
    /** GameEventTags field_28090 (the tag the crulk listens with) holds these events. */
    static { class_5698.field_28090.add(field_28161, field_28174, field_28165, field_28738, field_28178); }
    private final String id;

    /**
     * Takes only the id; the game's constructor also takes a notification range.
     */
    public class_5712(String id) { this.id = id; }
    private static class_5712 reg(String id) { return class_2378.method_10230(class_7923.GAME_EVENT, new class_2960("minecraft", id), new class_5712(id)); }

    public String method_32938() { return id; }
    public boolean method_40156(class_6862<class_5712> tag) { return tag.contains(this); }
    @Override public String toString() { return "GameEvent{" + id + "}"; }

    public static class class_7397 {
        public final class_1297 comp_713;
        public final class_2680 affectedState;
        public class_7397(class_1297 sourceEntity, class_2680 affectedState) { this.comp_713 = sourceEntity; this.affectedState = affectedState; }
        public class_1297 comp_713() { return comp_713; }
    }
}
