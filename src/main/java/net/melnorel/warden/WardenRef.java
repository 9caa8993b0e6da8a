/*
 * Accessors a class_7260 is cast to by WardenData, for its constricted flag and current and
 * previous body pitch.
 */
package net.melnorel.warden;

public interface WardenRef {
    boolean isConstricted();

    void setConstricted(boolean constricted);

    float getBodyPitch();

    void setBodyPitch(float pitch);

    float getPrevBodyPitch();

    void setPrevBodyPitch(float pitch);
}
