// Stand-in for Minecraft's ParticleTextureSheet (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_3999 {
    class_3999 field_17827 = named("TERRAIN_SHEET");
    class_3999 field_17828 = named("PARTICLE_SHEET_OPAQUE");
    class_3999 field_17829 = named("PARTICLE_SHEET_TRANSLUCENT");
    class_3999 field_17830 = named("PARTICLE_SHEET_LIT");
    class_3999 field_17831 = named("CUSTOM");

    void method_18130(class_287 builder, class_1060 textureManager);

    void method_18131(class_289 tessellator);

    private static class_3999 named(String name) {
        return new class_3999() {
            public void method_18130(class_287 builder, class_1060 textureManager) { builder.method_1328(class_293.class_5596.field_27382, class_290.field_1584); }
            public void method_18131(class_289 tessellator) { tessellator.method_1350(); }
            public String toString() { return name; }
        };
    }
}
