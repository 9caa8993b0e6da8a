// Stand-in for Minecraft's CommandOutput (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_2165 {
    /**
     * Drops the message; the game leaves this abstract.
     */
    default void method_43496(class_2561 message) { }
}
