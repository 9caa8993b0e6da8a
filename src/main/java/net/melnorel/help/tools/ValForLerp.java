/*
 * Mutable pair of a current and a previous angle, stored exactly as given with no wrapping;
 * setAngles replaces both at once, while setAngle and setPrevAngle change one and leave the other
 * untouched.
 */
package net.melnorel.help.tools;

public class ValForLerp {

    private float ang;
    private float prev_ang;

    public ValForLerp(float ang, float prev_ang) {
        this.ang = ang;
        this.prev_ang = prev_ang;
    }

    public float getAngle() {
        return this.ang;
    }
    public float getPrevAngle() {
        return this.prev_ang;
    }

    public void setAngles(float next, float prev) {
        this.ang = next;
        this.prev_ang = prev;
    }

    public void setAngle(float f) {
        this.ang = f;
    }

    public void setPrevAngle(float f) {
        this.prev_ang = f;
    }

}
