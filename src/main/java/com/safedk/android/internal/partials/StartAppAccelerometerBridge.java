/*
 * Stands in for SensorManager.registerListener, logging each call and registering only while the
 * com.startapp package is enabled.
 */
package com.safedk.android.internal.partials;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class StartAppAccelerometerBridge {
    public static boolean sensorManagerRegisterListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor, int rate) {
        Logger.d("StartAppAccelerometer|SafeDK: Partial-Accelerometer> Lcom/safedk/android/internal/partials/StartAppAccelerometerBridge;->sensorManagerRegisterListener(Landroid/hardware/SensorManager;Landroid/hardware/SensorEventListener;Landroid/hardware/Sensor;I)Z");
        if (DexBridge.isSDKEnabled("com.startapp")) {
            return sensorManager.registerListener(listener, sensor, rate);
        }
        // Returning false matches what registerListener reports when registration fails, so the
        // caller sees no listener attached and gets no sensor events.
        return false;
    }
}
