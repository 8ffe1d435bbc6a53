package com.google.android.apps.magicportrait.ui.compose.components

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.SizeF
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LoadingIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import androidx.core.graphics.withMatrix
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.android.compose.theme.LocalAndroidColorScheme
import com.android.systemui.surfaceeffects.compose.TurbulenceNoiseNodeElement
import com.android.systemui.surfaceeffects.core.turbulencenoise.TurbulenceNoiseAnimationConfig
import com.android.systemui.surfaceeffects.core.turbulencenoise.TurbulenceNoiseShader
import com.android.wallpaper.weathereffects.graphics.utils.MatrixUtils
import com.google.android.apps.magicportrait.ui.view.WallpaperPreviewView
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 *  Maximum duration of the turbulence noise effect, passed to the shader config.
 */
private val VIDEO_WALLPAPER_NOISE_MAX_DURATION = 300.toDuration(DurationUnit.SECONDS)

private val LOADING_INDICATOR_SIZE = 80.dp

/**
 * Composable that draws a [Bitmap] on a [Canvas] with a center-crop [Matrix].
 *
 * The [Matrix] center-crops the bitmap into the window container, so the image respects the
 * aspect ratio of the [Bitmap].
 *
 * @param model Source for [MagicPortraitViewModel] which is used to access [Bitmap].
 * @param modifier The modifier to be applied to the Bitmap.
 */
@Composable
internal fun BitmapWithMatrix(model: MagicPortraitViewModel, modifier: Modifier) {
    // Retrieve bitmap from the view model.
    val bitmap by model.bitmap.collectAsState(initial = null)
    // Nothing is drawn until the view model emits a bitmap.
    if (bitmap == null) return

    // Retrieve required variables for the `centerCropMatrix`.
    val context = LocalContext.current
    val windowInfo = LocalWindowInfo.current
    val unscaledContainerSize = SizeF(
        windowInfo.containerSize.width.toFloat(),
        windowInfo.containerSize.height.toFloat(),
    )
    // The delegated state cannot be smart-cast, so non-null is asserted; the early return above
    // guarantees it.
    val maxBitmapSize = SizeF(bitmap!!.width.toFloat(), bitmap!!.height.toFloat())

    val matrix = MatrixUtils.centerCropMatrix(unscaledContainerSize, maxBitmapSize)
    val maximumScale = WallpaperPreviewView.getSystemWallpaperMaximumScale(context)

    Canvas(
        modifier = modifier
            .then(Modifier.fillMaxSize())
            .graphicsLayer {
                // graphicsLayer scales about the layer center by default, so the crop stays
                // centered while matching the system wallpaper scale.
                scaleX = maximumScale
                scaleY = maximumScale
            },
        onDraw = {
            drawIntoCanvas { canvas ->
                bitmap?.let { bitmap ->
                    canvas.nativeCanvas.withMatrix(matrix) { drawBitmap(bitmap, 0f, 0f, null) }
                }
            }
        },
    )
}

/**
 * Composable that shows the bitmap with a turbulence noise effect and hides the status bar.
 *
 * While effects are being generated, the noise effect is enabled and a [LoadingIndicator] is
 * overlaid on the bitmap. It also manages the visibility of the status bar during the loading
 * state.
 *
 * @param model Source for [MagicPortraitViewModel].
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun LoadingScrim(model: MagicPortraitViewModel) {
    // Starts false, so the noise, indicator and status bar hiding stay off until the flow reports
    // generation.
    val isGenerating = model.isGeneratingEffects.collectAsState(initial = false)

    val density = LocalResources.current.displayMetrics.density
    val windowInfo = LocalWindowInfo.current
    val width = windowInfo.containerSize.width.toFloat()
    val height = windowInfo.containerSize.height.toFloat()
    val androidColorScheme = LocalAndroidColorScheme.current
    val realColor = animateColorAsState(androidColorScheme.primaryFixed, tween(1000))
    // Keyless remember keeps the first-composition config. The effects below copy in later color,
    // size and density changes; without them the shader would keep its initial values.
    val animatedConfig = remember {
        mutableStateOf(
            TurbulenceNoiseAnimationConfig(
                color = realColor.value.toArgb(),
                width = width,
                height = height,
                maxDuration = VIDEO_WALLPAPER_NOISE_MAX_DURATION.inWholeMilliseconds.toFloat(),
                pixelDensity = density,
            )
        )
    }
    // Re-keyed on every animated color frame, so the config is copied on each frame of the 1000 ms
    // transition.
    LaunchedEffect(realColor.value) {
        animatedConfig.value =
            animatedConfig.value.copy(color = realColor.value.toArgb())
    }
    LaunchedEffect(width) {
        animatedConfig.value = animatedConfig.value.copy(width = width)
    }
    LaunchedEffect(height) {
        animatedConfig.value = animatedConfig.value.copy(height = height)
    }
    LaunchedEffect(density) {
        animatedConfig.value =
            animatedConfig.value.copy(pixelDensity = density)
    }
    // Passed to BitmapWithMatrix as its modifier, so the noise runs on the bitmap's canvas and
    // only plays while effects are generating.
    val shaderNode = TurbulenceNoiseNodeElement(
        shaderType = TurbulenceNoiseShader.Companion.Type.SIMPLEX_NOISE,
        shaderConfig = animatedConfig.value,
        isEnabled = isGenerating.value,
        onAnimationFinished = {},
    )
    // When the bitmap is still null, nothing is drawn here, so the noise effect is not shown
    // either.
    BitmapWithMatrix(model, shaderNode)

    // Emitted after the bitmap, so the indicator draws on top of it.
    if (isGenerating.value == true) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            LoadingIndicator(modifier = Modifier.size(LOADING_INDICATOR_SIZE))
        }
    }

    // Hide the status bar when generating effects.
    val view = LocalView.current
    // Null when the view's context is not an Activity; the status bar is then left unchanged.
    val windowInsetsController =
        (view.context as? Activity)?.window?.let { window ->
            WindowInsetsControllerCompat(window, view)
        }
    // Also runs on first composition, so the status bar is shown when not generating.
    LaunchedEffect(isGenerating.value) {
        if (isGenerating.value == true) {
            windowInsetsController?.hide(WindowInsetsCompat.Type.statusBars())
        } else {
            windowInsetsController?.show(WindowInsetsCompat.Type.statusBars())
        }
    }
}
