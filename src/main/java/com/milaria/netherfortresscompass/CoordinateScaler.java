/*
 * Divides an Overworld coordinate by 8, rounding toward negative infinity, so -9 maps to -2.
 */
package com.milaria.netherfortresscompass;

public final class CoordinateScaler {
    private static final int NETHER_SCALE = 8;

    private CoordinateScaler() {
    }

    public static int overworldToNether(int coordinate) {
        return Math.floorDiv(coordinate, NETHER_SCALE);
    }
}
