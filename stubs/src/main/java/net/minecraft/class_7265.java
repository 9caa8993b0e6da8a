// Stand-in for Minecraft's VehicleInventory (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public interface class_7265 {
    boolean method_31481();
    class_1937 method_37908();
    class_243 method_19538();
}
