/*
 * Base for structures whose placement is never refused here: subclasses supply a block position
 * and add pieces at it, and this class joins the two into one result.
 */
package net.melnorel.worldgen.structures.structure.base;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_3195;
import net.minecraft.class_6626;

public abstract class CustomSimpleStructure extends class_3195 {
    public CustomSimpleStructure(class_3195.class_7302 config) {
        super(config);
    }


    /**
     * pos is computed once and captured by the callback, so addPieces later sees that same
     * position; the Optional is never empty.
     */
    public Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context){
        class_2338 pos = this.getStructureBlockPos(context);

        return Optional.of(new class_3195.class_7150(pos, (collector) -> {
            this.addPieces(collector, context, pos);
        }));
    }


    protected abstract void addPieces(class_6626 collector, class_3195.class_7149 context, class_2338 pos);

    public abstract class_2338 getStructureBlockPos(class_3195.class_7149 context);
}
