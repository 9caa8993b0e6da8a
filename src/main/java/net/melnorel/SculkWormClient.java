/*
 * Sets up client-side content: particle, renderer and block-rendering registries, two packet
 * receivers that copy server-sent values onto client objects, an item model predicate, and two
 * particle sheets. Each receiver reads its buffer fields at once, in the order the sender writes
 * them. It then hands the work to client.execute, where the world is read and entities are looked
 * up by id. Updates are dropped when no world is loaded, the id is unknown, or the entity is of
 * the wrong type.
 */
package net.melnorel;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1059;
import net.minecraft.class_1060;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_3999;
import net.minecraft.class_5272;
import net.minecraft.class_638;
import net.minecraft.class_7260;
import net.minecraft.class_757;
import net.melnorel.item.sculk.armor.SensorHelmet;
import net.melnorel.registries.SculkWormBlockRendering;
import net.melnorel.registries.SculkWormItems;
import net.melnorel.registries.SculkWormParticles;
import net.melnorel.registries.SculkWormRenderers;
import net.melnorel.warden.WardenData;
import net.melnorel.warden.WardenRef;

@Environment(EnvType.CLIENT)
public class SculkWormClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        SculkWormParticles.init();
        SculkWormRenderers.init();
        SculkWormBlockRendering.init();

        // READ FROM SERVER MSG //
        ClientPlayNetworking.registerGlobalReceiver(WardenData.WARDEN_REF_PACKET, (client, handler, buf, responseSender) -> {
            // These reads must follow the packet layout exactly: int, boolean, float, float. The
            // values are copied to locals so the deferred task never touches the buffer.
            int entityId = buf.readInt();
            boolean constricted = buf.readBoolean();
            float bodyPitch = buf.readFloat();
            float prevBodyPitch = buf.readFloat();
            client.execute(() ->
            {
                class_638 world = client.field_1687;
                if(world == null) {
                    return;
                }
                class_1297 entity = world.method_8469(entityId);
                // Only class_7260 entities are cast to WardenRef. Any other entity, or an id that
                // resolves to nothing, leaves all state unchanged.
                if(entity instanceof class_7260) {
                    WardenRef data = ((WardenRef)entity);
                    data.setConstricted(constricted);
                    data.setBodyPitch(bodyPitch);
                    data.setPrevBodyPitch(prevBodyPitch);
                }
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(SensorHelmet.SENSOR_HELMET_SYNC, (client, handler, buf, responseSender) -> {
            int playerId = buf.readInt();
            class_2338 blockPos = buf.method_10811();
            int delay = buf.readInt();

            client.execute(() ->
            {
                if(client.field_1687 == null) {
                    return;
                }
                class_1297 entity = client.field_1687.method_8469(playerId);
                // The id must resolve to a class_1657 whose helmetStack matches SENSOR_HELMET;
                // otherwise the packet has no effect.
                if(entity instanceof class_1657 player) {
                    class_1799 helmetStack = player.method_6118(class_1304.field_6169);
                    if (!helmetStack.method_31574(SculkWormItems.SENSOR_HELMET)) {
                        return;
                    }

                    SensorHelmet helmet = (SensorHelmet) helmetStack.method_7909();

                    // All writes below go to this stack's detection compound. They store the new
                    // origin and delay, set justHeard, clear rotate and reset the cooldown to 0,
                    // so each sync restarts the detection state.
                    class_2487 c = SensorHelmet.getDetectionNbt(helmetStack);

                    helmet.setOrigin(c, blockPos);
                    helmet.setDelay(c, delay);
                    helmet.setJustHeard(c, true);
                    helmet.setRotate(c, false);
                    helmet.setCooldownTicks(c, 0);
                }
            });
        });

        // Predicate melnorel:using for POCKET_WATCHER returns 1.0 only while the entity is using
        // an item and its active stack is this same stack object. A null entity gives 0.0. With
        // two pocket watchers held, only the one in use reports 1.0, because the check compares
        // references.
        class_5272.method_27879(SculkWormItems.POCKET_WATCHER, class_2960.method_43902(SculkWorm.namespace, "using"), (stack, world, entity, seed) -> {
            if (entity == null) {
                return 0.0f;
            }
            return (entity.method_6115() && entity.method_6030() == stack) ? 1.0f : 0.0f;
        });
    }


    /**
     * Opaque sheet with depth testing disabled and blending off, so its particles draw over
     * earlier geometry. Depth writes stay on, a shader and texture slot 0 are set, and the builder
     * starts with mode field_27382 and format field_1584.
     */
    public final static class_3999 PARTICLE_SHEET_NO_CULL = new class_3999() {
        public void method_18130(class_287 builder, class_1060 textureManager) {
            RenderSystem.disableDepthTest();
            RenderSystem.disableBlend();
            RenderSystem.depthMask(true);
            RenderSystem.setShader(class_757::method_34546);
            RenderSystem.setShaderTexture(0, class_1059.field_17898);
            builder.method_1328(class_293.class_5596.field_27382, class_290.field_1584);
        }

        // Draws through method_1350, then re-enables depth testing so later rendering gets back
        // the state the setup method changed.
        public void method_18131(class_289 tessellator) {
            tessellator.method_1350();
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
        }
        @Override
        public String toString() {
            return "PARTICLE_SHEET_NO_CULL";
        }
    };

    /**
     * Translucent variant that also draws without depth testing. It enables alpha blending with
     * SRC_ALPHA and ONE_MINUS_SRC_ALPHA, so each particle's alpha mixes it into what is already
     * drawn.
     */
    public final static class_3999 PARTICLE_SHEET_TRANSLUCENT_NO_CULL = new class_3999() {
        public void method_18130(class_287 builder, class_1060 textureManager) {
            RenderSystem.disableDepthTest();
            RenderSystem.depthMask(true);
            RenderSystem.setShaderTexture(0, class_1059.field_17898);
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
            builder.method_1328(class_293.class_5596.field_27382, class_290.field_1584);
        }

        // After drawing, blending is turned off again and depth testing restored, so neither
        // change carries into other passes.
        public void method_18131(class_289 tessellator) {
            tessellator.method_1350();
            RenderSystem.disableBlend();
            RenderSystem.enableDepthTest();
            RenderSystem.depthMask(true);
        }
        @Override
        public String toString() {
            return "PARTICLE_SHEET_TRANSLUCENT_NO_CULL";
        }
    };
}
