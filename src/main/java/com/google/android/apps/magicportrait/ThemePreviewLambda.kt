/*
 * Builds a dynamic color scheme from a selected style and seed color, then composes the editor
 * body inside WallpaperPreviewTheme with that scheme. Each run reads the style and seed states and
 * the night bit of the current configuration. It then constructs one of eight scheme types, using
 * palettes for one platform and spec version, and copies its own fields into a fresh
 * EditorContentLambda. Every lateinit field must be assigned before the composer invokes it.
 * Because styleState, seedState and LocalConfiguration are read during composition, a change to
 * any of them reruns this body and rebuilds the scheme.
 */
package com.google.android.apps.magicportrait

import android.content.res.Configuration
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration

import com.google.android.apps.magicportrait.theme.WallpaperPreviewTheme
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import com.google.ux.material.libmonet.dynamiccolor.ColorSpec
import com.google.ux.material.libmonet.dynamiccolor.ColorSpecs
import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme
import com.google.ux.material.libmonet.dynamiccolor.Variant
import com.google.ux.material.libmonet.hct.Hct
import com.google.ux.material.libmonet.scheme.SchemeContent
import com.google.ux.material.libmonet.scheme.SchemeExpressive
import com.google.ux.material.libmonet.scheme.SchemeFruitSalad
import com.google.ux.material.libmonet.scheme.SchemeMonochrome
import com.google.ux.material.libmonet.scheme.SchemeNeutral
import com.google.ux.material.libmonet.scheme.SchemeRainbow
import com.google.ux.material.libmonet.scheme.SchemeTonalSpot
import com.google.ux.material.libmonet.scheme.SchemeVibrant

import java.util.Collections

