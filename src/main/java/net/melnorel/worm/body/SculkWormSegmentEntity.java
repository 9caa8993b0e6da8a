/*
 * Implements one body segment of a worm that follows a separate SculkWormEntity held in worm, and
 * is removed or killed along with it. Each tick it chooses between damped hovering, falling under
 * gravity and a tunnel mode that breaks small blocks; it also hops up ledges and plays a decaying
 * side-to-side roll when its sculk is activated. Skin, chain index, glow brightness, roll start,
 * tunnel mode, sculk and link flags live in synced tracked data, which the model and renderer read
 * together with the roll angles. Damage and healing are passed on to the worm, and many vanilla
 * movement, riding and despawn hooks are overridden to do nothing.
 */
package net.melnorel.worm.body;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1569;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2369;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2482;
import net.minecraft.class_2487;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7260;
import net.melnorel.SculkWorm;
import net.melnorel.help.Materials;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.BP;
import net.melnorel.worm.SculkWormEntity;
import net.melnorel.worm.sculk.Sculked;

public class SculkWormSegmentEntity extends class_1314 implements Sculked, class_1569 {
    public final class_1937 world;
    /**
     * Ticks spent in tunnel mode, counted up to a cap of 20 and reset to 0 when the segment
     * reaches open space; read through getTunnelTransitionTime.
     */
    private int tunnelTransitionTicks = 0;
    /**
     * Cleared here, together with the tunnel counter, whenever tunnel mode ends.
     */
    public boolean exitTunnelWhenPossible = false;
    /**
     * Current and previous roll angle in degrees; the model interpolates between the two by the
     * partial tick.
     */
    private float bodyRoll = 0;
    private float prevBodyRoll = 0;
    /**
     * Direction of the current swing (true swings toward negative angles) and how many swings the
     * current roll has completed.
     */
    private boolean rollBack = false;
    private int rolls = 0;
    /**
     * Owning worm; it is null after loading from NBT, and a segment with no worm discards itself
     * once it is older than five ticks.
     */
    public SculkWormEntity worm = null;
    public boolean playHitSound = false;
    /**
     * When true, damage to this segment is not forwarded to the worm.
     */
    public boolean bodyDamage = false;

    /**
     * SKIN_TYPE selects the texture, SEGMENT_NUM is the position in the chain used for render
     * scale and layering, and SCULK_BRIGHTNESS is the glow alpha.
     */
    public static final class_2940<Integer> SKIN_TYPE = class_2945.method_12791(SculkWormSegmentEntity.class, class_2943.field_13327);
    public static final class_2940<Integer> SEGMENT_NUM = class_2945.method_12791(SculkWormSegmentEntity.class, class_2943.field_13327);
    public static final class_2940<Float> SCULK_BRIGHTNESS = class_2945.method_12791(SculkWormSegmentEntity.class, class_2943.field_13320);
    public static final class_2940<Boolean> START_ROLL = class_2945.method_12791(SculkWormSegmentEntity.class, class_2943.field_13323);
    public static final class_2940<Boolean> TUNNEL_MODE = class_2945.method_12791(SculkWormSegmentEntity.class, class_2943.field_13323);
    public static final class_2940<Boolean> SCULK_ACTIVE = class_2945.method_12791(SculkWormSegmentEntity.class, class_2943.field_13323);
    /**
     * Mirrors worm != null so the link is visible through tracked data; the server tick keeps it
     * in step.
     */
    public static final class_2940<Boolean> HAS_WORM = class_2945.method_12791(SculkWormSegmentEntity.class, class_2943.field_13323);

