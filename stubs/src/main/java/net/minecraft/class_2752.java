// Stand-in for Minecraft's EntityPassengersSetS2CPacket (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2752 implements class_2596<class_2602> {
    private final int id;
    private final int[] passengerIds;

    /** Host constructor: the vehicle's entity id and its passengers' ids. */
    public class_2752(int id, int... passengerIds) { this.id = id; this.passengerIds = passengerIds.clone(); }

    public int method_11841() { return id; }
    public int[] getPassengerIds() { return passengerIds.clone(); }
}
