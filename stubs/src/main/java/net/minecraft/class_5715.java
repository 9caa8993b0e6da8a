// Stand-in for Minecraft's EntityGameEventHandler (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5715<T extends class_5714> {
    private final T listener;
    public class_5715(T listener) { this.listener = listener; }
    public T method_43152() { return listener; }
}
