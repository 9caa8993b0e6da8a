/*
 * Checks that a player riding a warden on the server is invulnerable to a listed set of harms, is
 * still hurt by another and takes fall damage again once off. On the client, mounting that mob
 * sets no overlay message and no mount bar, while mounting a pig sets both.
 */
package net.melnorel.worm.sculk;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.melnorel.TestHost;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SculkedRiderTest {

    @Test
    void aRiderOfASculkedMobIsSparedTheListedHarmsAndSeesNoMountBarOrMessage() {
        class_3218 world = TestHost.world();
        class_3222 player = TestHost.player(world, 0.5, 64, 0.5);
        class_7260 warden = class_1299.field_38095.create(world);
        warden.method_5808(0.5, 64, 0.5, 0, 0);
        world.method_8649(warden);
        class_8109 d = world.method_48963();
        // Mounts with force set, so the ride goes ahead whatever the warden would normally allow.
        player.method_5873(warden, true);
        for (class_1282 s : List.of(d.method_48823(), d.method_48822(), d.method_48817(), d.method_48813(), d.method_48828(), d.method_48827(), d.method_48837()))
            assertTrue(player.method_5679(s), s.toString());
        float health = player.method_6032();
        // Falling while mounted is refused, so this hit returns false and costs no health.
        assertFalse(player.method_5643(d.method_48827(), 1));
        assertTrue(player.method_5643(d.method_48830(), 1), "other harms still hurt");
        player.method_5848();
        assertTrue(player.method_5643(d.method_48827(), 1), "afoot, a fall hurts");
        // Only the two accepted hits of 1 count, the other harm and the fall afoot: health - 1 -
        // 1.
        assertEquals(health - 2, player.method_6032());

        // The client is shared, so its world and player are saved here and put back in finally for
        // later tests.
        class_310 client = class_310.method_1551();
        class_638 beforeWorld = client.field_1687;
        class_746 beforePlayer = client.field_1724;
        class_638 clientWorld = new class_638();
        class_746 me = new class_746(clientWorld, "me");
        clientWorld.method_8649(me);
        class_7260 sculked = class_1299.field_38095.create(clientWorld);
        clientWorld.method_8649(sculked);
        class_1452 pig = class_1299.field_6093.create(clientWorld);
        clientWorld.method_8649(pig);
        client.field_1687 = clientWorld;
        client.field_1724 = me;
        class_634 handler = new class_634(client, clientWorld);
        try {
            // Cleared so the null check below reflects only the first packet.
            client.inGameHud.overlayMessage = null;
            handler.method_11080(new class_2752(sculked.method_5628(), me.method_5628()));
            assertSame(sculked, me.method_5854());
            assertNull(client.inGameHud.overlayMessage);
            assertNull(client.inGameHud.method_1734());
            // The pig goes through the same handler and does show both, so the nulls above come
            // from the mount being Sculked.
            handler.method_11080(new class_2752(pig.method_5628(), me.method_5628()));
            assertNotNull(client.inGameHud.overlayMessage);
            assertSame(pig, client.inGameHud.method_1734());
        } finally {
            client.field_1687 = beforeWorld;
            client.field_1724 = beforePlayer;
            client.inGameHud.overlayMessage = null;
        }
    }
}
