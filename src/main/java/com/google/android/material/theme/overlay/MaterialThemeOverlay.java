package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.apps.magicportrait.R;

/**
 * A component that wraps a {@link Context} to display device specific theme overlay, app
 * specific theme overlay based {@code android:theme} or {@code materialThemeOverlay}.
 */
public abstract class MaterialThemeOverlay {
  public static final int[] ANDROID_THEME_OVERLAY_ATTRS = {
    android.R.attr.theme, R.attr.theme,
  };

  public static final int[] MATERIAL_THEME_OVERLAY_ATTR = {R.attr.materialThemeOverlay};

  /**
   * Returns a context wrapper containing the {@code materialThemeOverlay} theme overlay, or the
   * given context if there is none or it is already applied.
   */
  public static Context wrap(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes,
      int[] themeOverlayAttrs) {
    int themeOverlayResId =
        obtainThemeOverlayResourceId(
            context, attrs, defStyleAttr, defStyleRes, MATERIAL_THEME_OVERLAY_ATTR);
    // Comparing against the wrapper's own theme resource keeps repeated wrap calls from stacking
    // the same overlay twice.
    boolean wrapped = context instanceof ContextThemeWrapper
        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;
    // With no materialThemeOverlay, nothing is wrapped, so the extra overlays and android:theme
    // are not applied either.
    if (themeOverlayResId == 0 || wrapped) {
      return context;
    }
    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayResId);
    // Obtain material overlay theme attributes.
    @StyleRes
    int[] materialOverlayThemeIds = new int[themeOverlayAttrs.length];
    if (themeOverlayAttrs.length > 0) {
      TypedArray a =
          context.obtainStyledAttributes(
              attrs, themeOverlayAttrs, defStyleAttr, defStyleRes);
      for (int index = 0; index < themeOverlayAttrs.length; index++) {
        materialOverlayThemeIds[index] = a.getResourceId(index, 0);
      }
      a.recycle();
    }
    // Apply the attributes for each of the material overlay themes.
    for (int materialOverlayThemeId : materialOverlayThemeIds) {
      if (materialOverlayThemeId != 0) {
        contextThemeWrapper.getTheme().applyStyle(materialOverlayThemeId, true);
      }
    }

    // Apply the android:theme overlay, falling back to the app theme attribute.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
    // Only the view's attributes and the current theme are read here; defStyleAttr and defStyleRes
    // are not consulted.
    int systemDefaultThemeOverlay = typedArray.getResourceId(0 /* index */, 0 /* defValue */);
    int systemThemeOverlay = typedArray.getResourceId(1 /* index */, 0 /* defValue */);
    typedArray.recycle();

    // android:theme wins over the app theme attribute, and it is applied last so it overrides
    // every overlay above.
    @StyleRes
    int systemThemeOverlayRes =
        systemDefaultThemeOverlay != 0 ? systemDefaultThemeOverlay : systemThemeOverlay;
    if (systemThemeOverlayRes != 0) {
      contextThemeWrapper.getTheme().applyStyle(systemThemeOverlayRes, true);
    }
    return contextThemeWrapper;
  }

  private static int obtainThemeOverlayResourceId(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes,
      @NonNull @Size(min = 1) int[] attributeSet) {
    int themeOverlayResourceId = 0;
    // Only index 0 is read, so the array must hold at least one attribute; 0 means unset.
    TypedArray a = context.obtainStyledAttributes(attrs, attributeSet, defStyleAttr, defStyleRes);
    themeOverlayResourceId = a.getResourceId(0 /* index*/, themeOverlayResourceId);
    a.recycle();
    return themeOverlayResourceId;
  }
}
