/*
 * A thrown grenade entity that, after method_7488 reports a hit, stops moving, rises a little and
 * pulls nearby living entities toward itself, then knocks back and damages those within a closer
 * range before removing itself. createGrenade builds it from a thrower and a stack, and records
 * whether the stack carries class_1893.field_9124, which later decides whether hit targets get
 * method_5639(10). method_5773 drives the whole sequence from sonicTimer, which only counts once
 * method_7488 has set landed. explode and suckIn use the same entity filter and differ only in
 * radius and in how they set velocity.
 */
package net.melnorel.item.sculk.projectile;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_5712;
import net.melnorel.help.Utils;
import net.melnorel.registries.SculkWormEntities;
import net.melnorel.registries.SculkWormItems;
import net.melnorel.registries.SculkWormParticleTypes;

public class SonicGrenadeEntity extends class_3857 {
	/**
	 * Set once in the constructor; every particle, sound, entity query and event call below goes
	 * through this reference.
	 */
	public final class_1937 world;
	private boolean landed = false;
	private int sonicTimer = 0;
	/**
	 * Holds the block height of the last hit, truncated to int. The rising step in method_5773
	 * stops once the entity is 2.5 above this value.
	 */
	private int groundY = Integer.MAX_VALUE;
	private boolean hasFireAspect = false;

	public SonicGrenadeEntity(class_1299<? extends class_3857> entityType, class_1937 world) {
		super(entityType, world);
		this.world = world;
	}

	public static SonicGrenadeEntity createGrenade(class_1299<? extends class_3857> entityType, class_1309 livingEntity, class_1799 stack) {
		SonicGrenadeEntity grenade = new SonicGrenadeEntity(entityType, livingEntity.method_37908());
		// method_8225 returns the level of that enchantment on the stack, and any level above zero
		// counts, so level 1 and level 3 behave the same.
		boolean fire = class_1890.method_8225(class_1893.field_9124, stack) > 0;
		if (fire) {
			grenade.hasFireAspect = true;
		}
		grenade.method_7432(livingEntity);
		return grenade;
	}

	@Override
	public void method_5773() {
		super.method_5773();

		world.method_8406(class_2398.field_38004, (method_23317() + field_5974.method_43057() / 4) - field_5974.method_43057() / 4, (method_23318() + 0.2) + field_5974.method_43057() / 4 - field_5974.method_43057() / 4, (method_23321() + field_5974.method_43057() / 4) - field_5974.method_43057() / 4, 0, 0, 0);

		// Timeline after landing, counted in calls: call 1 plays a sound and the rising particle,
		// calls 6 to 39 rise and pull entities in, call 30 adds a particle when world.field_9236
		// is set, and call 40 plays a second sound, explodes and calls method_31472.
		if (landed) {
			// Velocity is zeroed on each call once landed, so the only change in position comes
			// from the direct method_23327 step below.
			method_18800(0, 0, 0);

			sonicTimer++;
			if (sonicTimer > 50) {
				method_31472();
				return;
			}
			if (sonicTimer == 30 && world.field_9236) {
				world.method_8466(class_2398.field_38908, true, method_23317(), method_23318() + 0.1, method_23321(), 0, 0, 0);
			}
			// Checked before the call-1 and rise branches and ends in a return, so from call 40 on
			// the entity explodes without moving or pulling again.
			if (sonicTimer >= 40) {
				if (sonicTimer == 40) {
					Utils.playSound(null, world, method_24515(), class_3417.field_38830, class_3419.field_15248, 2, 0.8f + world.field_9229.method_43057() / 3);
				}
				explode();
				method_31472();
				// Emits class_5712.field_28178 at the block position, with method_24921 as the
				// source, after method_31472 has already been called.
				world.method_33596(this.method_24921(), class_5712.field_28178, this.method_24515());
				return;
			}
			if (sonicTimer == 1) {
				Utils.playSound(null, world, method_24515(), class_3417.field_38831, class_3419.field_15248, 2, 0.8f + world.field_9229.method_43057() / 3);
				if (world.field_9236) {
					world.method_8466(SculkWormParticleTypes.SONIC_GRENADE_RISING, true, method_23317(), method_23318(), method_23321(), 0, 0, 0);
				}
			}
			if (sonicTimer > 5) {
				// Rises 0.12 per call while below groundY + 2.5, unless its own block is passable
				// and the block above it is not. For example, a hit at y 64.7 gives groundY 64, so
				// it climbs until y 66.5.
				if (method_23318() < groundY + 2.5 && (!Utils.canPassThrough(world.method_8320(method_24515()).method_26204()) || Utils.canPassThrough(world.method_8320(method_24515().method_10084()).method_26204()))) {
					method_23327(method_23317(), method_23318() + 0.12, method_23321());
				}
				suckIn();
			}
		}
	}

