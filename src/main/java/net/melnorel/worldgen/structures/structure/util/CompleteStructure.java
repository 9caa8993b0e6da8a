/*
 * Describes one structure: an id, a class, a registry key and a StructureConfigHelper fixed at
 * construction, plus a structure instance supplied later through createStructure. getStructure
 * returns null until that happens.
 */
package net.melnorel.worldgen.structures.structure.util;

import net.minecraft.class_3195;
import net.minecraft.class_5321;

public class CompleteStructure {
    private final Class<? extends class_3195> structureClass;
    private final class_5321<class_3195> key;
    private final String id;
    private final StructureConfigHelper config;
    private class_3195 struct;



    public CompleteStructure(String id, Class<? extends class_3195> structure, class_5321<class_3195> key, StructureConfigHelper config){
        this.struct = null;
        this.structureClass = structure;
        this.key = key;
        this.id = id;
        this.config = config;
    }


    public Class<? extends class_3195> getStructureClass() {
        return this.structureClass;
    }

    public class_5321<class_3195> getStructureKey() {
        return this.key;
    }

    public StructureConfigHelper getStructureConfig() {
        return this.config;
    }

    public String getId() {
        return id;
    }

    public void createStructure(class_3195 struct){
        // Write-once: after a non-null value is stored, later calls are ignored; passing null
        // leaves it unset, so a later call can still set it.
        if(this.struct == null){
            this.struct = struct;
        }
    }

    public class_3195 getStructure(){
        return this.struct;
    }
}
