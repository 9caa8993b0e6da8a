/*
 * Groups four public float constants named for mandible states: closed, digging, open and roar.
 */
package net.melnorel.worm;

public class WormMangle {
    public static final float mandible_base_closed = 1.3f;
    public static final float mandible_base_digging = 1.1f;
    public static final float mandible_base_open = 0.6f;
    public static final float mandible_base_roar =  0.045f;
}
