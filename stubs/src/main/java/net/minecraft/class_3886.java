// Stand-in for Minecraft's ZombieEntityRenderer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_3886 extends class_968<class_1642, class_623<class_1642>> {
    public class_3886(class_5617.class_5618 context) {
        super(context, new class_623<>(context.method_32167(class_5602.ZOMBIE)), new class_623<>(context.method_32167(class_5602.ZOMBIE)), new class_623<>(context.method_32167(class_5602.ZOMBIE)));
    }
}
