// Stand-in for Minecraft's ItemEntry (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_77 extends class_85 {
    private final class_1792 item;

    private class_77(class_1792 item) { this.item = item; }

    public static class_85.class_86<?> method_411(class_1935 item) {
        class_1792 it = item.method_8389();
        return new Builder(it);
    }

    // host-only
    public class_1792 getItem() { return item; }

    private static class Builder extends class_85.class_86<Builder> {
        private final class_1792 item;
        Builder(class_1792 item) { this.item = item; }
        /**
         * Keeps only the item, without the game's weight, quality, conditions or functions.
         */
        public class_79 build() { return new class_77(item); }
    }
}
