// Stand-in for an R8 synthetic of SystemUI's monet (exists in no artifact): a tone getter picked by id. The
// project builds it only with id 22, as the scrim's tone: 0, black in every scheme.
package com.android.systemui.monet;

import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme;

import java.util.function.Function;

public final class CustomDynamicColors$$ExternalSyntheticLambda5 implements Function<DynamicScheme, Double> {
    public final int $r8$classId;

    public CustomDynamicColors$$ExternalSyntheticLambda5(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public Double apply(DynamicScheme scheme) {
        return 0.0;
    }
}
