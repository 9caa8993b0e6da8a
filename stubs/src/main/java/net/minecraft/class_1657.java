// Stand-in for Minecraft's PlayerEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_1657 extends class_1309 {
    // Host-only: the player's game mode.
    public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }

    private final String name;
    private GameMode gameMode = GameMode.SURVIVAL;

    public class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    // A player stays in the world after death.
    @Override
    protected void updatePostDeath() {
        deathTime++;
    }

    public boolean method_7337() { return gameMode == GameMode.CREATIVE; }
    @Override
    public boolean method_7325() { return gameMode == GameMode.SPECTATOR; }
    @Override
    public boolean method_31747() { return true; }

    public void method_7284(boolean p0) { clearActiveItem(); }

    public String getName() { return name; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
}