    public SculkWormSegmentEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 2;
        this.world = world;
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Each tracked key needs a default registered here before it is read or written.
        this.field_6011.method_12784(SEGMENT_NUM, 0);
        this.field_6011.method_12784(SKIN_TYPE, 0);
        this.field_6011.method_12784(SCULK_BRIGHTNESS, 0F);
        this.field_6011.method_12784(START_ROLL, false);
        this.field_6011.method_12784(TUNNEL_MODE, false);
        this.field_6011.method_12784(SCULK_ACTIVE, false);
        this.field_6011.method_12784(HAS_WORM, false);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Server-side link handling: the segment takes on its worm's removal reason and its death,
        // so the chain never outlives the worm.
        if (!world.field_9236){
            if (worm != null){
                if (!method_5841().method_12789(HAS_WORM)){
                    method_5841().method_12778(HAS_WORM, true);
                }
                if (worm.method_31481())
                    method_31745(worm.method_35049());
                if (!method_29504() && worm.method_29504())
                    method_5768();
            } else if (method_5841().method_12789(HAS_WORM)){
                method_5841().method_12778(HAS_WORM, false);
            }
            
            // A segment still unlinked after its first five ticks is discarded, for example one
            // reloaded from NBT, because loading clears worm.
            if (this.field_6012 > 5 && !method_5841().method_12789(HAS_WORM)){
                this.method_31472();
            }
        }

        this.handleParticles();

        // fall or stay in the air
        if (!getTunnelMode()) {
            // Dividing vertical velocity by 1.5 every tick damps it, e.g. -0.9 becomes -0.6, then
            // -0.4.
            double blockAddition = 1.5;
            Utils.setVelocityY(this, this.method_18798().field_1351 / blockAddition);
            boolean fallingFar = true;
            // Scans the block at the segment and the four below it; fallingFar stays true only if
            // all five are passable.
            for (int i = 0; i < 5; i++) {
                class_2248 block = this.world.method_8320(this.method_24515().method_10087(i)).method_26204();
                if (!Utils.canPassThrough(block)){
                    fallingFar = false;
                    break;
                }
            }
            // Gravity is switched on when there is ground within those five blocks and off over a
            // longer drop, so the segment hovers over deep gaps.
            if (this.method_5740() && !fallingFar) // fall
                this.method_5875(false);
            else if (!this.method_5740() && fallingFar) // stop falling
                this.method_5875(true);
        } else {
            // In tunnel mode, small blocks at the segment are broken on the server, the transition
            // counter rises to its cap of 20, and gravity stays off.
            if (!this.world.field_9236) this.breakBlocks();
            if (tunnelTransitionTicks < 20) tunnelTransitionTicks++;
            if (!this.method_5740()) this.method_5875(true);
            // check for open air
            class_2248 inside = this.method_36601().method_26204();
            // Reaching a passable block ends tunnel mode; on clients setTunnelMode does nothing,
            // so only the server changes the tracked value, while the local counter and flag reset
            // on both sides.
            if (Utils.canPassThrough(inside)){
                this.setTunnelMode(false);
                this.tunnelTransitionTicks = 0;
                this.exitTunnelWhenPossible = false;
            }
        }

        // jump things up
        if (!this.getTunnelMode() && (!Utils.canPassThrough(this.method_36601().method_26204()) || this.field_5976)){

            // Sets vertical velocity to 0.14 when the segment is inside a non-passable block or
            // blocked sideways, but only if the block above is passable and the block inside is
            // not one of the three listed block classes.
            if (this.notTooSteepToClimb()) {

                boolean move = true;
                if (this.method_36601().method_26204() instanceof class_2482 ||
                        this.method_36601().method_26204() instanceof class_2533 ||
                        this.method_36601().method_26204() instanceof class_2369) {
                    move = false;
                }

                if (move) {
                    Utils.setVelocityY(this, .14);
                }
            }
        }

        // Brightness is binary, 1 while sculk is active and 0 otherwise, and the server writes it
        // to tracked data every tick; the glow layer uses it as alpha.
        float brightness = this.sculkActive() ? 1.0F : 0.0F;
        if (!world.field_9236) {
            this.setSculkBrightness(brightness);
            // if body health is below max, and attached to worm, and worm isn't dead: set health to max
            if (this.method_6032() < this.method_6063() && this.worm != null && !this.worm.method_29504() && !this.worm.method_31481()) {
                // Together with the damage cap in method_5643, this keeps the segment alive for as
                // long as its worm lives.
                this.method_6033(this.method_6063());
            }
        }

