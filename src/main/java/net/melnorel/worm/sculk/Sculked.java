package net.melnorel.worm.sculk;

import net.minecraft.class_2338;

/**
 * A sculk creature: its sculk can be switched on and off, and it reports where it stands and
 * whether it is gone.
 */
public interface Sculked {

    /**
     * Implementations choose where this state lives; InfectedZombieEntity keeps it in a synced
     * tracker flag.
     */
    void activateSculk();

    void deactivateSculk();

    boolean sculkActive();

    class_2338 blockPosReference();

    boolean removalReference();

}
