// Stand-in for Minecraft's NavigationType (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public enum class_10 { LAND, WATER, AIR }
