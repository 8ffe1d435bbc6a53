/*
 * Defines the effect choices as resource bundles, each holding a title, a description and an icon.
 * The description and icon are exposed through EffectIcon getters. NONE, VIDEO and HERO carry the
 * same resources, so they look identical wherever only these values are shown.
 */
package com.google.android.apps.magicportrait.shared.model.cinemagraph;

import com.google.android.apps.magicportrait.R;
import com.google.android.apps.magicportrait.shared.model.EffectIcon;

public enum Cinemagraph implements EffectIcon {
    NONE(R.string.no_effect, R.string.no_effect, R.drawable.off),
    THREE_D(R.string.cinematic_effect_title, R.string.cinematic_effect_title, R.drawable.cinematic_effect_icon),
    VIDEO(R.string.no_effect, R.string.no_effect, R.drawable.off),
    HERO(R.string.no_effect, R.string.no_effect, R.drawable.off),
    ;

    public final int descriptionRes;
    public final int iconRes;
    public final int titleRes;

    /**
     * The parameter order is title, description, icon, which differs from the order the fields are
     * declared in.
     */
    Cinemagraph(int titleRes, int descriptionRes, int iconRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
    }

    @Override
    public final int getDescriptionRes() {
        return this.descriptionRes;
    }

    @Override
    public final int getIconRes() {
        return this.iconRes;
    }
}
