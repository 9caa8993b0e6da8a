// Stand-in for Minecraft's ClientPlayPacketListener (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_2602 {
    void method_11080(class_2752 packet);
}
