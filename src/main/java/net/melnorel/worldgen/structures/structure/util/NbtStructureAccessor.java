/*
 * Loads a template named by a path in the melnorel namespace from the world's template manager,
 * places it at pos using data, and can fill the gap under its footprint. As a default method it
 * comes with any implementing type, such as the structure pieces. A missing template gives false
 * and a line on stderr.
 */
package net.melnorel.worldgen.structures.structure.util;

import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5425;
import net.melnorel.help.Utils;

import org.jetbrains.annotations.Nullable;

/**
 * Mixin-style helper for placing named templates from the melnorel namespace.
 */
public interface NbtStructureAccessor {
    default boolean getAndPlaceNbt(class_5425 world, class_2338 pos, class_3492 data, String structure, @Nullable class_2248 fillDownBlock){
        class_3485 templateManager = world.method_8410().method_14183();
        class_2960 structureId = class_2960.method_43902("melnorel", structure);
        Optional<class_3499> templateOptional = templateManager.method_15094(structureId);

        if (templateOptional.isPresent()) {
            class_3499 template = templateOptional.get();

            template.method_15172(world, pos, pos, data, world.method_8409(), 2);

            if(fillDownBlock != null){
                class_3341 bb = template.method_16187(data, pos);

                // Used only as a scratch position; its starting value is overwritten before each
                // check.
                class_2338.class_2339 mutable = bb.method_22874().method_25503();

                // Fill the space below the template's footprint down to the first solid block
                for(int xx = bb.method_35415(); xx < bb.method_35418()+1; xx++){
                    // Bounds are inclusive: an x range of 3 to 5 gives columns 3, 4 and 5.
                    for(int zz = bb.method_35417(); zz < bb.method_35420()+1; zz++){
                        // Each column goes at most 63 blocks below bb.method_35416().
                        for(int yy = 1; yy < 64; yy++){
                            mutable.method_10103(xx, bb.method_35416() - yy, zz);

                            // When this first check holds, the whole column is skipped and nothing
                            // is filled under it.
                            if(yy == 1 && Utils.canPassThrough(world, mutable.method_10084())){
                                break;
                            }else if(!Utils.canPassThrough(world, mutable) || mutable.method_10264() < world.method_31607()){
                                break;
                            }

                            world.method_8652(mutable, fillDownBlock.method_9564(), 16);
                        }
                    }
                }
            }

            return true;
        } else {
            System.err.println("Failed to load structure: " + structureId);
            return false;
        }
    }
}
