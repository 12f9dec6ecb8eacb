package com.jh.hardware.bluetooth.common;

public class BleCarConfig {
    /** Whether the last report was a stop (park). */
    public static boolean IS_STOP;
}
