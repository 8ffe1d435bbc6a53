/*
 * Exposes two resource ids: one for a description and one for an icon.
 */
package com.google.android.apps.magicportrait.shared.model;

public interface EffectIcon {
    int getDescriptionRes();

    int getIconRes();
}
