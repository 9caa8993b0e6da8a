/*
 * Exposes an init method with an empty body; calling it does nothing.
 */
package net.melnorel.worldgen.structures;

public class SculkWormStructures {
    public static void init(){
    }
}
