// Stand-in for Minecraft's LocalDifficulty (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1266 {
    public final class_1267 difficulty;
    public class_1266(class_1267 difficulty) { this.difficulty = difficulty; }
}
