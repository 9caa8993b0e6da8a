// Stand-in for Minecraft's StatusEffectInstance (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean showParticles;
    private final boolean showIcon;

    public class_1293(class_1291 type, int duration) { this(type, duration, 0); }
    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public int method_5578() { return amplifier; }

    public class_1291 getEffectType() { return type; }
    public int getDuration() { return duration; }
    public boolean isAmbient() { return ambient; }
    public boolean shouldShowParticles() { return showParticles; }
    public boolean shouldShowIcon() { return showIcon; }

    // One tick: the effect's own update when it asks for it, then the duration runs down. False once expired.
    public boolean update(class_1309 entity) {
        // In the game a duration of -1 means infinite and stays active, and a hidden instance
        // takes over on expiry; here -1 counts as expired and nothing takes over.
        if (duration > 0) {
            if (type.method_5552(duration, amplifier)) type.method_5572(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }
}
