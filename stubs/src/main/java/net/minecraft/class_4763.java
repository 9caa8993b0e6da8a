// Stand-in for Minecraft's BiomeEffects (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_4763 {
    // host-only: what the builder was given
    public final int fogColor, waterColor, waterFogColor, skyColor;
    public final Integer foliageColor, grassColor;
    public final class_5195 music;
    public final class_4967 additionsSound;
    public final class_4968 moodSound;
    public final class_4761 particleConfig;
    public final class_6880<class_3414> loopSound;

    private class_4763(class_4764 b) {
        fogColor = b.fogColor; waterColor = b.waterColor; waterFogColor = b.waterFogColor; skyColor = b.skyColor;
        foliageColor = b.foliageColor; grassColor = b.grassColor; music = b.music; additionsSound = b.additionsSound;
        moodSound = b.moodSound; particleConfig = b.particleConfig; loopSound = b.loopSound;
    }

    public static class class_4764 {
        private int fogColor, waterColor, waterFogColor, skyColor;
        private Integer foliageColor, grassColor;
        private class_5195 music;
        private class_4967 additionsSound;
        private class_4968 moodSound;
        private class_4761 particleConfig;
        private class_6880<class_3414> loopSound;

        public class_4763 method_24391() { return new class_4763(this); }
        public class_4763.class_4764 method_24392(int v) { fogColor = v; return this; }
        public class_4763.class_4764 method_27346(class_5195 v) { music = v; return this; }
        public class_4763.class_4764 method_24944(class_4967 v) { additionsSound = v; return this; }
        public class_4763.class_4764 method_24943(class_4968 v) { moodSound = v; return this; }
        public class_4763.class_4764 method_24393(class_4761 v) { particleConfig = v; return this; }
        public class_4763.class_4764 method_24942(class_6880<class_3414> v) { loopSound = v; return this; }
        public class_4763.class_4764 method_24395(int v) { waterColor = v; return this; }
        public class_4763.class_4764 method_24397(int v) { waterFogColor = v; return this; }
        public class_4763.class_4764 method_30820(int v) { skyColor = v; return this; }
        public class_4763.class_4764 method_30821(int v) { foliageColor = v; return this; }
        public class_4763.class_4764 method_30822(int v) { grassColor = v; return this; }
    }
}
