// Stand-in for Minecraft's InGameHud (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_329 {
    private final class_310 client;
    /** Host: the overlay message last set. */
    public class_2561 overlayMessage;

    public class_329(class_310 client) { this.client = client; }

    /**
     * Ignores tinted, which the game stores too.
     */
    public void method_1758(class_2561 message, boolean tinted) { this.overlayMessage = message; }

    private class_1657 method_1737() { return client.field_1724; }

    /** The camera player's vehicle when it is living, else null. */
    public class_1309 method_1734() {
        class_1657 player = method_1737();
        class_1297 vehicle = player == null ? null : player.method_5854();
        return vehicle instanceof class_1309 living ? living : null;
    }
}
