// Stand-in for Minecraft's ClientPlayNetworkHandler (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_634 {
    private final class_310 client;
    private class_638 field_3699;

    public class_634(class_310 client, class_638 world) { this.client = client; this.field_3699 = world; }

    /** A passengers packet: each passenger rides the entity; when the client player is one, the mount message shows. */
    public void method_11080(class_2752 packet) {
        class_1297 entity = this.field_3699.method_8469(packet.method_11841());
        if (entity == null) return;
        // Unlike the game, earlier passengers are not dismounted first.
        for (int id : packet.getPassengerIds()) {
            class_1297 passenger = this.field_3699.method_8469(id);
            if (passenger == null) continue;
            passenger.method_5873(entity, true);
            if (passenger == this.client.field_1724) {
                this.client.inGameHud.method_1758(class_2561.translatable("mount.onboard"), false);
            }
        }
    }
}
