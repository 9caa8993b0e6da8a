/*
 * Renders InfectedSpiderEntity with a body texture chosen by isInfector and a uniform per-entity
 * scale. It also adds a GlowingSculkFeature layer that redraws the same model with a glow texture,
 * the GLOW light value and a per-entity colour and brightness. Non-infector spiders have
 * field_4673 capped at 0.3 before the scale is applied.
 */
package net.melnorel.infected.spider;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_241;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4606;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_611;
import net.minecraft.class_949;
import net.melnorel.help.Utils;
import net.melnorel.infected.entity.spider.InfectedSpiderEntity;

@Environment(EnvType.CLIENT)
public class InfectedSpiderRenderer extends class_949<InfectedSpiderEntity> {
    public InfectedSpiderRenderer(class_5617.class_5618 context) {
        // Delegates to the two-argument constructor, passing class_5602.field_27658 as the layer.
        this(context, class_5602.field_27658);
    }

    public InfectedSpiderRenderer(class_5617.class_5618 ctx, class_5601 layer) {
        super(ctx);
        this.method_4046(new GlowingSculkFeature(this));
    }

    protected void method_4042(InfectedSpiderEntity entity, class_4587 matrices, float amount) {
        // For example, a non-infector with field_4673 at 0.5 is cut to 0.3, while an infector
        // keeps 0.5; a value of 0.3 or less is left alone in both cases.
        if (!entity.isInfector() && this.field_4673 > 0.3) {
            this.field_4673 = 0.3F;
        }

        // The same renderScale() value goes on all three axes, so the model keeps its proportions.
        float scale = entity.renderScale();
        matrices.method_22905(scale, scale, scale);
    }

    protected float method_4124(InfectedSpiderEntity spiderEntity) {
        return 180.0F;
    }

    public class_2960 method_4123(InfectedSpiderEntity spiderEntity) {
        class_2960 infector = class_2960.method_43902("melnorel", "textures/infection/spider/infector_spider.png");
        class_2960 spawn = class_2960.method_43902("melnorel", "textures/infection/spider/infected_spawn.png");
        // Both identifiers are rebuilt on every call, and only the one that matches isInfector is
        // returned.
        return spiderEntity.isInfector() ? infector : spawn;
    }

    @Environment(EnvType.CLIENT)
    static class GlowingSculkFeature extends class_4606<InfectedSpiderEntity, class_611<InfectedSpiderEntity>> {
        public GlowingSculkFeature(InfectedSpiderRenderer infectedSpiderRenderer) {
            super(infectedSpiderRenderer);
        }

        public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, InfectedSpiderEntity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
            // The glow texture follows the same isInfector split as the body texture, so each
            // variant has its own glow file.
            class_1921 glow = entity.isInfector() ? class_1921.method_23689(class_2960.method_43902("melnorel", "textures/infection/spider/infector_spider_glow.png")) : class_1921.method_23689(class_2960.method_43902("melnorel", "textures/infection/spider/infected_spawn_glow.png"));
            class_4588 vertexConsumer = vertexConsumers.getBuffer(glow);
            // With no colour variation the values 0.95 and 1.0 are used; they become the green and
            // blue arguments below, while red is always 0 and alpha comes from getBrightness().
            class_241 colors = entity.getColorVariation() == null ? new class_241(0.95F, 1.0F) : entity.getColorVariation();
            this.method_17165().method_2828(matrices, vertexConsumer, Utils.GLOW, class_4608.field_21444, 0.0F, colors.field_1343, colors.field_1342, entity.getBrightness());
        }

        public class_1921 method_23193() {
            return null;
        }
    }
}
