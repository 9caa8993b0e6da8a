/*
 * Pairs a placement value with a structure key and derives from that key a structure-set key in
 * the class_7924.field_41248 registry. The set key is computed once in the constructor from the
 * structure key's path.
 */
package net.melnorel.worldgen.structures.structure.util;

import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_5321;
import net.minecraft.class_6872;
import net.minecraft.class_7059;
import net.minecraft.class_7924;

public class StructureSetHelper {
    private final class_6872 placer;
    private final class_5321<class_3195> structureKey;
    /**
     * Fixed at construction; getKey returns this derived key.
     */
    private final class_5321<class_7059> key;


    private StructureSetHelper(class_6872 placer, class_5321<class_3195> structureKey){
        this.placer = placer;
        this.structureKey = structureKey;
        // For example, a structure path of "nest" gives the set key "melnorel:nest_set"; the
        // namespace is always melnorel, whatever the structure's own namespace.
        this.key = createStructureSetKey(this.structureKey.method_29177().method_12832()+"_set");
    }

    public class_6872 getPlacingData(){
        return this.placer;
    }

    public class_5321<class_3195> getStructureKey() {
        return structureKey;
    }

    public class_5321<class_7059> getKey() {
        return key;
    }



    public static StructureSetHelper of(class_6872 placer, class_5321<class_3195> structureKey){
        return new StructureSetHelper(placer, structureKey);
    }



    private static class_5321<class_7059> createStructureSetKey(String id){
        // Since only the path is used, two structures with the same path in different namespaces
        // get the same set key.
        return class_5321.method_29179(class_7924.field_41248, class_2960.method_43902("melnorel", id));
    }
}
