/*
 * Maps drive and turn to wheel values by flipping both signs before MotionProtocol.mix.
 */
package com.belmeVex.com.utils.motion;

public final class MotionInputMapping {
    public static final int DRIVE_SIGN = -1;
    public static final int TURN_SIGN = -1;

    private MotionInputMapping() { }

    public static int[] wheels(int drive, int turn) {
        return MotionProtocol.mix(drive * DRIVE_SIGN, turn * TURN_SIGN);
    }
}
