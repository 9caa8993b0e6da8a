/*
 * Holds the editable description of one model part: its name, pivot, cuboids, rotation angles in
 * radians and child parts. Each part adds itself to a caller-supplied list when it is built, and
 * the add and set methods fill it in. TexturedModelDataCreator later reads the list and the child
 * links and turns them into nested model part data.
 */
package net.melnorel.model_helper;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;

//All angles are in radians
@Environment(EnvType.CLIENT)
public class ModelPartHelper {
    public String name;
    public class_243 pivot = new class_243(0, 0, 0);
    public List<CubeData> cubes = new ArrayList<>();
    public float pitch;
    public float yaw;
    public float roll;
    public ArrayList<ModelPartHelper> children = new ArrayList<>();
    /**
     * Texture offset used by addCuboidGlobalUV. The two-argument constructor sets both to -1.
     */
    private final int singleCubeU;
    private final int singleCubeV;

    //partList is used to add a new part to the list
    public ModelPartHelper(ArrayList<ModelPartHelper> partList, String name){
        // A null list skips registration. TexturedModelDataCreator still reaches such a part if it
        // is passed to another part's addChild.
        if(partList != null) partList.add(this);
        this.name = name;
        this.singleCubeU = -1;
        this.singleCubeV = -1;
    }

    public ModelPartHelper(ArrayList<ModelPartHelper> partList, String name, int u, int v){
        if(partList != null) partList.add(this);
        this.name = name;
        this.singleCubeU = u;
        this.singleCubeV = v;
    }

    /**
     * Replaces the pivot vector instead of changing the existing one.
     */
    public void setPivot(float px, float py, float pz){
        pivot = new class_243(px, py, pz);
    }

    public void addCuboid(int u, int v, float originX, float originY, float originZ, float sizeX, float sizeY, float sizeZ,
                          float dilation, boolean mirror){
        cubes.add(new CubeData(originX, originY, originZ, sizeX, sizeY, sizeZ, u, v, dilation, mirror));
    }

    public void addCuboid(int u, int v, float originX, float originY, float originZ, float sizeX, float sizeY, float sizeZ,
                          float dilation){
        cubes.add(new CubeData(originX, originY, originZ, sizeX, sizeY, sizeZ, u, v, dilation, false));
    }
    /**
     * Uses the u and v given to the four-argument constructor, with no mirroring.
     */
    public void addCuboidGlobalUV(float originX, float originY, float originZ, float sizeX, float sizeY, float sizeZ,
                          float dilation){
        cubes.add(new CubeData(originX, originY, originZ, sizeX, sizeY, sizeZ, singleCubeU, singleCubeV, dilation, false));
    }

    public void setRotateAngle(float x, float y, float z){
        pitch = x;
        yaw = y;
        roll = z;
    }

    /**
     * A part that is already present is ignored. ModelPartHelper does not override equals, so the
     * check compares identity.
     */
    public void addChild(ModelPartHelper part){
        if(!children.contains(part)) children.add(part);
    }
}
