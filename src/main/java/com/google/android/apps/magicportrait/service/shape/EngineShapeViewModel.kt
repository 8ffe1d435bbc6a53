/*
 * Builds the stream of render states for the shape wallpaper effect, choosing at each moment
 * between a photo drawn inside a shape and a plain cropped photo. Its inputs come from the engine
 * interactor: assets narrowed to the SHAPES effect, the surface size, the wallpaper flag, the
 * preview flag and the lock screen bounds. A keyguard state is derived differently for editor,
 * live and preview engines. shapeEffectState turns assets plus keyguard state into a yes-or-no
 * decision and switches between stateWithShape and stateWithoutShape. The scheduled preview unlock
 * time sits in the companion, so it is shared by every instance.
 */
package com.google.android.apps.magicportrait.service.shape

import android.app.WallpaperManager
import android.app.wallpaper.getWallpaperInstance
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor
import com.google.android.apps.magicportrait.service.ShapeWeatherEngineInteractor
import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.ui.view.WallpaperPreviewView
import com.google.android.apps.magicportrait.utils.RectUtils
import com.google.android.apps.magicportrait.utils.SystemClockImpl
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper
import kotlin.math.min
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

/**
 * The first three constructor parameters are not stored; they are read only while the property
 * initializers below build their flows.
 */
