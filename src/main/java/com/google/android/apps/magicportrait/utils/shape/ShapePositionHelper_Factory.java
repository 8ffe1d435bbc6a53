/*
 * A Dagger provider that builds a new ShapePositionHelper on each get(). It takes the context and
 * display helper from their providers, reads the maximum wallpaper scale from
 * WallpaperPreviewView, and converts two dimension resources into pixel margins.
 */
package com.google.android.apps.magicportrait.utils.shape;

import android.content.Context;

import com.google.android.apps.magicportrait.R;
import com.google.android.apps.magicportrait.ui.view.WallpaperPreviewView;
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ShapePositionHelper_Factory implements Provider {
  public Provider displayHelperProvider;
  public InstanceFactory contextProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    DisplayHelperImpl displayHelper = (DisplayHelperImpl) displayHelperProvider.get();
    // Null check: a null display helper throws NullPointerException here, before any helper is
    // built.
    displayHelper.getClass();
    ShapePositionHelper shapePositionHelper = new ShapePositionHelper();
    shapePositionHelper.context = context;
    shapePositionHelper.displayHelper = displayHelper;
    float systemWallpaperMaximumScale = WallpaperPreviewView.Companion.getSystemWallpaperMaximumScale(context);
    shapePositionHelper.maxWallpaperScale = systemWallpaperMaximumScale;
    // getDimensionPixelSize converts the dimension to whole pixels for the current display
    // density.
    shapePositionHelper.horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.keyguard_affordance_horizontal_offset);
    shapePositionHelper.topMargin = context.getResources().getDimensionPixelSize(R.dimen.shape_foreground_top_margin);
    // The store-store fence keeps the field writes above from being reordered after the helper is
    // handed out.
    VarHandle.storeStoreFence();
    return shapePositionHelper;
  }
}
