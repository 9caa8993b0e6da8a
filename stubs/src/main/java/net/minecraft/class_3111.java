// Stand-in for Minecraft's DefaultFeatureConfig (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_3111 implements class_3037 {
    public static final Codec<class_3111> field_24893 = Codec.unit(class_3037.field_13603);
}
