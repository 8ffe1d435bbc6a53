// Stand-in for Filament's Camera (not served by any registry): keeps the exposure and projection set.
package com.google.android.filament;

public class Camera {
    private final int entity;
    private float aperture = 16f;
    private float shutterSpeed = 1f / 125f;
    private float sensitivity = 100f;
    private final double[] projection = new double[16];
    private double near;
    private double far;

    Camera(int entity) {
        this.entity = entity;
    }

    public int getEntity() {
        return entity;
    }

    public void setExposure(float aperture, float shutterSpeed, float sensitivity) {
        this.aperture = aperture;
        this.shutterSpeed = shutterSpeed;
        this.sensitivity = sensitivity;
    }

    public void setCustomProjection(double[] inProjection, double near, double far) {
        System.arraycopy(inProjection, 0, projection, 0, 16);
        this.near = near;
        this.far = far;
    }

    public double[] getProjectionMatrix(double[] out) {
        if (out == null) out = new double[16];
        System.arraycopy(projection, 0, out, 0, 16);
        return out;
    }

    public float getAperture() {
        return aperture;
    }

    public float getShutterSpeed() {
        return shutterSpeed;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public double getNear() {
        return near;
    }

    public double getCullingFar() {
        return far;
    }
}
