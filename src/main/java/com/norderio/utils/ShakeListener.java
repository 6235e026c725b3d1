/*
 * Turns accelerometer readings into shake calls: register subscribes this object to the default
 * accelerometer at game rate, onSensorChanged compares each sampled reading with the previous one,
 * and stop unsubscribes. The last reading and its time are kept between events, and register does
 * nothing on a device with no accelerometer.
 */
package com.norderio.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells of a shake of the phone (a strong, quick change of the accelerometer) while registered.
 */
public class ShakeListener implements SensorEventListener {
    public interface OnShakeListener {
        void onShake();
    }

    private static final float SPEED_THRESHOLD = 3000;
    private static final long INTERVAL = 70;

    private final SensorManager sensorManager;
    private OnShakeListener listener;
    private float lastX, lastY, lastZ;
    private long lastTime;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void register() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long dt = now - lastTime;
        // Readings under 70 ms apart are dropped without touching the stored state, so dt is never
        // below 70 and the division never meets zero; on the first event lastTime is 0, dt is huge
        // and the speed stays near 0.
        if (dt < INTERVAL) {
            return;
        }
        lastTime = now;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // The change of the three axes over dt, scaled by 10000: a change of length 25 over 80 ms
        // gives 25 / 80 * 10000 = 3125, a shake, while over 100 ms it gives 2500, none.
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / dt * 10000;
        // The reading is stored even with no listener set.
        if (speed >= SPEED_THRESHOLD && listener != null) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
