/*
 * Network payload carrying an entity id, a constricted flag, and the current and previous body
 * pitch. ID names it melnorel:warden_ref_sync. CODEC writes the four fields in component order and
 * reads them back in that order.
 */
package net.melnorel.warden;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record WardenRefPayload(int entityId,boolean constricted,float bodyPitch,float prevBodyPitch) implements class_8710 {
	public static final class_8710.class_9154<WardenRefPayload> ID=new class_8710.class_9154<>(class_2960.method_60655("melnorel","warden_ref_sync"));
	public static final class_9139<class_9129, WardenRefPayload> CODEC= class_9139.method_56905(
		class_9135.field_49675,WardenRefPayload::entityId,
		class_9135.field_48547,WardenRefPayload::constricted,
		class_9135.field_48552,WardenRefPayload::bodyPitch,
		class_9135.field_48552,WardenRefPayload::prevBodyPitch,
		WardenRefPayload::new
	);

	/**
	 * Returns the shared ID, which links this payload type to its codec.
	 */
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
