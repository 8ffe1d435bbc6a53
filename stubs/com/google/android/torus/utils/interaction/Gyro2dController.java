// Stand-in for the torus wallpaper framework's Gyro2dController (not served by any registry): reads
// the gyroscope through SensorManager and integrates the rotation around the screen's x and y axes,
// in degrees, within the configured limits.
package com.google.android.torus.utils.interaction;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

import com.google.android.torus.math.Vector2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class Gyro2dController implements SensorEventListener {
    private final SensorManager sensorManager;
    private final Sensor gyroscope;
    private final GyroConfig config;
    private int displayRotation = Surface.ROTATION_0;
    private float pendingX;
    private float pendingY;
    private long lastEventNanos;
    private float targetX;
    private float targetY;
    private Vector2 rotation = new Vector2(0f, 0f);
    private Vector2 previousRotation = rotation;
    private boolean started;

    /** Limits and tuning of the gyro rotation. */
    public static class GyroConfig {
        /** The largest rotation, in degrees, around the screen's x axis (x) and y axis (y). */
        public final Vector2 maxAngleRotation;
        /** Multiplies the measured rotation. */
        public final float sensitivity;
        /** Share of the rotation given back toward the centre each second (0 keeps it). */
        public final float recenterRate;
        /** Angular speeds below this, in degrees per second, are taken as sensor noise. */
        public final float deadZone;
        /** A change below this many degrees between frames counts as settled. */
        public final float settledThreshold;
        /** A change below this many degrees between frames counts as nearly settled. */
        public final float nearlySettledThreshold;

        public GyroConfig(Vector2 maxAngleRotation, float sensitivity, float recenterRate, float deadZone,
                float settledThreshold, float nearlySettledThreshold) {
            this.maxAngleRotation = maxAngleRotation;
            this.sensitivity = sensitivity;
            this.recenterRate = recenterRate;
            this.deadZone = deadZone;
            this.settledThreshold = settledThreshold;
            this.nearlySettledThreshold = nearlySettledThreshold;
        }

        /** The form that Java callers of Kotlin default arguments call: each bit of mask set takes that argument's default. */
        public GyroConfig(Vector2 maxAngleRotation, float sensitivity, float recenterRate, float deadZone,
                float settledThreshold, float nearlySettledThreshold, int mask, DefaultConstructorMarker marker) {
            this(maxAngleRotation,
                    (mask & 2) != 0 ? 1f : sensitivity,
                    (mask & 4) != 0 ? 0f : recenterRate,
                    (mask & 8) != 0 ? 0f : deadZone,
                    (mask & 16) != 0 ? 0.05f : settledThreshold,
                    (mask & 32) != 0 ? 0.1f : nearlySettledThreshold);
        }
    }

    public Gyro2dController(Context context, GyroConfig config) {
        this.sensorManager = context.getSystemService(SensorManager.class);
        this.gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        this.config = config;
    }

    /** The rotation in degrees after the last update: x around the screen's x axis, y around its y axis. */
    public Vector2 getRotation() {
        return rotation;
    }

    public int getDisplayRotation() {
        return displayRotation;
    }

    /** The display rotation (Surface.ROTATION_*), to turn the sensor axes into screen axes. */
    public void setDisplayRotation(int displayRotation) {
        this.displayRotation = displayRotation;
    }

    public void start() {
        if (!started && gyroscope != null) {
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
            started = true;
        }
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
        lastEventNanos = 0;
    }

    /** Applies the rotation measured since the last update. */
    public void update(float deltaSeconds) {
        previousRotation = rotation;
        float maxX = config.maxAngleRotation.getX();
        float maxY = config.maxAngleRotation.getY();
        targetX = Math.max(-maxX, Math.min(maxX, targetX + pendingX * config.sensitivity));
        targetY = Math.max(-maxY, Math.min(maxY, targetY + pendingY * config.sensitivity));
        pendingX = 0f;
        pendingY = 0f;
        if (config.recenterRate > 0f) {
            float keep = Math.max(0f, 1f - config.recenterRate * deltaSeconds);
            targetX *= keep;
            targetY *= keep;
        }
        rotation = new Vector2(targetX, targetY);
    }

    public boolean isCurrentlySettled() {
        return isCurrentlySettled(previousRotation);
    }

    public boolean isCurrentlySettled(Vector2 previous) {
        return change(previous) < config.settledThreshold;
    }

    public boolean isNearlySettled(Vector2 previous) {
        return change(previous) < config.nearlySettledThreshold;
    }

    private float change(Vector2 previous) {
        return Math.max(Math.abs(rotation.getX() - previous.getX()), Math.abs(rotation.getY() - previous.getY()));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long previousNanos = lastEventNanos;
        lastEventNanos = event.timestamp;
        if (previousNanos == 0) {
            return;
        }
        float seconds = (event.timestamp - previousNanos) * 1e-9f;
        float deviceX = (float) Math.toDegrees(event.values[0]);
        float deviceY = (float) Math.toDegrees(event.values[1]);
        float screenX;
        float screenY;
        switch (displayRotation) {
            case Surface.ROTATION_90:
                screenX = deviceY;
                screenY = -deviceX;
                break;
            case Surface.ROTATION_180:
                screenX = -deviceX;
                screenY = -deviceY;
                break;
            case Surface.ROTATION_270:
                screenX = -deviceY;
                screenY = deviceX;
                break;
            default:
                screenX = deviceX;
                screenY = deviceY;
        }
        if (Math.abs(screenX) >= config.deadZone) {
            pendingX += screenX * seconds;
        }
        if (Math.abs(screenY) >= config.deadZone) {
            pendingY += screenY * seconds;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
