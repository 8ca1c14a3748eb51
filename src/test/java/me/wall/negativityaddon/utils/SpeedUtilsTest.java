/*
 * Checks that SpeedUtils matches only the exact doubles it lists: nearby rounded values such as
 * 0.105 and 0.21 answer false, and isSpeedFromClient accepts each of the six listed values.
 */
package me.wall.negativityaddon.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SpeedUtilsTest {

    @Test
    void answersTrueForTheExactListedValuesOnly() {
        SpeedUtils speeds = new SpeedUtils();
        assertTrue(speeds.isSkidSpeed(0.10499999999999687));
        assertFalse(speeds.isSkidSpeed(0.105));
        assertTrue(speeds.isFluxSpeed(0.12250000000000227));
        assertTrue(speeds.isDepressionSpeed(0.21000000000000085));
        assertTrue(speeds.isSigmaSpeed(0.04809999704361445));
        assertTrue(speeds.isUnnamedSpeed(0.20999999344348907));
        assertTrue(speeds.isLiquidBounceSpeed(0.014220086713803148));
        for (double speed : new double[] {0.10499999999999687, 0.12250000000000227, 0.21000000000000085,
                0.04809999704361445, 0.20999999344348907, 0.014220086713803148})
            assertTrue(speeds.isSpeedFromClient(speed));
        // 0.21 equals neither 0.21000000000000085 nor 0.20999999344348907, so the combined check
        // rejects it.
        assertFalse(speeds.isSpeedFromClient(0.21));
    }
}
