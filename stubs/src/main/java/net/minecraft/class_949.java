// Stand-in for Minecraft's SpiderEntityRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_949<T extends class_1628> extends class_927<T, class_611<T>> {
    private static final class_1921 EYES = class_1921.method_23689(class_2960.method_43902("minecraft", "textures/entity/spider_eyes.png"));

    public class_949(class_5617.class_5618 context) { this(context, class_5602.field_27658); }

    /** Adds the eyes feature. */
    public class_949(class_5617.class_5618 context, class_5601 layer) {
        super(context, new class_611<>(context.method_32167(layer)), 0.8F);
        method_4046(new class_4606<T, class_611<T>>(this) {
            public class_1921 method_23193() { return EYES; }
        });
    }

    protected float method_4124(T entity) { return 180.0F; }

    public class_2960 method_4123(T entity) { return class_2960.method_43902("minecraft", "textures/entity/spider/spider.png"); }

    public class_2960 method_3931(T entity) { return method_4123(entity); }

    /** Host: the angle the spider lies at when dead. */
    public float lyingAngle(T entity) { return method_4124(entity); }
}
