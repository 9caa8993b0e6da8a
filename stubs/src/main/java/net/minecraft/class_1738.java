// Stand-in for Minecraft's ArmorItem (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1738 extends class_1792 {
    protected final class_1741 material;
    protected final class_8051 type;

    public class_1738(class_1741 material, class_8051 type, class_1792.class_1793 settings) {
        super(settings);
        this.material = material;
        this.type = type;
    }

    // host-only
    public class_1741 getMaterial() { return material; }
    public class_8051 getType() { return type; }

    public enum class_8051 {
        field_41934
    }
}
