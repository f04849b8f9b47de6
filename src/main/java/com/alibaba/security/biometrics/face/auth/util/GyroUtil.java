/*
 * Turns an x/y vector into an angle in degrees, from 0 up to 360, measured from the positive x
 * axis.
 */
package com.alibaba.security.biometrics.face.auth.util;

/**
 * 陀螺仪的util
 */

public class GyroUtil {

    public static double getDeviceAngle(float ax, float ay) {
        double Angle = Math.sqrt(ax * ax + ay * ay); // 求合力大小
        double Cos = ax / Angle;
        Angle = Math.acos(Cos); // 求旋转角度
        // acos alone gives only 0 to 180 degrees. For (0, -1), acos(0) is 90 degrees, and this
        // step mirrors it to 270.
        if (ay < 0) {
            Angle = 2 * Math.PI - Angle; // 右半边
        }
        double z = Angle * 360 / (2 * Math.PI);
        return z;
    }
}