class ThemePreviewLambda : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(composer: Composer, i: Int) {
        // Same skip rule as the editor body: when the low two bits of i equal 2 and skipping is
        // allowed, the previous theme and editor output are reused instead of rebuilding the
        // scheme.
        if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            // styleIndex selects the scheme class in the when below, and only 0 through 7 are
            // accepted.
            val styleIndex: Int = styleState.value.toInt()
            // seedState holds a packed ARGB int. Wrapping it in Color and converting back with
            // toArgb gives an ARGB int that Hct.fromInt turns into hue, chroma and tone.
            val seedHct = Hct.fromInt(Color(seedState.value).toArgb())
            // uiMode 0x21 masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES, so a dark
            // scheme is built. 0x11 masks to 0x10, which gives a light one. Consuming
            // LocalConfiguration ties this body to configuration changes.
            val isDarkMode: Boolean =
                (composer.consume(LocalConfiguration).uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
            // Platform and version are fixed for every style and go both into the scheme
            // constructor and into each palette lookup, so the scheme and its palettes agree.
            val platform = DynamicScheme.Platform.PHONE
            val version = ColorSpec.SpecVersion.SPEC_2025
            // Every style builds its palettes from the single seed color with the same spec and platform.
            val scheme: DynamicScheme =
                when (styleIndex) {
                    // Each branch passes the seed list, variant, dark flag, a contrast level of
                    // 0.0, platform and version to the scheme. It also passes six palettes
                    // (primary, secondary, tertiary, neutral, neutral variant, error) that
                    // ColorSpecs computes from the same arguments.
                    0 -> {
                        // The singleton list is immutable and holds only seedHct, so seeds[0] is
                        // always the seed read above.
                        val seeds = Collections.singletonList(seedHct)
                        val variant = Variant.NEUTRAL
                        SchemeNeutral(
                            seeds, variant, isDarkMode, 0.0, platform, version,
                            ColorSpecs.get(version).getPrimaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getSecondaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getTertiaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralVariantPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getErrorPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                        )
                    }
                    // Branches differ only in the Scheme class and the Variant. The two must
                    // match, because the same variant value also selects the palettes passed to
                    // the constructor.
                    1 -> {
                        val seeds = Collections.singletonList(seedHct)
                        val variant = Variant.TONAL_SPOT
                        SchemeTonalSpot(
                            seeds, variant, isDarkMode, 0.0, platform, version,
                            ColorSpecs.get(version).getPrimaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getSecondaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getTertiaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralVariantPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getErrorPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                        )
                    }
                    2 -> {
                        val seeds = Collections.singletonList(seedHct)
                        val variant = Variant.VIBRANT
                        SchemeVibrant(
                            seeds, variant, isDarkMode, 0.0, platform, version,
                            ColorSpecs.get(version).getPrimaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getSecondaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getTertiaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralVariantPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getErrorPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                        )
                    }
                    3 -> {
                        val seeds = Collections.singletonList(seedHct)
                        val variant = Variant.EXPRESSIVE
                        SchemeExpressive(
                            seeds, variant, isDarkMode, 0.0, platform, version,
                            ColorSpecs.get(version).getPrimaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getSecondaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getTertiaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralVariantPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getErrorPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                        )
                    }
                    4 -> {
                        val seeds = Collections.singletonList(seedHct)
                        val variant = Variant.RAINBOW
                        SchemeRainbow(
                            seeds, variant, isDarkMode, 0.0, platform, version,
                            ColorSpecs.get(version).getPrimaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getSecondaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getTertiaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralVariantPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getErrorPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                        )
                    }
                    5 -> {
                        val seeds = Collections.singletonList(seedHct)
                        val variant = Variant.FRUIT_SALAD
                        SchemeFruitSalad(
                            seeds, variant, isDarkMode, 0.0, platform, version,
                            ColorSpecs.get(version).getPrimaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getSecondaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getTertiaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralVariantPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getErrorPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                        )
                    }
                    6 -> {
                        val seeds = Collections.singletonList(seedHct)
                        val variant = Variant.CONTENT
                        SchemeContent(
                            seeds, variant, isDarkMode, 0.0, platform, version,
                            ColorSpecs.get(version).getPrimaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getSecondaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getTertiaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralVariantPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getErrorPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                        )
                    }
                    // Index 7 is the last accepted style. Any other value, such as 8 or -1,
                    // reaches the else branch, which throws IllegalStateException with "Unknown
                    // style: 8".
                    7 -> {
                        val seeds = Collections.singletonList(seedHct)
                        val variant = Variant.MONOCHROME
                        SchemeMonochrome(
                            seeds, variant, isDarkMode, 0.0, platform, version,
                            ColorSpecs.get(version).getPrimaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getSecondaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getTertiaryPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getNeutralVariantPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                            ColorSpecs.get(version).getErrorPalette(variant, seeds[0], isDarkMode, platform, 0.0),
                        )
                    }
                else -> error("Unknown style: $styleIndex")
            }
            // A new EditorContentLambda is built on every run with fields copied from this
            // instance: mode by value, while activity, viewModel and enabledState are the same
            // references. All four are set before it can be composed.
            val lambda = EditorContentLambda()
            lambda.activity = activity
            lambda.viewModel = viewModel
            lambda.mode = mode
            lambda.enabledState = enabledState
            // rememberComposableLambda keeps one remembered wrapper for this key and points it at
            // the newly built lambda on each run, so WallpaperPreviewTheme receives a stable
            // content reference. The true argument marks the wrapper as tracked.
            WallpaperPreviewTheme(
                scheme = scheme,
                content = rememberComposableLambda(71442573, true, lambda),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Inputs assigned by the caller before composition: styleState and seedState are read here,
     * and the other four are forwarded unchanged to the editor lambda.
     */
    lateinit var styleState: MutableState<Int>
    lateinit var seedState: MutableState<Int>
    lateinit var activity: MagicPortraitActivity
    lateinit var viewModel: MagicPortraitViewModel
    var mode: Int = 0
    lateinit var enabledState: MutableState<Boolean>
}
