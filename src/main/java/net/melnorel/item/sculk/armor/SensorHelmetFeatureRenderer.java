/*
 * Client-side feature that draws the ears over any entity whose head slot holds
 * SculkWormItems.SENSOR_HELMET. It reads the detection compound from the stack without creating
 * one, falling back to an empty compound so SensorHelmet's getters supply defaults. While the
 * helmet is active it picks the "_on" texture and raised light. It follows the parent model's head
 * transform, then rotates the ears by the stored ear yaw.
 */
package net.melnorel.item.sculk.armor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3882;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_7833;
import net.melnorel.registries.SculkWormItems;
import net.melnorel.registries.SculkWormRenderers;

@Environment(EnvType.CLIENT)
public class SensorHelmetFeatureRenderer<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
   /**
    * Built from the SculkWormRenderers.SENSOR_HELMET layer that parentContext supplies.
    */
   private final SensorHelmetEarsModel<T> ears;


   public SensorHelmetFeatureRenderer(class_3883<T, M> context, class_5617.class_5618 parentContext) {
      super(context);
      this.ears=new SensorHelmetEarsModel<>(parentContext.method_32167(SculkWormRenderers.SENSOR_HELMET));
   }

   @Override
   public void method_4199(class_4587 matrixStack, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
      if (entity.method_6118(class_1304.field_6169).method_31574(SculkWormItems.SENSOR_HELMET)) {
         // The push here and the pop at the end keep the scale, head transform and yaw from
         // reaching later features.
         matrixStack.method_22903();
         class_1799 itemStack = entity.method_6118(class_1304.field_6169);
         // The cast assumes the SENSOR_HELMET item is a SensorHelmet; the instance is used only to
         // read the compound through its getters.
         SensorHelmet helmet=(SensorHelmet)entity.method_6118(class_1304.field_6169).method_7909();
         class_2487 root=itemStack.method_7969();

            class_2487 c= root!=null&&root.method_10545(SensorHelmet.DETECTION_TICKS_KEY)?root.method_10562(SensorHelmet.DETECTION_TICKS_KEY):new class_2487();
         // Active means a cooldown from 1 to 192; after SensorHelmet sets 100 on arrival, the ears
         // stay active until the count reaches 0.
         boolean active=helmet.getCooldownTicks(c)<193&&helmet.getCooldownTicks(c)>0;
         class_2960 texture = class_2960.method_43902("melnorel","textures/armor/sensor_helmet_ears"+(active?"_on":"")+".png");

         // Order matters: scale first, then the parent head part's transform, then the ear yaw in
         // degrees about class_7833.field_40716.
         matrixStack.method_22905(0.75f,1.0f,0.75f);
         ((class_3882) this.method_17165()).method_2838().method_22703(matrixStack);
         matrixStack.method_22907(class_7833.field_40716.rotationDegrees(helmet.getEarsYaw(c)));

         // active ears are drawn at full brightness
         class_3887.method_23199(this.ears, texture, matrixStack, vertexConsumers, active?15728880:light, entity, 1.0F, 1.0F, 1.0F);


         matrixStack.method_22909();
      }
   }

}
