/*
 * Holds horizontal and vertical scale multipliers, which default to 1 each, and prints them as
 * "1.0x1.0".
 */
package app.animation;

public class ScaleFactor {
    public float scaleX;
    public float scaleY;

    public ScaleFactor() {
        scaleX = 1.0F;
        scaleY = 1.0F;
    }

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public String toString() {
        return scaleX + "x" + scaleY;
    }
}
