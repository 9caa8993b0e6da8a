/*
 * Turns a list of ModelPartHelper trees into textured model data by walking the parts one depth
 * level at a time. The first pass attaches every listed part to the root. Each later pass attaches
 * the children collected in the previous pass to the part data built for their parent. After each
 * pass, the part list and the part-data-to-helper map are replaced with the next level's versions,
 * and the walk ends on the first level where no part has children.
 */
package net.melnorel.model_helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

@Environment(EnvType.CLIENT)
public class TexturedModelDataCreator {
    /**
     * Parts on the current level. getTMD replaces this list as it walks down, so after a call it
     * holds the deepest level reached rather than the list given to the constructor.
     */
    ArrayList<ModelPartHelper> partList = new ArrayList<>();
    /**
     * Maps each part data built on the previous level back to its helper, so the next level can
     * find its parents through their children lists.
     */
    Map<class_5610, ModelPartHelper> partDataMap = new HashMap<>();
    int textureHeight, textureWidth;

    public TexturedModelDataCreator(ArrayList<ModelPartHelper> list, int textureWidth, int textureHeight){
        this.partList = list;
        this.textureHeight = textureHeight;
        this.textureWidth = textureWidth;
    }

    /**
     * Example: the list holds only body, whose children are [head], and head has no children. Pass
     * one adds body under the root and moves on to [head]. Pass two finds body as head's parent,
     * adds head under it, sees no children and stops. The initial list must hold only top-level
     * parts, because every part in it is attached to the root. A cycle among child links keeps the
     * loop running forever, and a second call starts from the saved state instead of the original
     * list.
     */
    public class_5607 getTMD(){
        class_5609 modelData = new class_5609();
        class_5610 rootPartData = modelData.method_32111();
        boolean stopGeneratingChildren = false;
        boolean firstBase = true;
        while(!stopGeneratingChildren) {
            boolean noMoreChildren = true;
            ArrayList<ModelPartHelper> replacementPartList = new ArrayList<>();
            Map<class_5610, ModelPartHelper> replacementPartDataMap = new HashMap<>();
            for (ModelPartHelper basePart : this.partList) {
                if(firstBase){
                    class_5606 cubes = class_5606.method_32108();
                    for(CubeData data : basePart.cubes){
                        // Each cuboid sets its own u, v and mirror flag before its box is added. A
                        // dilation of zero or below uses class_5605.field_27715 instead of a new
                        // class_5605.
                        cubes.method_32101(data.getU(), data.getV()).method_32106(data.getMirror()).method_32098
                                (data.getOriginX(), data.getOriginY(), data.getOriginZ(), data.getSizeX(), data.getSizeY(), data.getSizeZ(), data.getDilation() > 0.0f ? new class_5605(data.getDilation()) : class_5605.field_27715);
                    }
                    // Pivot doubles are narrowed to float; the rotation angles are passed through
                    // unchanged.
                    class_5610 basePartData = rootPartData.method_32117(basePart.name, cubes, class_5603.method_32091((float)basePart.pivot.field_1352, (float)basePart.pivot.field_1351, (float)basePart.pivot.field_1350, basePart.pitch, basePart.yaw, basePart.roll));
                    replacementPartDataMap.put(basePartData, basePart);
                }else{
                    // A part listed as a child of several previous-level parts is added under each
                    // of them.
                    for (class_5610 partData : this.partDataMap.keySet()) {
                        if (this.partDataMap.get(partData).children.contains(basePart)) {
                            class_5606 cubes = class_5606.method_32108();
                            for(CubeData data : basePart.cubes){
                                cubes.method_32101(data.getU(), data.getV()).method_32106(data.getMirror()).method_32098
                                        (data.getOriginX(), data.getOriginY(), data.getOriginZ(), data.getSizeX(), data.getSizeY(), data.getSizeZ(), data.getDilation() > 0.0f ? new class_5605(data.getDilation()) : class_5605.field_27715);
                            }
                            class_5610 basePartData = partData.method_32117(basePart.name, cubes, class_5603.method_32091((float)basePart.pivot.field_1352, (float)basePart.pivot.field_1351, (float)basePart.pivot.field_1350, basePart.pitch, basePart.yaw, basePart.roll));
                            replacementPartDataMap.put(basePartData, basePart);
                        }
                    }
                }
                // Children are queued for the next pass even if this part found no parent and was
                // not attached on this pass.
                if (!basePart.children.isEmpty()) {
                    noMoreChildren = false;
                    for (ModelPartHelper child : basePart.children) {
                        replacementPartList.add(child);
                    }
                }
            }
            // The last level processed stays in partList, because the swap happens only when more
            // children exist.
            if(noMoreChildren){
                stopGeneratingChildren = true;
            }else{
                this.partList = replacementPartList;
                this.partDataMap = replacementPartDataMap;
                firstBase = false;
            }

        }
        // Texture size is passed as width, then height.
        return class_5607.method_32110(modelData, this.textureWidth, this.textureHeight);
    }
}
