// Stand-in for Minecraft's SculkPatchFeature (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_7140 extends class_3031<class_7141> {
    public class_7140(Codec<class_7141> codec) { super(codec); }

    /** The game's patch growth is not stood in for; the mod's mixin replaces this at HEAD. */
    @Override
    public boolean method_13151(class_5821<class_7141> context) { return false; }
}
