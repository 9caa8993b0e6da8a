/*
 * Network payload that carries a player id, an origin position and a delay. ID names it
 * melnorel:sensor_helmet_sync, and CODEC writes the three fields in declaration order and rebuilds
 * them in that same order, so any change must keep the order.
 */
package net.melnorel.network.packet;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SensorHelmetSyncPayload(int playerId,class_2338 origin,int delay) implements class_8710 {
	public static final class_8710.class_9154<SensorHelmetSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("melnorel","sensor_helmet_sync"));
	public static final class_9139<class_9129, SensorHelmetSyncPayload> CODEC = class_9139.method_56436(
		class_9135.field_49675,SensorHelmetSyncPayload::playerId,
		class_2338.field_48404.method_56430(),SensorHelmetSyncPayload::origin,
		class_9135.field_49675,SensorHelmetSyncPayload::delay,
		SensorHelmetSyncPayload::new
	);

	/**
	 * Returns the shared ID, which links this payload type to its codec when it is sent or
	 * received.
	 */
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
