// Stand-in for Minecraft's MobEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected int field_6194;
    protected class_1334 field_6204;
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected class_1333 lookControl;
    protected class_1335 moveControl;
    protected class_1408 navigation;
    private class_1309 target;
    private boolean baby, persistent, attacking;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.lookControl = new class_1333(this);
        this.moveControl = new class_1335(this);
        this.field_6204 = new class_1334(this);
        this.navigation = method_5965(world);
        // Goals are set up here even with no world; the game sets them up only for a server-side
        // world.
        if (world == null || !world.field_9236) method_5959();
    }

    protected void method_5959() { }
    protected class_1408 method_5965(class_1937 world) { return new class_1409(this, world); }
    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }
    public class_1335 getMoveControl() { return moveControl; }
    public class_1334 getJumpControl() { return field_6204; }
    public class_1355 getGoalSelector() { return field_6201; }
    public class_1355 getTargetSelector() { return field_6185; }

    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public void method_19540(boolean attacking) { this.attacking = attacking; }
    public boolean isAttacking() { return attacking; }
    public void method_7217(boolean baby) { this.baby = baby; }
    @Override public boolean method_6109() { return baby; }
    public boolean method_5947() { return persistent; }
    public void setPersistent() { persistent = true; }
    public boolean method_17326() { return method_5947(); }
    public boolean method_5974(double distanceSquared) { return true; }
    protected boolean method_23734() { return false; }
    public boolean method_5979(class_1936 world, class_3730 reason) { return true; }
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data, class_2487 nbt) { return data; }
    protected class_3414 method_5994() { return null; }
    public void method_51504() { }
    protected void method_5958() { }

    /** Turns yaw and pitch toward the entity's eyes, at most maxYaw / maxPitch degrees. */
    public void method_5951(class_1297 e, float maxYaw, float maxPitch) {
        double dx = e.method_23317() - method_23317(), dz = e.method_23321() - method_23321();
        double dy = e.method_23320() - method_23320();
        double h = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, h) * 180.0 / Math.PI);
        method_36457(turn(method_36455(), pitch, maxPitch));
        method_36456(turn(method_36454(), yaw, maxYaw));
    }

    static float turn(float from, float to, float max) {
        float d = class_3532.method_15393(to - from);
        return from + Math.max(-max, Math.min(max, d));
    }

    /** Deals ATTACK_DAMAGE to the target through a mob-attack damage source. */
    @Override
    public boolean method_6121(class_1297 target) {
        // Damage only; the game's tryAttack also applies knockback and enchantment effects.
        float amount = (float) method_26825(class_5134.field_23721);
        return target.method_5643(method_37908().method_48963().method_48812(this), amount);
    }

    /** Host: the most the head turns away from the body (degrees). */
    public int getMaxHeadRotation() { return 75; }

    /** Host: each tick, the game's despawn check comes first (server side), then the mob's tick. */
    @Override
    public void hostTick() {
        if (method_37908() != null && !method_37908().field_9236) checkDespawn();
        if (!method_31481()) super.hostTick();
    }

    /**
     * On peaceful, a mob disallowed there goes; otherwise one that is not persistent goes when the nearest player is
     * farther than 128 blocks and it may despawn at that distance. With no player, nothing goes.
     */
    protected void checkDespawn() {
        if (method_37908().method_8407() == class_1267.field_5801 && method_23734()) { method_31472(); return; }
        if (method_5947()) return;
        class_1657 player = method_37908().method_18460(this, -1.0);
        if (player == null) return;
        double distance = player.method_5649(method_23317(), method_23318(), method_23321());
        // Unlike the game, there is no random despawn between 32 and 128 blocks after the mob has
        // been idle a while.
        if (distance > 128 * 128 && method_5974(distance)) method_31472();
    }

    /** Moves, then the game's body control: a moving mob's body turns with its yaw. */
    @Override
    public void method_6007() {
        if (method_37908() == null || !method_37908().field_9236) tickAi();
        super.method_6007();
        class_243 v = method_18798();
        if (v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350 > 2.5E-7) method_5636(method_36454());
    }

    /** Goal and target selectors (a full update every other tick, as the game), navigation, mobTick, controls. */
    protected void tickAi() {
        if (field_6012 % 2 == 0) { field_6185.tick(); field_6201.tick(); }
        else { field_6185.tickGoals(false); field_6201.tickGoals(false); }
        if (navigation != null) navigation.tick();
        method_5958();
        moveControl.method_6240();
        lookControl.tick();
        field_6204.method_6234();
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133()
            .method_26867(class_5134.field_23716)
            .method_26867(class_5134.field_23718)
            .method_26867(class_5134.field_23719)
            .method_26868(class_5134.field_23717, 16.0)
            .method_26867(class_5134.field_23722);
    }
}
