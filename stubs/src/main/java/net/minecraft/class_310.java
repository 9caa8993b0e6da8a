// Stand-in for Minecraft's MinecraftClient (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    /** Host: the client's particle manager and HUD. */
    public final class_702 particleManager = new class_702();
    public final class_329 inGameHud = new class_329(this);

    public static class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    /** Runs the task at once (the host plays the render thread). */
    public void execute(Runnable task) { task.run(); }
}
