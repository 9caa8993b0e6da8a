/*
 * Wraps a set of block states made with of(); getBlocks returns the stored array itself, not a
 * copy.
 */
package net.melnorel.worldgen.features.util;

import net.minecraft.class_2680;

public class BlockCatalog {
    private final class_2680[] blocks;


    private BlockCatalog(class_2680... blocks){
        this.blocks = blocks;
    }


    public class_2680[] getBlocks() {
        return blocks;
    }


    public static BlockCatalog of(class_2680... blocks){
        return new BlockCatalog(blocks);
    }
}
