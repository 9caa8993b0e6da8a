// Stand-in for Minecraft's LivingEntity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1309 extends class_1297 {
    private final class_5132 defaultAttributes;
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private class_1309 attacker;
    private class_1268 activeHand;
    private class_1799 activeItemStack = class_1799.field_8037;
    private class_1268 preferredHand;
    private boolean handSwinging;
    protected boolean dead;
    public int deathTime;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 registered = FabricDefaultAttributeRegistry.get(type);
        // Host: the game's own default attributes for its warden (registered by the game, not through Fabric).
        if (registered == null && type == class_1299.field_38095) registered = class_7260.method_42221().build();
        this.defaultAttributes = registered != null ? registered : new class_5132.class_5133().build();
        for (Map.Entry<class_1320, Double> e : defaultAttributes.getBaseValues().entrySet()) {
            attributes.put(e.getKey(), new class_1324(e.getKey(), e.getValue()));
        }
        this.health = method_6063();
        setStepHeight(0.6F);
    }

    // One tick: the entity's own, death countdown, status effects, then movement.
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_29504()) updatePostDeath();
        tickStatusEffects();
        if (!method_31481()) method_6007();
    }

    protected void updatePostDeath() {
        if (++deathTime >= 20 && !method_31481()) method_31745(class_1297.class_5529.KILLED);
    }

    // Moves by its velocity; on ground when the block just under its feet is not air.
    public void method_6007() {
        // Moves by the whole velocity with no gravity, drag or block collision, unlike the game's
        // travel step.
        class_243 v = method_18798();
        if (v.field_1352 != 0.0 || v.field_1351 != 0.0 || v.field_1350 != 0.0) {
            method_23327(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        }
        class_2338 under = new class_2338(method_31477(), (int) Math.floor(method_23318() - 1.0E-3), method_31479());
        setOnGround(!method_37908().method_8320(under).method_26215());
    }

    @Override
    public boolean method_5709() { return true; }

    @Override
    public void method_5768() { method_5643(method_48923().method_51847(), Float.MAX_VALUE); }

    // ----- health and death
    public float method_6032() { return health; }
    public void method_6033(float p0) { health = Math.max(0.0F, Math.min(p0, method_6063())); }
    public float method_6063() { return (float) method_26825(class_5134.field_23716); }
    public boolean method_29504() { return health <= 0.0F; }
    public void method_6025(float p0) { if (health > 0.0F) method_6033(health + p0); }
    public boolean isAlive() { return !method_31481() && !method_29504(); }

    @Override
    public boolean method_5643(class_1282 p0, float p1) {
        if (method_5679(p0) || method_37908().field_9236 || method_29504()) return false;
        class_1297 source = p0.method_5529();
        if (source instanceof class_1309) method_6015((class_1309) source);
        // Takes the full amount with no armor reduction and no hurt cooldown; in the game, a hit
        // soon after another counts only by its excess over the last one.
        method_6033(health - p1);
        if (method_29504()) method_6078(p0);
        return true;
    }

    public void method_6078(class_1282 p0) {
        if (method_31481() || dead) return;
        // Only sets the flag; the game's onDeath also drops loot and experience and sends the
        // death status.
        dead = true;
    }

    public void method_6015(class_1309 p0) { attacker = p0; }
    public class_1309 method_6065() { return attacker; }
    public boolean method_18395(class_1309 p0) { return p0.isAlive(); }
    public boolean method_6121(class_1297 p0) { return false; }
    protected void method_6087(class_1297 p0) { p0.method_5697(this); }

    public boolean method_6057(class_1297 p0) {
        if (p0.method_37908() != method_37908()) return false;
        class_243 from = method_33571(), to = p0.method_33571();
        if (to.method_1022(from) > 128.0) return false;
        class_3965 hit = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        return hit.method_17783() == class_239.class_240.field_1333;
    }

    // ----- attributes
    public class_1324 method_5996(class_1320 p0) {
        // An attribute the type lacks gets an instance at its default value here, while the game
        // returns null and reading that attribute's value throws.
        return attributes.computeIfAbsent(p0, a -> new class_1324(a, a.getDefaultValue()));
    }
    public double method_26825(class_1320 p0) { return method_5996(p0).getValue(); }

    // ----- status effects
    public boolean method_6059(class_1291 p0) { return activeStatusEffects.containsKey(p0); }
    public class_1293 method_6112(class_1291 p0) { return activeStatusEffects.get(p0); }
    public Collection<class_1293> getStatusEffects() { return Collections.unmodifiableCollection(activeStatusEffects.values()); }

    // A new effect goes in; an existing one is replaced by a stronger or longer one.
    public boolean method_6092(class_1293 p0) {
        class_1293 old = activeStatusEffects.get(p0.getEffectType());
        // Replaces the old effect outright; the game may keep the replaced effect hidden under the
        // new one and restore it when the new one ends.
        if (old == null || p0.method_5578() > old.method_5578() || (p0.method_5578() == old.method_5578() && p0.getDuration() > old.getDuration())) {
            activeStatusEffects.put(p0.getEffectType(), p0);
            return true;
        }
        return false;
    }

    public boolean method_6016(class_1291 p0) { return activeStatusEffects.remove(p0) != null; }

    // Each effect runs its own update; expired ones are removed (an effect may remove itself meanwhile).
    protected void tickStatusEffects() {
        for (class_1291 type : new ArrayList<>(activeStatusEffects.keySet())) {
            class_1293 inst = activeStatusEffects.get(type);
            if (inst == null) continue;
            if (!inst.update(this) && activeStatusEffects.get(type) == inst) activeStatusEffects.remove(type);
        }
    }

    // ----- equipment and hands
    public class_1799 method_6118(class_1304 p0) {
        class_1799 stack = equipment.get(p0);
        return stack != null ? stack : class_1799.field_8037;
    }
    @Override
    public void method_5673(class_1304 p0, class_1799 p1) { equipment.put(p0, p1); }
    public class_1799 method_5998(class_1268 p0) { return method_6118(p0 == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    public void method_6104(class_1268 p0) { handSwinging = true; preferredHand = p0; }
    public boolean isHandSwinging() { return handSwinging; }
    public class_1268 getPreferredHand() { return preferredHand; }
    public void method_6019(class_1268 p0) { activeHand = p0; activeItemStack = method_5998(p0); }
    public void clearActiveItem() { activeHand = null; activeItemStack = class_1799.field_8037; }
    public class_1268 getActiveHand() { return activeHand; }
    public boolean method_6115() { return !activeItemStack.isEmpty(); }
    public class_1799 method_6030() { return activeItemStack; }
    public boolean method_6039() { return false; }
    public boolean method_6113() { return false; }
    public class_1799 method_18808(class_1799 p0) { return class_1799.field_8037; }

    // ----- sounds and small hooks (plain)
    protected class_3414 method_6011(class_1282 p0) { return null; }
    protected class_3414 method_6002() { return null; }
    public float method_6017() { return 1.0F; }
    public boolean method_6094() { return false; }
    public class_1309.class_6823 method_39760() { return new class_6823(null, null); }
    protected void method_23328() { }
    /**
     * A fixed 0.42 upward, ignoring the jump boost effect and the block jump factor that the game
     * adds.
     */
    public void method_6043() { class_243 v = method_18798(); method_18800(v.field_1352, 0.42, v.field_1350); }
    public class_5819 method_6051() { return field_5974; }
    public boolean method_6109() { return false; }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("Health", health);
        nbt.method_10569("DeathTime", deathTime);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Sets health directly, without clamping it to max health, unlike the game, which goes
        // through setHealth.
        if (nbt.method_10545("Health")) health = nbt.method_10583("Health");
        deathTime = nbt.method_10550("DeathTime");
    }

    public static class class_6823 {
        private final class_3414 small;
        private final class_3414 big;

        public class_6823(class_3414 small, class_3414 big) {
            this.small = small;
            this.big = big;
        }

        public class_3414 small() { return small; }
        public class_3414 big() { return big; }
    }
}
