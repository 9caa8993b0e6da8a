/*
 * Base structure piece that hands extra saved data to subclass hooks and can place named templates
 * through NbtStructureAccessor. New pieces start at pos with a given size and facing; loaded
 * pieces are rebuilt from nbt.
 */
package net.melnorel.worldgen.structures.structure.base;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_3418;
import net.minecraft.class_3773;
import net.minecraft.class_6625;
import net.melnorel.help.Utils;
import net.melnorel.worldgen.structures.structure.util.NbtStructureAccessor;

public abstract class CustomSimpleStructurePiece extends class_3418 implements NbtStructureAccessor {

    protected CustomSimpleStructurePiece(class_3773 type, class_2338 pos, int xSize, int ySize, int zSize, boolean randomizeBaseDirection) {
        // With randomizeBaseDirection false the facing is always class_2350.field_11043; otherwise
        // Utils.randomHorizontal() chooses it.
        super(type, pos.method_10263(), pos.method_10264(), pos.method_10260(), xSize, ySize, zSize, randomizeBaseDirection ? Utils.randomHorizontal() : class_2350.field_11043);
    }


    protected CustomSimpleStructurePiece(class_3773 type, class_2487 nbt) {
        super(type, nbt);
        // readCustomNbt runs before subclass field initializers, so those initializers overwrite
        // any value it sets on the same fields.
        this.readCustomNbt(nbt);
    }

    protected void method_14943(class_6625 context, class_2487 nbt) {
        super.method_14943(context, nbt);

        // Custom data goes into the same compound after the superclass's fields, so its keys must
        // match what readCustomNbt reads and must not clash.
        this.writeCustomNbt(nbt);
    }


    protected abstract void writeCustomNbt(class_2487 nbt);
    protected abstract void readCustomNbt(class_2487 nbt);
}