	/**
	 * Sets each filtered entity's velocity to one thirteenth of its offset to a point 1 above the
	 * grenade, inside the bounding box grown by 6. An entity 6.5 blocks east gets x velocity −0.5.
	 */
	private void suckIn() {
		List<class_1297> list = world.method_8333(this, method_5829().method_1014(6.0D), entity -> entity instanceof class_1309 && !Utils.inInvalidMode(entity) && entity.method_5864() != SculkWormEntities.SCULK_SEGMENT && entity.method_5864() != SculkWormEntities.MELNOREL && entity.method_5864() != class_1299.field_38095 && entity.method_5864() != class_1299.field_6119 && entity.method_5864() != class_1299.field_6116 && entity.method_5864() !=  SculkWormEntities.SCULK_WATCHER);
		for (class_1297 ent : list) {
			double dx = method_23317() - ent.method_23317();
			double dy = method_23318() + 1 - ent.method_23318();
			double dz = method_23321() - ent.method_23321();
			ent.method_18800(dx / 13, dy / 13, dz / 13);
			ent.field_6037 = true;
		}
	}

	/**
	 * Inside the box grown by 3, class_1657 entities get 1.2 times their offset plus 1.2 upward;
	 * others get half their offset plus 0.5 upward. A non-class_1657 entity 2 blocks east and
	 * level gets (1, 0.5, 0), a class_1657 gets (2.4, 1.2, 0), and each takes 7 damage.
	 */
	private void explode() {
		List<class_1297> list = world.method_8333(this, method_5829().method_1014(3.0D), entity -> entity instanceof class_1309 && !Utils.inInvalidMode(entity) && entity.method_5864() != SculkWormEntities.SCULK_SEGMENT && entity.method_5864() != SculkWormEntities.MELNOREL && entity.method_5864() != class_1299.field_38095 && entity.method_5864() != class_1299.field_6119 && entity.method_5864() != class_1299.field_6116 && entity.method_5864() !=  SculkWormEntities.SCULK_WATCHER);
		for (class_1297 ent : list) {
			double dx = ent.method_23317() - method_23317();
			double dy = ent.method_23318() - method_23318();
			double dz = ent.method_23321() - method_23321();
			if (ent instanceof class_1657) {
				ent.method_18800(dx * 1.2, dy + 1.2, dz * 1.2);
			} else {
				ent.method_18800(dx / 2, dy / 2 + 0.5, dz / 2);
			}
			ent.field_6037 = true;
			int damage = 7;
			ent.method_5643(ent.method_48923().method_48821(this), damage);
			if (this.hasFireAspect) {
				ent.method_5639(10);
			}
		}
	}

	@Override
	protected void method_7488(class_239 hitResult) {
		super.method_7488(hitResult);
		if (!landed) {
			landed = true;
		}
		groundY = (int)hitResult.method_17784().method_10214();
		float inc = 0.1f;
		method_23327(method_23317(), (method_23318() + inc), method_23321());
		this.field_5960 = true;
	}

	@Override
	protected class_1792 method_16942() {
		return SculkWormItems.SONIC_GRENADE;
	}

	@Override
	protected float method_7490() {
		return 0.08f;
	}

	@Override
	public void method_5651(class_2487 nbt) {
		super.method_5651(nbt);
		method_31472();
	}

}
