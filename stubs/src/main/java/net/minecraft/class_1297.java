// Stand-in for Minecraft's Entity (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 implements class_5568, class_1275 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    public double field_6014;
    public double field_6036;
    public double field_5969;
    public float field_5982;
    public boolean field_5976;
    public boolean field_6037;
    public boolean field_5960;
    public class_5819 field_5974 = class_5819.method_43047();
    public int field_6012;
    public class_2945 field_6011;

    private final class_1299<?> type;
    private final class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    private double x, y, z;
    private class_243 velocity = new class_243(0.0, 0.0, 0.0);
    private float yaw, pitch, headYaw, bodyYaw;
    private boolean onGround, noGravity, sneaking, invisible, invulnerable, silent;
    private int fireTicks;
    private float stepHeight;
    private class_4050 pose = class_4050.field_18076;
    private class_5529 removalReason;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_2561 customName;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945(this);
        this.method_5693();
    }

    // ----- host tick driver: previous position, age++, tick() (passengers tick through their vehicle)
    public void hostTick() {
        if (vehicle != null) return;
        resetPrev();
        field_6012++;
        method_5773();
        tickPassengers();
    }

    private void hostTickRiding() {
        // In the game a passenger that is removed or no longer on this vehicle is made to stop
        // riding; here it is only skipped.
        if (method_31481() || vehicle == null) return;
        resetPrev();
        field_6012++;
        method_5842();
        tickPassengers();
    }

    private void tickPassengers() {
        for (class_1297 p : new ArrayList<>(passengers)) p.hostTickRiding();
    }

    private void resetPrev() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_5982 = yaw;
    }

    /**
     * The game's base tick, with its fire countdown, starts here; in this stub it is empty.
     */
    public void method_5773() { }

    public void method_5842() {
        method_18800(0.0, 0.0, 0.0);
        method_5773();
        if (vehicle != null) vehicle.method_5865(this, (e, px, py, pz) -> e.method_30634(px, py, pz));
    }

    protected void method_5693() { }

    protected void method_5652(class_2487 nbt) { }

    protected void method_5749(class_2487 nbt) { }

    // ----- identity, type, world, removal
    public int method_5628() { return id; }
    /** Host: gives a client-side copy the id of the server entity it mirrors. */
    public void hostSetId(int id) { this.id = id; }
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public class_8109 method_48923() { return world.method_48963(); }
    public class_2945 method_5841() { return field_6011; }
    public boolean method_31481() { return removalReason != null; }
    public class_1297.class_5529 method_35049() { return removalReason; }

    /**
     * The game keeps the first reason, leaves the vehicle only for destroying reasons and has the
     * world call method_36209; here repeat calls do nothing and both happen at once.
     */
    public void method_31745(class_1297.class_5529 p0) {
        if (removalReason == null && p0 != null) {
            removalReason = p0;
            removeAllPassengers();
            method_36209();
        }
    }

    private void removeAllPassengers() {
        for (class_1297 p : new ArrayList<>(passengers)) p.method_5848();
        method_5848();
    }

    public void method_36209() { }
    public void method_31472() { method_31745(class_5529.field_26999); }
    public void method_5768() { method_31745(class_5529.KILLED); }
    public boolean method_31746() { return (removalReason == null || removalReason.shouldSave) && vehicle == null; }
    public boolean method_31747() { return false; }
    public boolean method_5709() { return false; }
    public boolean method_7325() { return false; }

    // ----- position, rotation, velocity
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public int method_31477() { return (int) Math.floor(x); }
    public int method_31478() { return (int) Math.floor(y); }
    public int method_31479() { return (int) Math.floor(z); }
    public class_2338 method_24515() { return new class_2338(method_31477(), method_31478(), method_31479()); }
    public class_1923 method_31476() { return new class_1923(method_31477() >> 4, method_31479() >> 4); }
    public class_2680 method_36601() { return world.method_8320(method_24515()); }

    public void method_23327(double p0, double p1, double p2) { x = p0; y = p1; z = p2; }
    /**
     * The game also resets the previous position and angles here; this stub only sets the
     * position.
     */
    public void method_30634(double p0, double p1, double p2) { method_23327(p0, p1, p2); }
    public void method_33574(class_243 p0) { method_23327(p0.field_1352, p0.field_1351, p0.field_1350); }
    public void method_5859(double p0, double p1, double p2) { method_5808(p0, p1, p2, yaw, pitch); }

    public void method_5808(double p0, double p1, double p2, float p3, float p4) {
        method_23327(p0, p1, p2);
        field_6014 = p0;
        field_6036 = p1;
        field_5969 = p2;
        method_36456(p3);
        method_36457(p4);
        field_5982 = p3;
    }

    public void method_5725(class_2338 p0, float p1, float p2) {
        method_5808(p0.method_10263() + 0.5, p0.method_10264(), p0.method_10260() + 0.5, p1, p2);
    }

    public float method_36454() { return yaw; }
    public void method_36456(float p0) { yaw = p0; }
    public float method_36455() { return pitch; }
    public void method_36457(float p0) { pitch = p0; }
    public float method_5791() { return headYaw; }
    public void method_5847(float p0) { headYaw = p0; }
    public float method_43078() { return bodyYaw; }
    public void method_5636(float p0) { bodyYaw = p0; }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 p0) { velocity = p0; }
    public void method_18800(double p0, double p1, double p2) { velocity = new class_243(p0, p1, p2); }

    // Unit vector along pitch and yaw (degrees).
    public class_243 method_5828(float p0) {
        // The game interpolates pitch and yaw by the tick delta; here the argument is ignored and
        // the current angles are used.
        float f = pitch * ((float) Math.PI / 180.0F);
        float g = -yaw * ((float) Math.PI / 180.0F);
        float h = (float) Math.cos(g), i = (float) Math.sin(g), j = (float) Math.cos(f), k = (float) Math.sin(f);
        return new class_243(i * j, -k, h * j);
    }

    // Horizontal facing from yaw: 0 south, 1 west, 2 north, 3 east.
    public class_2350 method_5755() {
        switch ((int) Math.floor(yaw / 90.0 + 0.5) & 3) {
            case 0: return class_2350.field_11035;
            case 1: return class_2350.field_11039;
            case 2: return class_2350.field_11043;
            default: return class_2350.field_11034;
        }
    }

    public float method_5739(class_1297 p0) { return (float) Math.sqrt(method_5649(p0.x, p0.y, p0.z)); }

    public double method_5649(double p0, double p1, double p2) {
        double dx = x - p0, dy = y - p1, dz = z - p2;
        return dx * dx + dy * dy + dz * dz;
    }

    // ----- dimensions, pose, box
    public class_4048 method_18377(class_4050 p0) { return type.getDimensions(); }
    public float method_17681() { return method_18377(pose).width; }
    public float method_17682() { return method_18377(pose).height; }
    public class_238 method_5829() { return method_18377(pose).getBoxAt(x, y, z); }
    public class_4050 method_18376() { return pose; }
    public void method_18380(class_4050 p0) { pose = p0; }
    public boolean method_41328(class_4050 p0) { return pose == p0; }
    public float method_18381(class_4050 p0) { return method_18377(p0).height * 0.85F; }
    public double method_23320() { return y + method_18381(pose); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public double method_23323(double p0) { return y + method_17682() * p0; }
    public double method_23319() { return method_23323(field_5974.method_43058()); }
    public double method_23322(double p0) { return x + method_17681() * (2.0 * field_5974.method_43058() - 1.0) * p0; }
    public double method_23325(double p0) { return z + method_17681() * (2.0 * field_5974.method_43058() - 1.0) * p0; }
    public boolean method_5640(double p0) {
        double d = method_5829().method_995();
        if (Double.isNaN(d)) d = 1.0;
        d *= 64.0 * method_5824();
        return p0 < d * d;
    }
    public double method_5824() { return 1.0; }

    // ----- flags
    public boolean method_24828() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean p0) { noGravity = p0; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5767() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean method_21749() { return sneaking; }
    protected boolean method_5776() { return false; }
    public boolean method_33189() { return false; }
    public boolean method_5799() { return false; }
    public boolean method_5869() { return false; }
    public void method_5790() { }
    protected boolean method_5876() { return false; }
    protected void method_5746() { }
    public boolean method_5822() { return true; }
    public int method_5850() { return 3; }
    public float method_49476() { return stepHeight; }
    public void setStepHeight(float stepHeight) { this.stepHeight = stepHeight; }
    public void method_5665(class_2561 p0) { customName = p0; }
    public class_2561 getCustomName() { return customName; }
    public boolean method_16914() { return customName != null; }

    public int method_20802() { return fireTicks; }
    public void method_20803(int p0) { fireTicks = p0; }
    public void method_5639(int p0) {
        // The game shortens this for living entities by fire protection; here 3 seconds always
        // gives 60 ticks.
        if (!type.isFireImmune() && fireTicks < p0 * 20) fireTicks = p0 * 20;
    }

    // ----- damage
    public boolean method_5643(class_1282 p0, float p1) { return false; }
    public boolean method_5747(float p0, float p1, class_1282 p2) { return false; }

    public boolean method_5679(class_1282 p0) {
        // The game tests damage type tags and creative-player sources; here only identity with
        // four fixed sources from the world counts.
        if (method_31481()) return true;
        class_8109 sources = method_48923();
        if (invulnerable && p0 != sources.method_48829() && p0 != sources.method_51847()) return true;
        return type.isFireImmune() && (p0 == sources.method_48813() || p0 == sources.method_48817());
    }

    // ----- riding
    public class_1297 method_5854() { return vehicle; }
    public boolean method_5765() { return vehicle != null; }
    public boolean method_5782() { return !passengers.isEmpty(); }
    public List<class_1297> method_5685() { return Collections.unmodifiableList(passengers); }
    public class_1309 method_5642() { return null; }
    protected boolean method_5860(class_1297 p0) { return !method_5715(); }

    public boolean method_5873(class_1297 p0, boolean p1) {
        // Unlike the game, there is no riding cooldown and no vehicle-side acceptance check, which
        // by default allows one passenger; here any number can mount.
        if (p0 == vehicle || p0 == this) return false;
        for (class_1297 v = p0.vehicle; v != null; v = v.vehicle) if (v == this) return false;
        if (!p1 && !method_5860(p0)) return false;
        if (vehicle != null) method_5848();
        method_18380(class_4050.field_18076);
        vehicle = p0;
        p0.passengers.add(this);
        return true;
    }

    public void method_5848() {
        if (vehicle != null) {
            class_1297 v = vehicle;
            vehicle = null;
            v.passengers.remove(this);
        }
    }

    public void method_5865(class_1297 p0, class_1297.class_4738 p1) {
        // The game adds overridable mounted and passenger height offsets; here the seat is fixed
        // at 0.75 of the vehicle's height.
        if (passengers.contains(p0)) p1.accept(p0, x, y + method_17682() * 0.75, z);
    }

    // ----- misc hooks (plain: nothing happens)
    public void method_5674(class_2940<?> p0) { }
    public void method_5783(class_3414 p0, float p1, float p2) {
        if (!silent) world.method_43129(null, this, p0, class_3419.field_15254, p1, p2);
    }
    protected void method_5712(class_2338 p0, class_2680 p1) { }
    public void method_5673(class_1304 p0, class_1799 p1) { }
    public void method_42147(java.util.function.BiConsumer<class_5715<?>, class_3218> p0) { }
    public void method_5837(class_3222 p0) { }
    public void method_5742(class_3222 p0) { }
    public void method_5697(class_1297 p0) { }

    public class_1542 method_5699(class_1799 p0, float p1) {
        // The game also gives the dropped item its default pickup delay; this stub does not.
        if (p0.isEmpty() || world.field_9236) return null;
        class_1542 item = new class_1542(world, x, y + p1, z, p0);
        world.method_8649(item);
        return item;
    }

    // ----- NBT: base fields around the subclass's own (doubles kept exact as strings)
    public class_2487 method_5647(class_2487 p0) {
        // The game stores Pos and Motion as lists of doubles and a Rotation list; here they are
        // comma-joined strings, so the formats differ.
        p0.method_10582("Pos", x + "," + y + "," + z);
        p0.method_10582("Motion", velocity.field_1352 + "," + velocity.field_1351 + "," + velocity.field_1350);
        p0.method_10548("Yaw", yaw);
        p0.method_10548("Pitch", pitch);
        p0.method_10556("OnGround", onGround);
        p0.method_10569("Fire", fireTicks);
        p0.method_10556("NoGravity", noGravity);
        p0.method_10556("Invulnerable", invulnerable);
        p0.method_10556("Silent", silent);
        method_5652(p0);
        return p0;
    }

    public void method_5651(class_2487 p0) {
        // The game zeroes any motion component larger than 10 in size and rejects a non-finite
        // position; here parsed values are used as they are.
        if (p0.method_10545("Pos")) {
            double[] pos = parse(p0.method_10558("Pos"));
            method_23327(pos[0], pos[1], pos[2]);
            field_6014 = pos[0];
            field_6036 = pos[1];
            field_5969 = pos[2];
        }
        if (p0.method_10545("Motion")) {
            double[] v = parse(p0.method_10558("Motion"));
            method_18800(v[0], v[1], v[2]);
        }
        yaw = p0.method_10583("Yaw");
        pitch = p0.method_10583("Pitch");
        field_5982 = yaw;
        onGround = p0.method_10577("OnGround");
        fireTicks = p0.method_10550("Fire");
        noGravity = p0.method_10577("NoGravity");
        invulnerable = p0.method_10577("Invulnerable");
        silent = p0.method_10577("Silent");
        method_5749(p0);
    }

    private static double[] parse(String s) {
        String[] parts = s.split(",");
        return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2])};
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type + ", id=" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }

    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }

    public enum class_5529 {
        field_26999(false),
        KILLED(false),
        UNLOADED_TO_CHUNK(true);

        final boolean shouldSave;

        class_5529(boolean shouldSave) { this.shouldSave = shouldSave; }
    }
}
