/*
 * Classifies one speed value by exact comparison against fixed double constants, which are grouped
 * into several methods. isSpeedFromClient ORs all the groups, so it returns true for a value
 * matching any listed constant. Every other value returns false, including 0 and NaN. The class
 * holds no state, so its methods can be called in any order on any instance.
 */
package me.wall.negativityaddon.utils;

public class SpeedUtils {
    /**
     * True only when speed equals one of these seven literals exactly, and a value that differs in
     * its last digit falls through to false.
     */
    public boolean isSkidSpeed(double speed) {

        if (speed == 0.5392000007629392) {
            return true;
        }

        if (speed ==  0.0036683476245116253) {
            return true;
        }

        if (speed ==  0.041250971269619185) {
            return true;
        }

        if (speed ==  0.10499999999999687) {
            return true;
        }

        if (speed == .04920000053942175) {
            return true;
        }

        if (speed == .1392000022530553) {
            return true;
        }

        if (speed == 0.03574175769253074) {
            return true;
        }

        return false;
    }

    public boolean isFluxSpeed(double speed) {

        if (speed == 0.03310000318288786) {
            return true;
        }

        if (speed == 0.03871000075340447) {
            return true;
        }

        if (speed == 0.03310000318288786) {
            return true;
        }

        if (speed == 0.07840000064969388) {
            return true;
        }

        if (speed == 0.12250000000000227) {
            return true;
        }

        if (speed == 0.10000000000000142) {
            return true;
        }

        if (speed == 0.007983032608933627) {
            return true;
        }

        if (speed == 0.005588122826253539) {
            return true;
        }

        if (speed == 0.003991516304466813) {
            return true;
        }

        return false;
    }

    /**
     * Each check here, as in the other groups, is a plain equality test with no tolerance, so the
     * caller must pass the speed without rounding it.
     */
    public boolean isDepressionSpeed(double speed) {

        if (speed == 0.005271269954640445) {
            return true;
        }

        if (speed ==  0.004100000000001103) {
            return true;
        }

        if (speed ==  0.03661471734528021) {
            return true;
        }

        if (speed == 0.21000000000000085) {
            return true;
        }

        if (speed == 0.03595034403570452) {
            return true;
        }

        return false;
    }

    public boolean isSigmaSpeed(double speed) {
        if (speed == 0.004367349069873683) {
            return true;
        }

        if (speed == 0.04809999704361445) {
            return true;
        }

        if (speed == 0.007531072166550246) {
            return true;
        }

        return false;
    }

    public boolean isUnnamedSpeed(double speed) {
        if (speed == 0.20999999344348907) {
            return true;
        }

        return false;
    }

    public boolean isLiquidBounceSpeed(double speed) {
        if (speed == 0.013803178957684015) {
            return true;
        }

        if (speed == 0.014220086713803148) {
            return true;
        }

        return false;
    }

    /**
     * The groups are evaluated left to right and stop at the first match. The order does not
     * change the result, because each check is a pure comparison.
     */
    public boolean isSpeedFromClient(double speed) {
        if (isDepressionSpeed(speed) || isFluxSpeed(speed) || isLiquidBounceSpeed(speed) || isSigmaSpeed(speed) || isSkidSpeed(speed) || isUnnamedSpeed(speed)) {
            return true;
        } else {
            return false;
        }
    }
}
