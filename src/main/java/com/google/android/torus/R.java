package com.google.android.torus;

public final class R {
    public static final class dimen {
        public static int color_chips_height = 2131099739;
        public static int color_chips_pen_width = 2131099740;
        public static int slice_icon_height = 2131100746;
        public static int slice_icon_width = 2131100747;
        public static int torus_slice_vector_icon_off_size = 2131100757;
        public static int torus_slice_vector_icon_on_size = 2131100758;
    }

    public static final class string {
        public static int color_chips_title = 2131689563;
    }
}
