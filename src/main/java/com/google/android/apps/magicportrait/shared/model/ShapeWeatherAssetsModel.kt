/*
 * Holds the settings of one shape or weather wallpaper effect drawn over a bitmap and turns them
 * into an id, an effect name, a clock size preference and a persistable description bundle. The
 * asset id and bitmap colors come straight from bitmapModel, and the theme colors come from
 * themeSeedColor. Each derived value branches on wallpaperEffectType: WEATHER reads the weather
 * fields, and the other types read the shape fields. The bundle accepts only WEATHER and SHAPES.
 * Equality and hashing cover all nine constructor values.
 */
package com.google.android.apps.magicportrait.shared.model

import android.app.WallpaperColors
import android.graphics.Color
import android.os.PersistableBundle

import androidx.core.os.persistableBundleOf

import com.google.android.apps.magicportrait.MagicPortraitSettings.ClockSizeSetting
import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.weather.Weather

/** [WallpaperAssetsModel] for shape & weather effects. */
class ShapeWeatherAssetsModel(
    override val wallpaperEffectType: WallpaperEffectType,
    val bitmapModel: BitmapModel,
    val weather: Weather,
    val weatherIntensity: Float,
    val shape: Shape,
    val shapeChipColor: Int,
    val shapeColorSliderValue: Float,
    val shapeRotationDirection: Shape.RotationDirection,
    val themeSeedColor: Int,
) : WallpaperAssetsModel {

    /**
     * Lets callers leave out the weather and shape settings, which get neutral defaults. The
     * rotation direction is always NONE here, so a model with a direction must come from the
     * primary constructor.
     */
    constructor(
        wallpaperEffectType: WallpaperEffectType,
        bitmapModel: BitmapModel,
        weather: Weather = Weather.NONE,
        weatherIntensity: Float = 0.0f,
        shape: Shape = Shape.NONE,
        shapeChipColor: Int = 0,
        shapeColorSliderValue: Float = 0.0f,
        themeSeedColor: Int,
    ) : this(
        wallpaperEffectType = wallpaperEffectType,
        bitmapModel = bitmapModel,
        weather = weather,
        weatherIntensity = weatherIntensity,
        shape = shape,
        shapeChipColor = shapeChipColor,
        shapeColorSliderValue = shapeColorSliderValue,
        shapeRotationDirection = Shape.RotationDirection.NONE,
        themeSeedColor = themeSeedColor,
    )

    override val assetId = bitmapModel.assetId

    /**
     * Built once, at construction, from the seed color alone, with no secondary or tertiary color.
     */
    val themeColors = WallpaperColors(
        /* primaryColor = */ Color.valueOf(themeSeedColor),
        /* secondaryColor = */ null,
        /* tertiaryColor = */ null,
    )

    override val bitmapColors = bitmapModel.bitmapColors

    /**
     * Joins the effect type, the asset id and the settings of that effect into one string. For
     * example, a SHAPES model with chip color 0 and slider value 0.5 gives
     * "SHAPES-<assetId>-<shape>-0-0.5". The rotation direction and the seed color are not part of
     * it, so two models that differ only in those share this id.
     */
    override val descriptionId = run {
        val messyStr = when (wallpaperEffectType) {
            WallpaperEffectType.WEATHER -> "$weather-$weatherIntensity"
            else ->
                "$shape-$shapeChipColor-$shapeColorSliderValue"
        }
        "$wallpaperEffectType-${assetId}-$messyStr"
    }

    /**
     * Every type other than WEATHER, and not only SHAPES, gets the SHAPES_ prefix.
     */
    override val effectName: String = when (wallpaperEffectType) {
        WallpaperEffectType.WEATHER -> "WEATHER_$weather"
        else -> "SHAPES_$shape"
    }

    /**
     * Only a SHAPES model with a real shape asks for the small clock; every other case returns
     * null.
     */
    override fun clockSizePreference(): ClockSizeSetting? = when (wallpaperEffectType) {
        WallpaperEffectType.SHAPES -> if (shape != Shape.NONE) ClockSizeSetting.SMALL else null
        else -> null
    }

    /**
     * Builds a new bundle on each read. The Float values are stored as Double because
     * PersistableBundle has no float entries. Any effect type other than WEATHER or SHAPES throws.
     */
    override val descriptionBundle: PersistableBundle
        get() {
            val serviceComponent = WallpaperDescriptionUtils.serviceComponent

            // These shape pairs are built on every read, but only the SHAPES branch puts them in
            // the bundle.
            val shapeTypePair = Pair(
                "ShapeType",shape.name)
            val shapeChipColorPair = Pair(
                "ShapeChipColor",shapeChipColor)
            val shapeColorSliderValuePair = Pair(
                "ShapeColorSliderValue",shapeColorSliderValue.toDouble())

            val themeSeedColorPair = Pair("ThemeSeedColor",themeSeedColor)
            return when(wallpaperEffectType) {
                // The crop entries are flattened strings, and they are null wherever the matching
                // crop or size in the crop model is null.
                WallpaperEffectType.WEATHER ->
                        persistableBundleOf(
                            Pair("WeatherType",weather.name),
                            Pair("WeatherIntensity",weatherIntensity.toDouble()),
                            Pair("CropRect",bitmapModel.cropModel.referenceCrop?.flattenToString()),
                            Pair("CropDisplaySize",bitmapModel.cropModel.referenceDisplaySize?.toString()),
                            Pair("SecondCropRect",bitmapModel.cropModel.secondReferenceCrop?.flattenToString()),
                            Pair("SecondCropDisplaySize",bitmapModel.cropModel.secondReferenceDisplaySize?.toString()),
                            Pair("ForegroundPositionModel", bitmapModel.foregroundPositionModel.flattenToString()),
                            themeSeedColorPair
                            )
                WallpaperEffectType.SHAPES ->
                        persistableBundleOf(
                            shapeTypePair,
                            shapeChipColorPair,
                            shapeColorSliderValuePair,
                            Pair("ForegroundPositionModel", bitmapModel.foregroundPositionModel.flattenToString()),
                            themeSeedColorPair
                            )
                else -> throw IllegalArgumentException()
            }
        }

    /**
     * The floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
     * matches how Float.hashCode treats them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeWeatherAssetsModel) return false
        return wallpaperEffectType == other.wallpaperEffectType &&
                bitmapModel == other.bitmapModel &&
                weather == other.weather &&
                weatherIntensity.compareTo(other.weatherIntensity) == 0 &&
                shape == other.shape &&
                shapeChipColor == other.shapeChipColor &&
                shapeColorSliderValue.compareTo(other.shapeColorSliderValue) == 0 &&
                shapeRotationDirection == other.shapeRotationDirection &&
                themeSeedColor == other.themeSeedColor
    }

    /**
     * Uses the same nine fields as equals, folded with the usual multiplier of 31, so equal models
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = wallpaperEffectType.hashCode()
        result = 31 * result + bitmapModel.hashCode()
        result = 31 * result + weather.hashCode()
        result = 31 * result + weatherIntensity.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + shapeChipColor
        result = 31 * result + shapeColorSliderValue.hashCode()
        result = 31 * result + shapeRotationDirection.hashCode()
        result = 31 * result + themeSeedColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShapeWeatherAssetsModel(wallpaperEffectType=$wallpaperEffectType, " +
                "bitmapModel=$bitmapModel, " +
                "weather=$weather, " +
                "weatherIntensity=$weatherIntensity, " +
                "shape=$shape, " +
                "shapeChipColor=$shapeChipColor, " +
                "shapeColorSliderValue=$shapeColorSliderValue, " +
                "shapeRotationDirection=$shapeRotationDirection, " +
                "themeSeedColor=$themeSeedColor)"
    }
}
