// Stand-in for libmonet's Hct (not served by any registry): hue and chroma from the framework's CAM16
// (com.android.internal.graphics.cam.Cam), tone as L*.
package com.google.ux.material.libmonet.hct;

import com.android.internal.graphics.cam.Cam;
import com.android.internal.graphics.cam.CamUtils;

/**
 * Hct.from works in float through the framework's Cam.getInt, where libmonet's Hct.from solves in
 * double with its own HctSolver.
 */
public final class Hct {
    private final double hue;
    private final double chroma;
    private final double tone;
    private final int argb;

    private Hct(int argb) {
        Cam cam = Cam.fromInt(argb);
        this.hue = cam.getHue();
        this.chroma = cam.getChroma();
        this.tone = CamUtils.lstarFromInt(argb);
        this.argb = argb;
    }

    public static Hct fromInt(int argb) {
        return new Hct(argb);
    }

    public static Hct from(double hue, double chroma, double tone) {
        return new Hct(Cam.getInt((float) hue, (float) chroma, (float) tone));
    }

    public double getHue() {
        return hue;
    }

    public double getChroma() {
        return chroma;
    }

    public double getTone() {
        return tone;
    }

    public int toInt() {
        return argb;
    }
}
