/*
 * Immutable description of one cuboid: ten final fields set once by the constructor, each read
 * back through its own getter, with no check on sizes or dilation.
 */
package net.melnorel.model_helper;

/**
 * One cuboid of a model part: origin, size, texture offset, dilation and mirror, as
 * TexturedModelDataCreator hands them to the part builder.
 */
public class CubeData {

    private final float originX;
    private final float originY;
    private final float originZ;
    private final float sizeX;
    private final float sizeY;
    private final float sizeZ;
    /**
     * u and v are the only int fields; every other number here is a float.
     */
    private final int u;
    private final int v;
    private final float dilation;
    private final boolean mirror;

    /**
     * Six floats come first, origin then size, so swapped arguments still compile; callers must
     * keep x, y, z order in both groups, then pass u, v, dilation and mirror.
     */
    public CubeData(float originX, float originY, float originZ, float sizeX, float sizeY, float sizeZ, int u, int v,
                    float dilation, boolean mirror) {
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.u = u;
        this.v = v;
        this.dilation = dilation;
        this.mirror = mirror;
    }

    public float getOriginX() {
        return this.originX;
    }
    public float getOriginY() {
        return this.originY;
    }
    public float getOriginZ() {
        return this.originZ;
    }
    public float getSizeX() {
        return this.sizeX;
    }
    public float getSizeY() {
        return this.sizeY;
    }
    public float getSizeZ() {
        return this.sizeZ;
    }
    public int getU() {
        return this.u;
    }
    public int getV() {
        return this.v;
    }
    public float getDilation() {
        return this.dilation;
    }
    public boolean getMirror() {
        return this.mirror;
    }

}