        // Saved before the update so the model can interpolate within the tick.
        this.prevBodyRoll = this.bodyRoll;
        // Each completed swing lowers the step by 3 and the limit by 2, so swing r moves 15-3r
        // degrees per tick until it passes 10-2r. Starting at 0 and heading positive, the angle
        // runs 15, 3, -9, 0, 9, 3, -3, -9, -6, -3, 0, 3; the fifth swing then resets it to 0,
        // picks a random next direction and clears START_ROLL.
        if (this.shouldStartRoll()){
            int goal = 10; // degrees
            int inc = 15; // how quickly to get to each goal
            for (int i = 0; i < this.rolls; i++){
                inc -= 3;
                goal -= 2;
            }
            this.bodyRoll += this.rollBack ? -inc : inc;
            if ((this.rollBack && this.bodyRoll < -goal) || (!rollBack && this.bodyRoll > goal)){
                this.rolls++;
                this.rollBack = !this.rollBack;
                if (this.rolls == 5) {
                    this.rolls = 0;
                    this.rollBack = this.field_5974.method_43056();
                    this.bodyRoll = 0;
                    this.setStartRoll(false);
                }
            }
        }

    }

    /**
     * Breaks the block at the segment's position, with drops, only when Materials classifies it as
     * decoration, web, wiring or rails.
     */
    private void breakBlocks(){
        if (!this.world.field_9236) {
            if (Materials.isDecoration(method_36601()) ||
                    Materials.isWeb(method_36601()) ||
                    Materials.isWiring(method_36601()) ||
                    Materials.isRails(method_36601())) {
                this.world.method_22352(this.method_24515(), true);
            }
        }
    }

    /**
     * Called on both sides from the tick, but every particle spawn is guarded so it happens only
     * on the client.
     */
    private void handleParticles(){
        // tunnel mode particles
        if (this.getTunnelMode() && !Utils.canPassThrough(this.world.method_8320(BP.of(this.method_23317(), this.method_23320(), this.method_23321())).method_26204())) {

            // check world vicinity for non solid
            boolean exposed = false;
            // The segment counts as exposed if any of the six neighbouring blocks is passable.
            for (class_2350 dir : class_2350.values()) {
                if (Utils.canPassThrough(this.world.method_8320(this.method_24515().method_10093(dir)).method_26204()))
                    exposed = true;
            }

            if (exposed) {
                // Spawns ten particles of the block state at the segment, each offset up to 1.5
                // per axis from the eye position, with speed up to 1/12 per axis (nextFloat
                // divided by 12, random sign).
                int particleSpeed = 12; // lower number increases speed
                for (int i = 0; i < 10; i++) {
                    if (this.world.field_9236) {
                        class_243 vec = this.method_33571().method_1031(this.field_5974.method_43057() * 1.5d * (this.field_5974.method_43056() ? -1 : 1),
                                this.field_5974.method_43057() * 1.5d * (this.field_5974.method_43056() ? -1 : 1),
                                this.field_5974.method_43057() * 1.5d * (this.field_5974.method_43056() ? -1 : 1));
                        this.world.method_8406(
                                new class_2388(class_2398.field_11217, this.method_36601()),
                                vec.field_1352,
                                vec.field_1351,
                                vec.field_1350,
                                this.field_5974.method_43057() / particleSpeed * (this.field_5974.method_43056() ? -1 : 1),
                                this.field_5974.method_43057() / particleSpeed * (this.field_5974.method_43056() ? -1 : 1),
                                this.field_5974.method_43057() / particleSpeed * (this.field_5974.method_43056() ? -1 : 1)
                        );
                    }
                }
            }
        }

        // While the segment and the block above it are both water, the client spawns one
        // motionless particle within 0.5 of the eye position, on about one tick in four.
        if (this.method_36601().method_26204() == class_2246.field_10382 &&
            this.world.method_8320(this.method_24515().method_10084()).method_26204() == class_2246.field_10382 &&
            this.world.field_9236 && this.field_5974.method_43048(4) == 0){
            class_243 vec = this.method_33571().method_1031(this.field_5974.method_43057() / 2.0f * (this.field_5974.method_43056() ? -1 : 1),
                    this.field_5974.method_43057() / 2.0f * (this.field_5974.method_43056() ? -1 : 1),
                    this.field_5974.method_43057() / 2.0f * (this.field_5974.method_43056() ? -1 : 1)
            );
            this.world.method_8406(class_2398.field_11247, vec.field_1352, vec.field_1351, vec.field_1350, 0, 0, 0);
        }
    }

    /**
     * Climbing is allowed only when the block directly above the segment's position is passable.
     */
    private boolean notTooSteepToClimb(){
        return Utils.canPassThrough(this.world.method_8320(this.method_24515().method_10086(1)).method_26204());
    }

    @Override
    public void activateSculk() {
        // Only the change from inactive to active starts a roll, so repeated activation does not
        // restart it.
        if (!sculkActive()){
            this.setStartRoll(true);
            this.setSculkActive(true);
        }

    }

    @Override
    public void deactivateSculk() {
        if (sculkActive()){
            this.setSculkActive(false);
        }
    }

    @Override
    public class_2338 blockPosReference() {
        return this.method_24515();
    }

    public float getBodyRoll(){
        return this.bodyRoll;
    }

    public float getPrevBodyRoll(){
        return this.prevBodyRoll;
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    /**
     * Plays the worm step sound on about one step in ten, never on liquid states, with pitch
     * between 0.4 and 0.6.
     */
    protected void method_5712(class_2338 pos, class_2680 state) {
        if (!Materials.isLiquid(state) && this.field_5974.method_43048(10) == 0)
            this.method_5783(SculkWorm.WORM_STEP, 0.5F, 0.4F + (this.field_5974.method_43057() / 5));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // These three damage sources are ignored outright.
        if (source == this.world.method_48963().method_48822() ||
                source == this.world.method_48963().method_48823() ||
                source == this.world.method_48963().method_48827())
            return false;

        // The hit is forwarded to the worm unless bodyDamage is set: the full amount when
        // source.method_5529() is non-null, and one fifth otherwise (10 becomes 2). While the worm
        // lives, the segment itself takes at most max health minus 1, so it cannot die before the
        // worm.
        if (this.worm != null) {
            if (!bodyDamage){
                this.worm.method_5643(source, amount / (source.method_5529() != null ? 1 : 5));
            }

            return super.method_5643(source, this.worm.method_29504() ? amount : Math.min(amount, this.method_6063() - 1)); // kill worm first!
        }
        // A segment with no worm takes no damage.
        return false;
    }

    /**
     * Healing goes to the worm, and only while the worm's health is above zero; the segment's own
     * health is left untouched.
     */
    public void method_6025(float amount) {
        if (this.worm == null) return;
        float health = this.worm.method_6032();
        if (health > 0.0F) {
            this.worm.method_6033(health + amount);
        }
    }

    protected boolean method_5860(class_1297 entity) {
        return false;
    }


    @Override
    public boolean method_5873(class_1297 entity, boolean force) {
        return false;
    }

    public void method_5842() {
    }

    protected void method_5746() {
    }

    public void method_5790() {
    }

    protected boolean method_5876() {
        return false;
    }

    public boolean method_5799() {
        return false;
    }

    @Override
    public void method_6043() {
    }

    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    protected void method_23328() {
    }

    /**
     * The same sound is used for both entries of the fall sound pair.
     */
    public class_1309.class_6823 method_39760() {
        return new class_1309.class_6823(class_3417.field_42593, class_3417.field_42593);
    }

    @Override
    public void method_5697(class_1297 entity) {
        // Runs when another entity collides with this one: non-Sculked entities are pushed, a
        // segment far enough ahead in the chain lifts this one, and living entities may be marked
        // as targets.
        this.method_6087(entity);
        // A later segment is lifted by 0.1 over an earlier one when the index gap is greater than
        // 2 (greater than 3 beyond segment 7) and the space above is open; e.g. segment 9 rises
        // over segment 5 (5 < 6) but not over segment 6.
        int layerDistance = this.getSegmentNum() > 7 ? 3 : 2;
        if (entity instanceof SculkWormSegmentEntity && !this.getTunnelMode() && ((SculkWormSegmentEntity) entity).getSegmentNum() < this.getSegmentNum() - layerDistance && Utils.canPassThrough(this.world.method_8320(method_24515().method_10084()).method_26204())) {
            Utils.setVelocityY(this, 0.1);
        }

        // mark nearby living entities as targets
        if (entity instanceof class_1309 && !(entity instanceof Sculked) && !(entity instanceof class_7260) &&
                this.worm != null &&
                this.field_5974.method_43048(10) == 0 &&
                !this.worm.targetedEntities.contains(entity) &&
                !this.worm.invalidTargetStatus((class_1309) entity) &&
                !entity.method_31481() && !((class_1309) entity).method_29504()) {
            // Marking happens on a 1 in 10 roll per collision and skips Sculked and class_7260
            // entities, entities already listed, entities the worm rejects, and removed or dead
            // ones, so this path adds no duplicates.
            this.worm.targetedEntities.add((class_1309) entity);
        }
    }

    protected void method_6087(class_1297 entity) {
        // Sculked entities are not pushed here; every other entity is asked to push away from this
        // segment.
        if (!(entity instanceof Sculked))
            entity.method_5697(this);
    }

    public boolean method_5947() {
        return this.method_17326();
    }

    public boolean method_17326() {
        return false;
    }

    public boolean method_31746() {
        return false;
    }

    public boolean method_5974(double distanceSquared) {
        return false;
    }

    public boolean method_5822() {
        return false;
    }

    @Override
    public boolean method_33189() {
        return true;
    }

    public int getTunnelTransitionTime(){
        return this.tunnelTransitionTicks;
    }

    public void setTunnelMode(boolean tunnel){
        // Tracked tunnel mode is written only on the server; client calls have no effect.
        if (!this.world.field_9236)
            this.method_5841().method_12778(TUNNEL_MODE, tunnel);
    }

    public boolean getTunnelMode(){
        return this.method_5841().method_12789(TUNNEL_MODE);
    }

    public void setSkinType(int skinType){
        this.method_5841().method_12778(SKIN_TYPE, skinType);
    }

    public int getSkinType(){
        return this.method_5841().method_12789(SKIN_TYPE);
    }

    public void setSculkBrightness(float brightness){
        this.method_5841().method_12778(SCULK_BRIGHTNESS, brightness);
    }

    public float getSculkBrightness(){
        return this.method_5841().method_12789(SCULK_BRIGHTNESS);
    }

    /**
     * The segment index drives the render scale and the layering rule in method_5697.
     */
    public void setSegmentNum(int segmentNum){
        this.method_5841().method_12778(SEGMENT_NUM, segmentNum);
    }

    public int getSegmentNum(){
        return this.method_5841().method_12789(SEGMENT_NUM);
    }

    public void setStartRoll(boolean start){
        this.method_5841().method_12778(START_ROLL, start);
    }

    private boolean shouldStartRoll(){
        return this.method_5841().method_12789(START_ROLL);
    }

    public void setSculkActive(boolean active){
        this.method_5841().method_12778(SCULK_ACTIVE, active);
    }

    @Override
    public boolean sculkActive(){
        return this.method_5841().method_12789(SCULK_ACTIVE);
    }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        return super.method_5647(nbt);
    }

    @Override
    public void method_5651(class_2487 nbt) {
        super.method_5651(nbt);
        // The worm link is not saved, so a loaded segment starts unlinked and the tick discards it
        // after five ticks unless a worm is assigned first.
        this.worm = null;
    }

    @Override
    public boolean removalReference() {
        return this.method_31481();
    }

    public boolean method_5640(double distance) {
        double d = 1.2;
        if (Double.isNaN(d)) {
            d = 1.0;
        }
        // d becomes 1.2 × 64 × method_5824(), and the expression compares distance against d
        // squared; with a multiplier of 1 the bound is 76.8² = 5898.24.
        return distance < (d *= 64.0 * method_5824()) * d;
    }

    public boolean method_6094() {
        return true;
    }

}
