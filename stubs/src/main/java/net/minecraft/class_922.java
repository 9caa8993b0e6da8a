// Stand-in for Minecraft's LivingEntityRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    /** Host: the model and the features, in the order added. */
    protected M model;
    public final List<class_3887<T, M>> features = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.field_4673 = shadowRadius;
        // Fabric API's feature-renderer registration, fired as the renderer is built.
        net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(null, this, new net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
            @SuppressWarnings("unchecked")
            public <E extends class_1309> void register(class_3887<E, ? extends class_583<E>> feature) { features.add((class_3887<T, M>) (Object) feature); }
        }, context);
    }

    public M method_4038() { return model; }

    protected final boolean method_4046(class_3887<T, M> feature) { return features.add(feature); }

    protected void method_4042(T entity, class_4587 matrices, float amount) { }

    protected boolean method_4055(class_1309 entity) { return false; }

    /** Animates and poses the model, draws it with its texture's layer, then each feature. */
    public void render(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Unlike Minecraft, no flip, body turn or offset is applied.
        matrices.method_22903();
        method_4042(entity, matrices, tickDelta);
        float progress = entity.field_6012 + tickDelta, headYaw = entity.method_5791() - entity.method_36454(), pitch = entity.method_36455();
        // Limb swing is always 0 here; Minecraft reads the entity's limbs.
        model.method_2816(entity, 0, 0, tickDelta);
        model.method_2819(entity, 0, 0, progress, headYaw, pitch);
        model.method_2828(matrices, vertexConsumers.getBuffer(model.getLayer(method_3931(entity))), light, class_4608.field_21444, 1, 1, 1, 1);
        for (class_3887<T, M> feature : features) {
            feature.method_4199(matrices, vertexConsumers, light, entity, 0, 0, tickDelta, progress, headYaw, pitch);
        }
        matrices.method_22909();
    }
}
