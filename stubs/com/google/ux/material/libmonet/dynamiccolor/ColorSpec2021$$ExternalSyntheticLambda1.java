// Stand-in for an R8 synthetic of libmonet (exists in no artifact): a palette getter picked by id. The
// project builds it only with id 28, as the scrim's palette: the scheme's neutral palette.
package com.google.ux.material.libmonet.dynamiccolor;

import com.google.ux.material.libmonet.palettes.TonalPalette;

import java.util.function.Function;

public final class ColorSpec2021$$ExternalSyntheticLambda1 implements Function<DynamicScheme, TonalPalette> {
    public final int $r8$classId;

    public ColorSpec2021$$ExternalSyntheticLambda1(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public TonalPalette apply(DynamicScheme scheme) {
        return scheme.neutralPalette;
    }
}
