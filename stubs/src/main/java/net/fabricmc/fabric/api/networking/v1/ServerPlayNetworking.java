// Stand-in for Fabric API's ServerPlayNetworking (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /** Host: each send's player and channel, in order. */
    public static final java.util.List<java.util.Map.Entry<class_3222, class_2960>> SENT = new java.util.ArrayList<>();

    /** In process: hands the buffer to the receiver the client side registered for the channel (dropped when none is). */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        SENT.add(java.util.Map.entry(player, channel));
        ClientPlayNetworking.PlayChannelHandler receiver = ClientPlayNetworking.receiver(channel);
        if (receiver != null) receiver.receive(class_310.method_1551(), null, buf, null);
    }
}