internal class EngineShapeViewModel(
  interactor: MagicPortraitInteractor,
  editorInteractor: EditorWallpaperInteractor,
  dispatcher: CoroutineDispatcher,
  private val shapePositionHelper: ShapePositionHelper,
  private val wallpaperManager: WallpaperManager,
  private val systemClock: SystemClockImpl,
  private val engineInteractor: ShapeWeatherEngineInteractor,
) {

  /**
   * The crop is computed from the foreground position model using the surface size, the bitmap's
   * pixel size and the shape bounds. The cut line is read only when shouldDrawForeground is true,
   * and the cast relies on that flag being true only for a Defined model.
   */
  private fun getStateWithShape(
    shapeAssetsModel: ShapeWeatherAssetsModel,
    surfaceSize: Size,
    shapeBounds: RectF,
  ): ShapeEffectState.WithShape {
    val foregroundPositionModel = shapeAssetsModel.bitmapModel.foregroundPositionModel
    val bitmapSize = Size(shapeAssetsModel.bitmapModel.bitmap.width, shapeAssetsModel.bitmapModel.bitmap.height)
    val crop = foregroundPositionModel.getCropWithShape(surfaceSize, bitmapSize, shapeBounds)
    val isForegroundVisible = foregroundPositionModel.shouldDrawForeground

    return ShapeEffectState.WithShape(
      bitmap = shapeAssetsModel.bitmapModel.bitmap,
      crop = crop,
      surfaceSize = surfaceSize,
      segmentationModel = shapeAssetsModel.bitmapModel.segmentationModel,
      shape = shapeAssetsModel.shape,
      shapeChipColor = shapeAssetsModel.shapeChipColor,
      shapeColorSliderValue = shapeAssetsModel.shapeColorSliderValue,
      shouldDrawForeground = isForegroundVisible,
      shapeBounds = shapeBounds,
      normalizedCutLine = if (isForegroundVisible) {
        (foregroundPositionModel as ForegroundPositionModel.Defined).normalizedCutLine
      } else {
        null
      },
      rotationDirection = shapeAssetsModel.shapeRotationDirection,
    )
  }

  private val wallpaperFlag = engineInteractor.wallpaperFlag
  private val isLockscreenPreview = engineInteractor.isPreview
  private val surfaceSize = engineInteractor.surfaceSize

  /**
   * Models for other effect types never pass this filter, so every flow built on it waits until a
   * SHAPES model arrives. It also makes the effect-type check in shouldDrawShape true for every
   * value that reaches it.
   */
  private val shapeAssetsModel = engineInteractor.shapeWeatherAssetsModel
    .filter { it.wallpaperEffectType == WallpaperEffectType.SHAPES }

  /**
   * The editor engine is pinned to LOCKSCREEN, so there the keyguard never hides the shape.
   */
  private val keyguardState: Flow<KeyguardState> = when {
    engineInteractor.isEditorEngine -> {
      flowOf(KeyguardState.LOCKSCREEN)
    }
    !isLockscreenPreview -> {
      // transformLatest drops the previous inner flow on each new flag. For example, FLAG_SYSTEM
      // alone gives GONE, while FLAG_LOCK, with or without FLAG_SYSTEM, follows the system
      // keyguard state.
      wallpaperFlag.transformLatest { flag ->
        // A wallpaper set only on the home screen is never shown with the keyguard.
        if ((flag and WallpaperManager.FLAG_LOCK) == 0 && (flag and WallpaperManager.FLAG_SYSTEM) > 0) {
          emitAll(flowOf(KeyguardState.GONE))
        } else {
          emitAll(interactor.keyguardState)
        }
      }
    }
    else -> {
      wallpaperFlag.transformLatest { flag ->
        // Previews without the home screen flag play the lockscreen-then-unlock sequence.
        val preview = (flag and WallpaperManager.FLAG_SYSTEM) == 0
        if (preview) {
          emitAll(
            flow {
              emit(KeyguardState.LOCKSCREEN)
              val now = System.currentTimeMillis()
              // If an earlier collection scheduled an unlock that is still in the future, that
              // unlock is reused and the wallpaper id check is skipped. A restarted flow therefore
              // does not push the unlock further back.
              val hasPreviouslyScheduledUnlock = lockscreenPreviewTargetUnlockTime > now
              // The wallpaper manager lookups run on the injected dispatcher. The lock wallpaper
              // is used if there is one, otherwise the system wallpaper. Equal ids mean the
              // previewed wallpaper is already applied, so the flow stays on LOCKSCREEN.
              val shouldPlayUnlock = hasPreviouslyScheduledUnlock || withContext(dispatcher) {
                val previewedId = engineInteractor.wallpaperDescription?.id
                val appliedId = (wallpaperManager.getWallpaperInstance(WallpaperManager.FLAG_LOCK)
                  ?: wallpaperManager.getWallpaperInstance(WallpaperManager.FLAG_SYSTEM))?.description?.id
                previewedId != appliedId
              }

              if (!shouldPlayUnlock) return@flow

              // Example: with now at 10000 and nothing scheduled, the unlock is set for 11000, so
              // the flow waits 1000 ms and then emits GONE. If the flow restarts at 10400, it
              // reuses 11000 and waits 600 ms.
              val unlockTime = if (hasPreviouslyScheduledUnlock) lockscreenPreviewTargetUnlockTime else now + 1.seconds.inWholeMilliseconds
              lockscreenPreviewTargetUnlockTime = unlockTime
              delay(unlockTime - now)
              emit(KeyguardState.GONE)
              delay(1.8.seconds)
              // The sequence plays once and ends on LOCKSCREEN; the inner flow then completes.
              emit(KeyguardState.LOCKSCREEN)
            },
          )
        } else {
          // A preview that carries the home screen flag is treated as unlocked, so no shape is
          // drawn.
          emitAll(flowOf(KeyguardState.GONE))
        }
      }
    }
  }

  internal val stateWithShape = when {
    engineInteractor.isEditorEngine -> {
      combine(
        shapeAssetsModel,
        surfaceSize.filterNotNull(),
        editorInteractor.isEditorVisible,
        editorInteractor.topBottomSystemBarsInsets,
      ) { shapeAssetsModel, surfaceSize, isEditorVisible, insets ->
        val foregroundPositionModel = shapeAssetsModel.bitmapModel.foregroundPositionModel
        // While the editor is shown, the shape is fitted into the band between the top bar and the
        // editor panel.
        val shapeBounds = if (isEditorVisible) {
          val (topInset, bottomInset) = insets
          val topBarHeight = shapePositionHelper.context.resources.getDimensionPixelSize(
            R.dimen.top_bar_height_without_bottom_padding,
          )
          val editorHeight = shapePositionHelper.context.resources.getDimensionPixelSize(
            R.dimen.editor_height_shape_effect_selected,
          )
          val editorShapeMargin = shapePositionHelper.context.resources.getDimensionPixelSize(
            R.dimen.shape_editor_vertical_margin,
          )

          // The top bar height is added only for tall surfaces. For example, 1080x2400 has a ratio
          // of 0.45, below 0.75, so it is included. bottomMargin is a y coordinate: the surface
          // height minus the bottom inset, the editor height and the margin.
          val topMargin = topInset + (if (surfaceSize.width.toFloat() / surfaceSize.height < 0.75f) topBarHeight else 0) + editorShapeMargin
          val bottomMargin = surfaceSize.height - bottomInset - editorHeight - editorShapeMargin
          // The band is expanded by 1/minScale around the surface centre. The largest centred rect
          // with ratio 1/(overlap+1) is then taken from it.
          val minScale = WallpaperPreviewView.getSystemWallpaperMaximumScale(shapePositionHelper.context)
          val scaleCenter = PointF(surfaceSize.width / 2f, surfaceSize.height / 2f)
          val surfaceRect = Rect(0, topMargin, surfaceSize.width, bottomMargin)
          val scaledSurfaceRect = RectUtils.largestCenteredRect(
            RectUtils.scaleAround(RectF(surfaceRect), scaleCenter, 1f / minScale),
            1f / (foregroundPositionModel.foregroundOverlap + 1f),
          )

          // Only the width of the default bounds is used, as a reference size.
          val reductionScale = shapePositionHelper.defaultShapeBounds(
            surfaceSize,
            foregroundPositionModel.foregroundOverlap,
          )

          // The factor caps the shape at 0.8 of the default width. For example, a 1000 px band
          // against a 500 px default gives 0.8/2 = 0.4, so the result is 400 px. A 300 px band
          // gives a factor above 1, which is clamped to 1, so the band is left unchanged.
          RectUtils.bottomSquare(
            RectUtils.scale(
              scaledSurfaceRect,
              min(1f, 0.8f / (scaledSurfaceRect.width() / reductionScale.width())),
            ),
          )
        } else {
          shapePositionHelper.defaultShapeBounds(
            surfaceSize,
            foregroundPositionModel.foregroundOverlap,
          )
        }

        getStateWithShape(
          shapeAssetsModel = shapeAssetsModel,
          surfaceSize = surfaceSize,
          shapeBounds = shapeBounds,
        )
      }
    }
    else -> {
      combine(
        shapeAssetsModel,
        surfaceSize.filterNotNull(),
        if (isLockscreenPreview) {
          // Lockscreen previews get no lock screen bounds, so they fall through to the default
          // bounds.
          flowOf(null)
        } else {
          engineInteractor.lockScreenBounds
        },
      ) { shapeAssetsModel, surfaceSize, availableAreaForShape ->
        val foregroundPositionModel = shapeAssetsModel.bitmapModel.foregroundPositionModel
        val shapeBounds = if (availableAreaForShape != null) {
          val foregroundOverlap = foregroundPositionModel.foregroundOverlap
          // Boost top of the availableAreaForShape by topMargin, but keep bottom in place.
          val topBoostedAvailableArea = RectF(availableAreaForShape)
          topBoostedAvailableArea.top = availableAreaForShape.top + shapePositionHelper.topMargin
          // The ratio is width over height, and scaledCropBounds below depends on it. For example,
          // an overlap of 0.5 gives 2/3, so the height is 1.5 times the width.
          val minShapeRatio = 1f / (foregroundOverlap + 1f)
          val cropBounds = RectUtils.largestCenteredRect(topBoostedAvailableArea, minShapeRatio)

          // The lower limit of the shape width depends on the device form factor and aspect ratio.
          val defaultMaxShapeWidth: Float = with(shapePositionHelper) {
            // The shorter surface side, minus the horizontal margins on both sides, is divided by
            // the maximum wallpaper scale.
            val scaledScreenWidth = (min(surfaceSize.width, surfaceSize.height) - 2f * horizontalMargin) / maxWallpaperScale
            val screenWidthProportion = surfaceSize.width.toFloat() / surfaceSize.height

            // Examples: a 1080x2400 phone (ratio 0.45) uses 0.9 times the scaled width. A
            // 2000x1800 surface (ratio 1.11) uses 900, half its shorter side. A 2400x1080 surface
            // (ratio 2.2) logs a warning and also uses 0.9 times the scaled width.
            when {
              !displayHelper.isFoldable && displayHelper.isLargeScreen -> min(surfaceSize.width, surfaceSize.height) * 0.4f
              screenWidthProportion in 0.75f..4f / 3f -> min(surfaceSize.width, surfaceSize.height) * 0.5f
              else -> {
                if (screenWidthProportion > 4f / 3f) {
                  Log.w(
                    TAG,
                    "Except for tablets, the shape may be mispositioned in landscape mode.",
                  )
                }
                0.9f * scaledScreenWidth
              }
            }
          }

          // The shape width follows the crop bounds width, clamped between the lower limit
          // above and the maximum bounds width.
          val expectedShapeWidth =
            cropBounds.width().coerceIn(defaultMaxShapeWidth, shapePositionHelper.maxBoundsWidth(surfaceSize))
          val scaledCropBounds = RectF(
            0f,
            0f,
            expectedShapeWidth,
            expectedShapeWidth / minShapeRatio,
          )
          val screenBounds = RectF(
            0f,
            0f,
            surfaceSize.width.toFloat(),
            surfaceSize.height.toFloat(),
          )
          // The shape is first centred on the whole surface, not on the available area.
          val left = screenBounds.left + (screenBounds.width() - scaledCropBounds.width()) / 2f
          val top = screenBounds.top + (screenBounds.height() - scaledCropBounds.height()) / 2f
          val shapeCentered = RectF(
            left,
            top,
            left + scaledCropBounds.width(),
            top + scaledCropBounds.height(),
          )

          // If the centred shape does not fit vertically, it is moved by the smaller of the two
          // edge gaps. For an area spanning 800 to 2000, a shape at 600..1800 moves down 200. A
          // shape at 900..2100 moves up 100. A shape at 600..2100, taller than the area, moves up
          // 100, so its bottom lines up with the area's bottom and its top may stay above the
          // area.
          if (topBoostedAvailableArea.top <= shapeCentered.top && topBoostedAvailableArea.bottom >= shapeCentered.bottom) {
            RectUtils.bottomSquare(shapeCentered)
          } else {
            val restrictedVerticalTranslation = min(topBoostedAvailableArea.top - shapeCentered.top, topBoostedAvailableArea.bottom - shapeCentered.bottom)
            RectUtils.bottomSquare(RectF(shapeCentered).apply { this.top += restrictedVerticalTranslation; this.bottom += restrictedVerticalTranslation })
          }
        } else {
          shapePositionHelper.defaultShapeBounds(
            surfaceSize,
            foregroundPositionModel.foregroundOverlap,
          )
        }

        getStateWithShape(
          shapeAssetsModel = shapeAssetsModel,
          surfaceSize = surfaceSize,
          shapeBounds = shapeBounds,
        )
      }
    }
  }

  /**
   * The crop is recomputed only when the bitmap model, the surface size or the RTL flag changes.
   * distinctUntilChanged skips changes to shape or colour alone. xOffset is combined outside, so
   * scrolling rebuilds only the state object.
   */
  internal val stateWithoutShape =
    combine(
      engineInteractor.xOffset,
      combine(
        shapeAssetsModel.map { it.bitmapModel }.distinctUntilChanged(),
        surfaceSize.filterNotNull(),
        interactor.isRtl,
      ) { bitmapModel, surfaceSize, isRtl ->
        val crop = bitmapModel.foregroundPositionModel.getCropWithoutShape(
          surfaceSize = surfaceSize,
          bitmapSize = Size(bitmapModel.bitmap.width, bitmapModel.bitmap.height),
          shapePositionHelper = shapePositionHelper,
          isRtl = isRtl,
        )
        Triple(bitmapModel, surfaceSize, crop)
      },
    ) { xOffset, (bitmapModel, surfaceSize, crop) ->
      ShapeEffectState.WithoutShape(
        bitmap = bitmapModel.bitmap,
        crop = crop,
        surfaceSize = surfaceSize,
        xOffset = xOffset,
      )
    }

  /**
   * The shape is drawn only when all of these hold: the keyguard is not GONE, a shape is chosen,
   * and segmentation has loaded.
   */
  private fun shouldDrawShape(assetsModel: ShapeWeatherAssetsModel, keyguardState: KeyguardState): Boolean =
    assetsModel.wallpaperEffectType == WallpaperEffectType.SHAPES &&
      keyguardState != KeyguardState.GONE &&
      assetsModel.shape != Shape.NONE &&
      (assetsModel.bitmapModel.segmentationModel is SegmentationModel.Loaded)

  /**
   * combine emits only after both the assets and the keyguard state have produced a value. The
   * first distinctUntilChanged keeps the inner flow from restarting when assets change but the
   * decision does not. transformLatest cancels the previous state flow whenever the decision
   * flips. The last distinctUntilChanged drops consecutive states that compare as equal.
   */
  fun shapeEffectState(): Flow<ShapeEffectState> {
    return combine(
      shapeAssetsModel,
      keyguardState,
      ::shouldDrawShape,
    )
      .distinctUntilChanged()
      .transformLatest {
        if (it) {
          emitAll(stateWithShape)
        } else {
          emitAll(stateWithoutShape)
        }
      }
      .distinctUntilChanged()
  }

  companion object {
    private const val TAG = "ShapePositionHelper"
    /**
     * A value of 0 means no unlock is scheduled, because any current time is larger. Being in the
     * companion, it persists across instances in the process.
     */
    private var lockscreenPreviewTargetUnlockTime = 0L
  }
}
