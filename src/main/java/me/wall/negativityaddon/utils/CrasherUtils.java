/*
 * Returns true when the coordinate pairs (x, z) and (x1, z1) exactly match one of several fixed
 * combinations. In each listed combination the second pair is the negation of the first. Every
 * comparison uses exact double equality, so a value that differs even in its last bit matches
 * nothing.
 */
package me.wall.negativityaddon.utils;

public class CrasherUtils {
    public boolean isCrashing(double x, double z, double x1, double z1) {
        if (x == 9412.0 && z == 9412.0 && x1 == -9412.0 && z1 == -9412.0) {
            return true;
        }

        if (x == 9412.0 && z == 9412.0 && x1 == -9412.0 && z1 == -9412.0) {
            return true;
        }

        if (x == 500000 && z == 500000 && x1 == -500000 && z1 == -500000){
            return true;
        }

        // These literals must match bit for bit, so an input of exactly 500000.0 skips this branch
        // and is caught by the one written with 500000.0.
        if (x == 500000.00000000006 && z == 499999.99999999994 && x1 == -500000.00000000006 && z1 == -499999.99999999994) {
            return true;
        }

        if (x == 499999.9999999999 && z == 500000.0 && x1 == -499999.9999999999 && z1 == -500000.0) {
            return true;
        }

        if (x == 500000.0 && z == 500000.0 && x1 == -500000.0 && z1 == -500000.0) {
            return true;
        }

        if (x == 500000.00000000023 && z == 500000.00000000023 && x1 == -500000.00000000023 && z1 == -500000.00000000023) {
            return true;
        }

        return false;
    }
}
