// Stand-in for Minecraft's SculkPatchFeatureConfig (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

/** charge count, amount per charge, spread attempts, growth rounds, spread rounds, extra rare growths, catalyst chance */
public record class_7141(int comp_553, int comp_554, int comp_555, int comp_556, int comp_557, class_6017 comp_685, float comp_558)
        implements class_3037 {
}
