/*
 * Runs a server warden in a two-high stone tunnel and checks that its constricted flag and body
 * pitch reach a client-side copy and bend that copy's model. The copy is created in a separate
 * client world, given the server warden's entity id, and that world is made the client's current
 * world. After 40 ticks under the roof and 40 without it, the test reads the model parts after
 * method_2819 in the bent and upright states. A final step shows that with no client world loaded
 * the copy keeps its old state.
 */
package net.melnorel.warden;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.melnorel.TestHost;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class WardenSyncTest {

    @Test
    void constrictionAndPitchReachTheTrackingClientsWardenAndBendItsModel() {
        class_3218 world = TestHost.world();
        // The floor sits at y 63 and the roof at y 66, the same two-high tunnel the warden needs
        // to become constricted.
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) {
            world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
            world.method_8501(new class_2338(x, 66, z), class_2246.field_10340.method_9564());
        }
        // The tracker stands 10 blocks east of the warden and must be one of the packet's
        // recipients.
        class_3222 tracker = TestHost.player(world, 10.5, 64, 0.5);
        class_7260 warden = class_1299.field_38095.create(world);
        warden.method_5808(0.5, 64, 0.5, 0, 0);
        world.method_8649(warden);
        class_638 clientWorld = new class_638();
        class_7260 copy = class_1299.field_38095.create(clientWorld);
        // The copy takes the server warden's id, so the synced state lands on this entity.
        copy.hostSetId(warden.method_5628());
        clientWorld.method_8649(copy);
        WardenRef ref = (WardenRef) copy;
        class_310 client = class_310.method_1551();
        class_638 before = client.field_1687;
        client.field_1687 = clientWorld;
        // SENT is cleared so the packet check below only sees packets from this run.
        ServerPlayNetworking.SENT.clear();
        try {
            TestHost.tick(world, 40);
            assertTrue(ref.isConstricted());
            // Current and previous pitch are both 56, so at any partial tick the model sees 56.
            assertEquals(56f, ref.getBodyPitch());
            assertEquals(56f, ref.getPrevBodyPitch());
            assertTrue(ServerPlayNetworking.SENT.stream().anyMatch(e -> e.getKey() == tracker && e.getValue().equals(WardenData.WARDEN_REF_PACKET)));

            class_7280<class_7260> model = new class_7280<>(class_5602.createPart(class_5602.WARDEN));
            class_630 body = model.method_32008().method_32086("bone").method_32086("body");
            class_630 leftArm = body.method_32086("left_arm"), rightArm = body.method_32086("right_arm");
            class_630 leftLeg = model.method_32008().method_32086("bone").method_32086("left_leg");
            // Bent state: body rotation 56 degrees, body pivot y -19, left leg at 4, right arm -35
            // degrees, and left arm a further 0.8 times 0.3 (0.24 rad) below that.
            model.method_2819(copy, 0, 0.1f, copy.field_6012 + 0.5f, 0, 0);
            assertEquals(Math.toRadians(56), body.field_3654, 1e-5);
            assertEquals(-19f, body.field_3656);
            assertEquals(4f, leftLeg.field_3655);
            assertEquals(Math.toRadians(-35), rightArm.field_3654, 1e-5);
            assertEquals(Math.toRadians(-35) - 0.8 * 0.3, leftArm.field_3654, 1e-5);

            for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) world.method_8501(new class_2338(x, 66, z), class_2246.field_10124.method_9564());
            TestHost.tick(world, 40);
            // Forty ticks after the roof is removed the copy is upright again: pitch 0, body pivot
            // y back to -21 and left leg at 0.
            assertFalse(ref.isConstricted());
            assertEquals(0f, ref.getBodyPitch());
            model.method_2819(copy, 0, 0.1f, copy.field_6012 + 0.5f, 0, 0);
            assertEquals(0f, body.field_3654);
            assertEquals(-21f, body.field_3656);
            assertEquals(0f, leftLeg.field_3655);

            // With no world loaded the packet is dropped.
            client.field_1687 = null;
            ((WardenRef) warden).setConstricted(true);
            // The server flag is set directly, so only this sync call could change the copy, and
            // it must stay unconstricted.
            WardenData.syncWarden(warden);
            assertFalse(ref.isConstricted());
        } finally {
            // The client's previous world is restored even if an assertion fails.
            client.field_1687 = before;
        }
    }
}
