/*
 * Client-only particle that attaches itself to a Bioluminescence block at its spawn position.
 * Nothing about the block is read in the constructor. On the first tick the particle reads that
 * block for its colour, a centred offset and a per-id placement from getPixels, and takes its
 * lifetime from the block's frequency. After that, each tick removes the particle once the bound
 * block stops being Bioluminescence, and it fades the alpha in and out.
 */
package net.melnorel.particle.biolume;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.melnorel.block.base.biolume.Bioluminescence;
import net.melnorel.help.Utils;
import net.melnorel.help.tools.MutableTriplet;
import net.melnorel.particle.IndependentAngleParticle;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class BiolumeParticle extends IndependentAngleParticle {
	private boolean init=false;
	private Bioluminescence bio=null;
	private class_2338 boundBlockPos=null;
	private final int id;
	private Optional<Boolean> face=Optional.empty();

	/**
	 * sx and sy are reused as the initial angles and sz as the pixel id. Motion is zeroed, and the
	 * lifetime of 25 applies only until the first tick sets it. Alpha starts at 0 so the fade-in
	 * begins from invisible.
	 */
	public BiolumeParticle(class_638 clientWorld, double x, double y, double z, double sx, double sy, double sz, class_4002 provider) {
		super(clientWorld, x, y, z, sx, sy, sz);
		this.angleX= (float) sx;
		this.angleY= (float) sy;
		this.method_34753(0.0,0.0,0.0);
		this.id=(int) sz;
		this.method_18140(provider);
		this.method_3077(25);
		this.field_17867=0.32f;
		this.field_3841=0.0f;
	}

	@Environment(EnvType.CLIENT)
	public static class DefaultFactory implements class_707<class_2400> {
		private final class_4002 spriteProvider;

		public DefaultFactory(class_4002 spriteProvider) { this.spriteProvider = spriteProvider; }

		@Override
		public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double sx, double sy, double sz) {
			return new BiolumeParticle(clientWorld,x,y,z,sx,sy,sz,spriteProvider);
		}
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17829;
	}

	@Override
	public void method_3070() {
		super.method_3070();

		if(!this.init){
			// The block is read at the spawn position before the particle is moved, so the
			// particle must be spawned inside the block.
			class_2680 state=this.field_3851.method_8320(this.getBlockPos());
			class_2248 block=state.method_26204();
			if(!(block instanceof Bioluminescence)){
				this.method_3085();
				return;
			}

			this.bio=(Bioluminescence) block;
			Vector3f color=this.bio.getBiolumeGlowColor(this.field_3851,state,this.getBlockPos());
			this.boundBlockPos=this.getBlockPos();
			this.field_3861=color.x;
			this.field_3842=color.y;
			this.field_3859=color.z;
			class_243 vec=this.bio.getBlockOffsetForBiolume(field_3851,state,this.getBlockPos());
			// Moves the particle to the block centre plus the block's offset. The pixel offset
			// below is added on top of this.
			this.method_3063(this.getBlockPos().method_10263()+0.5+vec.field_1352,this.getBlockPos().method_10264()+0.5+vec.field_1351,this.getBlockPos().method_10260()+0.5+vec.field_1350);
			MutableTriplet<class_243,class_243,Boolean> triplet=this.bio.getPixels(state).getVectorsAndAngles(id);
			// A null placement for this id ends the particle before init is set, so it never tries
			// again.
			if(triplet==null){
				this.method_3085();
				return;
			}
			// A gives a position offset, B gives the two angles, and C gives the face flag used
			// for one-sided rendering.
			this.field_3874+=triplet.getA().field_1352; this.field_3854+=triplet.getA().field_1351; this.field_3871+=triplet.getA().field_1350;
			this.angleX= (float) triplet.getB().field_1352; this.angleY= (float) triplet.getB().field_1351;
			this.face=Optional.of(triplet.getC());

			// The lifetime becomes three times the frequency: a frequency of 20 gives 60 ticks.
			this.method_3077(this.bio.getBiolumeFrequency()*3);

			this.init=true;
		}
		// Runs on every tick, so breaking or replacing the bound block removes the particle.
		if(this.boundBlockPos == null || !(this.field_3851.method_8320(this.boundBlockPos).method_26204() instanceof Bioluminescence)) this.method_3085();
		if(this.field_3866 < 5) return;
		// When light at the position reaches 15 the age jumps to the last 50 ticks, so the
		// fade-out starts at once.
		if(field_3851.method_22339(this.getBlockPos()) >= 15 && this.field_3866 < this.method_3082() - 50) this.field_3866=this.method_3082() - 50;
		// fade in during the first ticks, fade out before expiring
		if(this.field_3866 < 50){
			// Alpha rises by 0.018 per tick from age 5 to 49. Over those 45 ticks it climbs to
			// 0.81, and the value applied is clamped to 0..1.
			this.field_3841=(float) (this.field_3841+0.018);
			this.method_3083(class_3532.method_15363(this.field_3841,0.0f,1.0f));
		}
		if(this.field_3866 > this.method_3082() - 50){
			this.field_3841=(float) (this.field_3841-0.018);
			this.method_3083(class_3532.method_15363(this.field_3841,0.0f,1.0f));
		}
	}

	@Override
	protected int method_3068(float tint) {
		// Returns the fixed Utils.GLOW value and ignores the tint, so the brightness does not
		// depend on the surrounding light.
		return Utils.GLOW;
	}

	@Override
	protected Optional<Boolean> oneSidedRendering(){
		// Empty until the first tick has finished its setup.
		return this.face;
	}
}
