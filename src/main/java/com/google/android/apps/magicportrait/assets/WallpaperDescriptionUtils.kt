/*
 * Converts between the app's wallpaper asset models and the platform WallpaperDescription, whose
 * PersistableBundle content stores effect type, asset id, colours and effect settings under fixed
 * string keys. toWallpaperDescription writes a description: it picks a service component, builds a
 * thumbnail content URI and, for PhotoShuffleAssetModel, a PreviewConfig. The readers getAssetId,
 * getEffectType, getCropModel, getForegroundPositionModel and getBitmapColorsOrNull parse keys
 * back, and toShapeWeatherAssetsModel and toPhotoShuffleAssetsModel combine those readers into
 * models. Key strings and value formats must therefore match on the writing and reading sides.
 * dump and toDetailedString render descriptions for logs, and WallpaperDescriptionUtils re-exposes
 * the public members as statics for Java callers.
 */
package com.google.android.apps.magicportrait.assets

import android.app.WallpaperColors
import android.app.wallpaper.PreviewConfig
import android.app.wallpaper.WallpaperDescription
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.PersistableBundle
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.VideoAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.CropParameters
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAssetModel
import com.google.android.apps.photoshuffle.shared.model.RotationInterval
import java.io.PrintWriter

/** The service component for the Magic Portrait wallpaper. */
val MAGIC_PORTRAIT_SERVICE_COMPONENT: ComponentName =
    ComponentName(
        "com.google.android.apps.magicportrait",
        "com.google.android.apps.magicportrait.service.MagicPortraitWallpaperService"
    )

/** The service component for the Photo Shuffle wallpaper. */
val PHOTO_SHUFFLE_SERVICE_COMPONENT: ComponentName =
    ComponentName(
        "com.google.android.apps.magicportrait",
        "com.google.android.apps.magicportrait.service.PhotoShuffleWallpaperService"
    )

/** The singleton service component for the Video Wallpaper */
val VIDEO_WALLPAPER_SERVICE_COMPONENT: ComponentName =
    ComponentName(
        "com.google.android.apps.ai.icons",
        "com.google.android.apps.ai.icons.catsmile.service.CatSmileWallpaperService"
    )

/** All wallpaper service components described by [WallpaperDescription]s. */
val WALLPAPER_SERVICE_COMPONENTS: List<ComponentName> =
    listOf(
        MAGIC_PORTRAIT_SERVICE_COMPONENT,
        PHOTO_SHUFFLE_SERVICE_COMPONENT,
        VIDEO_WALLPAPER_SERVICE_COMPONENT,
    )

/** The service component of the wallpapers whose assets this app stores. */
val serviceComponent: ComponentName
    get() = MAGIC_PORTRAIT_SERVICE_COMPONENT

/**
 * The members of this file for callers that name them through the class, as Java does.
 */
object WallpaperDescriptionUtils {
    @JvmField val MAGIC_PORTRAIT_SERVICE_COMPONENT = com.google.android.apps.magicportrait.assets.MAGIC_PORTRAIT_SERVICE_COMPONENT
    @JvmField val PHOTO_SHUFFLE_SERVICE_COMPONENT = com.google.android.apps.magicportrait.assets.PHOTO_SHUFFLE_SERVICE_COMPONENT
    @JvmField val VIDEO_WALLPAPER_SERVICE_COMPONENT = com.google.android.apps.magicportrait.assets.VIDEO_WALLPAPER_SERVICE_COMPONENT
    @JvmField val WALLPAPER_SERVICE_COMPONENTS = com.google.android.apps.magicportrait.assets.WALLPAPER_SERVICE_COMPONENTS
    /**
     * Here the bare name resolves to the object's own field, which holds the same component as the
     * top-level val, so both getters agree.
     */
    @JvmStatic val serviceComponent: ComponentName get() = MAGIC_PORTRAIT_SERVICE_COMPONENT

    /**
     * These functions only delegate to the top-level functions and extensions of the same names;
     * toShapeWeatherAssetsModel is not mirrored here.
     */
    @JvmStatic fun dump(description: WallpaperDescription, prefix: String, writer: PrintWriter) =
        com.google.android.apps.magicportrait.assets.dump(description, prefix, writer)
    @JvmStatic fun getAssetId(description: WallpaperDescription) = description.getAssetId()
    @JvmStatic fun getBitmapColorsOrNull(description: WallpaperDescription) = description.getBitmapColorsOrNull()
    @JvmStatic fun getCropModel(description: WallpaperDescription) = description.getCropModel()
    @JvmStatic fun getEffectType(description: WallpaperDescription) = description.getEffectType()
    @JvmStatic fun getForegroundPositionModel(description: WallpaperDescription) = description.getForegroundPositionModel()
    @JvmStatic fun toDetailedString(description: WallpaperDescription) = description.toDetailedString()
    @JvmStatic fun toPhotoShuffleAssetsModel(description: WallpaperDescription) = description.toPhotoShuffleAssetsModel()
    @JvmStatic fun toWallpaperDescription(assetsModel: WallpaperAssetsModel, context: Context) =
        assetsModel.toWallpaperDescription(context)
}

/**
 * The readers and converters log through this tag, but getBitmapColorsOrNull and the
 * foreground-position warning use their own tags, so filtering on this tag alone misses those
 * messages.
 */
private fun logError(message: String) {
    Log.e("WallpaperDescriptionUtils", message)
}

/** Dumps details of the given WallpaperDescription. */
fun dump(wallpaperDescription: WallpaperDescription, prefix: String, writer: PrintWriter) {
    // The leading blank line separates this block from earlier output; fields are indented two
    // spaces past prefix and content entries four, so prefix ">" gives ">  id=..." and ">
    // AssetId=7".
    writer.println()
    writer.println("${prefix}WallpaperDescription=WallpaperDescription(")
    writer.print("${prefix}  ")
    writer.println("component=${wallpaperDescription.component}")
    writer.print("${prefix}  ")
    writer.println("id=${wallpaperDescription.id}")
    writer.print("${prefix}  ")
    writer.println("thumbnail=${wallpaperDescription.thumbnail}")
    writer.print("${prefix}  ")
    writer.println("content=[")
    // The nested BitmapColors bundle of colour arrays is left out of the listing; every other key
    // is printed with its raw value.
    val keys =
        wallpaperDescription.content.keySet().filterNot {
            it == "BitmapColors"
        }
    for (key in keys) {
        writer.print("${prefix}    ")
        writer.println("$key=${wallpaperDescription.content.get(key)}")
    }
    writer.println("$prefix  ]")
    writer.println("$prefix)")
}

/**
 * Gets the asset ID this describes. Returns 0 if not defined in the description.
 */
fun WallpaperDescription.getAssetId(): Int {
    // containsKey is checked first because PersistableBundle.getInt returns 0 for a missing key,
    // which could not be told apart from a stored 0; only the missing case logs, though both end
    // as 0.
    val assetId = if (!content.containsKey("AssetId")) null else content.getInt("AssetId")
    if (assetId != null) return assetId

    logError("Could not parse assetId from description ${this.toDetailedString()}")
    return 0
}

/**
 * Gets the current bitmap colors information if saved in the given [WallpaperDescription], or
 * null if not able to read from it.
 */
fun WallpaperDescription.getBitmapColorsOrNull(): WallpaperColors? {
    // A missing BitmapColors key returns null at once; the nested bundle is the one
    // toWallpaperDescription writes, with parallel arrays colorValues and colorPopulation and an
    // int colorHint that defaults to 0.
    val bitmapColorsBundle = content.getPersistableBundle("BitmapColors") ?: return null

    val colorValues = bitmapColorsBundle.getIntArray("colorValues")
    val colorPopulation = bitmapColorsBundle.getIntArray("colorPopulation")
    val colorHints = bitmapColorsBundle.getInt("colorHint", 0)

    val allColors = mutableMapOf<Int, Int>()
    if (colorValues == null || colorPopulation == null || colorValues.isEmpty()) {
        Log.d("WallpaperColorsUtils", "Not enough wallpaper colors information from bundle")
        return null
    }
    // Pairs the arrays by index, so colorPopulation must be at least as long as colorValues;
    // colorValues [a, b] with colorPopulation [5, 2] gives {a=5, b=2}. A colour repeated in
    // colorValues keeps the population of its last occurrence.
    for (i in 0..colorValues.size - 1) {
        allColors[colorValues[i]] = colorPopulation[i]
    }
    return WallpaperColors(allColors, colorHints)
}

/** Gets the [CropModel] information from the given [WallpaperDescription]. */
fun WallpaperDescription.getCropModel(): CropModel {
    // Each part is read on its own: a missing key, or a rect string Rect.unflattenFromString
    // cannot parse, leaves that part null, while a size string that Size.parseSize rejects (it
    // expects forms like 1080x2400) throws.
    val rect = content.getString("CropRect")?.let { Rect.unflattenFromString(it) }
    val size = content.getString("CropDisplaySize")?.let { Size.parseSize(it) }
    val secondRect = content.getString("SecondCropRect")?.let { Rect.unflattenFromString(it) }
    val secondSize = content.getString("SecondCropDisplaySize")?.let { Size.parseSize(it) }
    return CropModel(rect, size, secondRect, secondSize)
}

/** Gets the [WallpaperEffectType] from the given [WallpaperDescription]. */
fun WallpaperDescription.getEffectType(): WallpaperEffectType? {
    // Only a missing EffectType key reaches the null path; a stored name matching no
    // WallpaperEffectType constant makes valueOf throw IllegalArgumentException.
    val effectType =
        content.getString("EffectType")?.let { WallpaperEffectType.valueOf(it) } ?: null
    if (effectType != null) return effectType
    logError("Could not parse effectType from description ${this.toDetailedString()}")
    return null
}

/** Extracts the foreground position model from the given [WallpaperDescription]. */
fun WallpaperDescription.getForegroundPositionModel(): ForegroundPositionModel? {
    // The value is one string of fields joined by |: crop rect, relative crop width or the word
    // null, blur flag, scale, then optionally a relative crop rect and size, then optionally a
    // parallax-adjusted rect and size. For example "0 0 100 200|null|true|1.5" has four fields and
    // yields a Defined model with no relative width and an all-null CropModel.
    val positionString = content.getString("ForegroundPositionModel")
    val model =
        if (positionString != null) {
            val split = positionString.split("|")
            // Fewer than four fields, or a first field that is not a flattened Rect, leaves
            // position null, which becomes Undefined below; a malformed number or size in the
            // later fields throws instead.
            val position =
                if (split.size < 4) null
                else run {
                    val cropRect = Rect.unflattenFromString(split[0]) ?: return@run null
                    // Only the literal text null gives a null width; String.toBoolean on the next
                    // field is true only for "true" in any letter case, so any other text means no
                    // blur.
                    val relativeCropWidth = if (split[1] == "null") null else split[1].toFloat()
                    val blurPortrait = split[2].toBoolean()
                    val scale = split[3].toFloat()
                    // Six or more fields add the relative crop from indices 4 and 5, eight or more
                    // the parallax-adjusted crop from 6 and 7; with seven fields the relative crop
                    // is set, the parallax crop stays null and the odd trailing field is ignored.
                    val relativeCrop =
                        if (split.size < 6) Pair(null, null)
                        else {
                            val rect = Rect.unflattenFromString(split[4])
                            val size = Size.parseSize(split[5])
                            Pair(rect, size)
                        }
                    val parallaxAdjustedRelativeCrop =
                        if (split.size < 8) Pair(null, null)
                        else {
                            val rect = Rect.unflattenFromString(split[6])
                            val size = Size.parseSize(split[7])
                            Pair(rect, size)
                        }
                    val cropModel =
                        CropModel(
                            relativeCrop.first,
                            relativeCrop.second,
                            parallaxAdjustedRelativeCrop.first,
                            parallaxAdjustedRelativeCrop.second
                        )
                    ForegroundPositionModel.Defined(
                        cropRect,
                        blurPortrait,
                        relativeCropWidth,
                        scale,
                        cropModel
                    )
                }
            // A present but unparsable string thus yields Undefined rather than null; null comes
            // only from an absent key.
            if (position != null) {
                position
            } else {
                Log.w("ForegroundPositionModel", "Could not parse ForegroundPositionModel: ${positionString}")
                ForegroundPositionModel.Undefined
            }
        } else null

    if (model != null) return model
    // Logging is reached only when the key is missing, and toDetailedString calls
    // getForegroundPositionModel only for a present key, so the two never recurse into each other.
    logError("Could not parse foregroundPositionModel from description ${this.toDetailedString()}")
    return null
}

/** Returns a debugging friendly string describing the given [WallpaperDescription]. */
fun WallpaperDescription.toDetailedString(): String {
    // Formats one entry as key=value, turning crop rects, the foreground string, shape and weather
    // names into parsed objects so logs show structured values; an unknown shape or weather name
    // makes valueOf throw, so the whole string cannot be built for such a description.
    val contentEntryFormatter: (String) -> String = { key ->
        val entry = content.get(key)
        val entryStr =
            when (key) {
                "CropRect",
                "SecondCropRect" ->
                    (entry as? String)?.let { Rect.unflattenFromString(it) } ?: entry
                "ForegroundPositionModel" -> getForegroundPositionModel()
                "ShapeType" -> (entry as? String)?.let { Shape.valueOf(it) } ?: entry
                "WeatherType" -> (entry as? String)?.let { Weather.valueOf(it) }
                else -> entry
            }
        "$key=$entryStr"
    }

    // EffectType and AssetId are read directly rather than through getEffectType and getAssetId,
    // which call this function when they log; a missing AssetId prints as null here where
    // getAssetId would give 0.
    val effectType =
        content.getString("EffectType")?.let { WallpaperEffectType.valueOf(it) } ?: null
    val assetId = if (!content.containsKey("AssetId")) null else content.getInt("AssetId")
    // Keys printed up front are dropped, along with the colour bundle and the restriction text;
    // the rest appear in the key set's iteration order.
    val remainingKeys =
        content
            .keySet()
            .filter {
                it != "EffectType" &&
                    it != "AssetId" &&
                    it != "BitmapColors" &&
                    it != "ReasonForHomeAndLockRestriction"
            }
            .joinToString(", ", transform = contentEntryFormatter)
    // A description with EffectType SHAPES, AssetId 3 and a ShapeType entry renders as
    // WallpaperDescription(component=..., id="...", content=[EffectType=SHAPES, AssetId=3,
    // ShapeType=...]).
    return buildString {
        append("WallpaperDescription(")
        append("component=$component")
        append(", ")
        append("id=\"$id\"")
        append(", ")
        append("content=[")
        append("EffectType=$effectType")
        append(", ")
        append("AssetId=$assetId")
        append(", ")
        append(remainingKeys)
        append("]")
        append(")")
    }
}

/** Converts to PhotoShuffleAssetsModel if possible. */
fun WallpaperDescription.toPhotoShuffleAssetsModel(): PhotoShuffleAssetModel? {
    // Copied into a local so the null check smart-casts it; a property read through a getter could
    // not be smart-cast.
    val id = id
    if (id == null) {
        logError("Photo Shuffle Id is null")
        return null
    }

    val rotationIntervalName = content.getString("RotationInterval")
    // A missing or unrecognised interval name falls back to ON_TAP instead of throwing, whereas an
    // unknown SelectedEffectType name makes valueOf throw.
    val rotationInterval =
        RotationInterval.entries.firstOrNull { it.name == rotationIntervalName }
            ?: RotationInterval.ON_TAP
    val selectedEffectName = content.getString("SelectedEffectType")
    val selectedEffectType =
        if (selectedEffectName == null) null else WallpaperEffectType.valueOf(selectedEffectName)
    // A missing AlbumIds array becomes an empty list, so the model never receives a null album
    // list.
    val albumIds = content.getStringArray("AlbumIds")?.toList() ?: emptyList()
    val thumbnail = thumbnail

    return PhotoShuffleAssetModel(id, rotationInterval, albumIds, selectedEffectType, thumbnail)
}

/** Converts to ShapeWeatherAssetsModel. */
fun WallpaperDescription.toShapeWeatherAssetsModel(
    wallpaperBitmap: Bitmap,
    wallpaperBitmapMask: Bitmap,
    parameters: CropParameters?,
    fullCropModelArgument: CropModel? = null,
): ShapeWeatherAssetsModel? {
    // getEffectType returns null for a missing key, so the !! then throws NullPointerException; a
    // missing AssetId arrives here as 0 and is used as is.
    val effectType = getEffectType()!!
    val assetId = getAssetId()!!

    // The keys each effect needs are checked up front so a malformed description fails with an
    // IllegalArgumentException naming the first missing key, instead of getInt or getDouble
    // silently giving 0 later.
    val requiredEntries =
        when (effectType) {
            WallpaperEffectType.SHAPES ->
                listOf(
                    "ShapeType",
                    "ShapeChipColor",
                    "ShapeColorSliderValue",
                    "ForegroundPositionModel",
                    "ThemeSeedColor",
                )
            WallpaperEffectType.WEATHER ->
                listOf(
                    "WeatherType",
                    "WeatherIntensity",
                    "CropRect",
                    "CropDisplaySize",
                    "ForegroundPositionModel",
                    "ThemeSeedColor",
                )
            else -> emptyList()
        }

    requiredEntries.forEach {
        if (!content.containsKey(it)) {
            throw IllegalArgumentException(
                "Missing required entry $it from description: ${toDetailedString()}"
            )
        }
    }

    // Colours are optional; a null result is passed on into BitmapModel.
    val bitmapColors = getBitmapColorsOrNull()
    val themedIconSeedColor = content.getInt("ThemeSeedColor")

    // For effect types other than SHAPES and WEATHER no entries are required, yet this !! still
    // throws when ForegroundPositionModel is absent, before the else branch below can return null.
    val foregroundPositionModel = getForegroundPositionModel()!!

    return when (effectType) {
        WallpaperEffectType.SHAPES -> {
            val shape = Shape.valueOf(content.getString("ShapeType")!!)
            val shapeColor = content.getInt("ShapeChipColor")
            // Stored as a double and narrowed to the model's float; weather intensity is handled
            // the same way.
            val shapeColorSliderValue = content.getDouble("ShapeColorSliderValue")
            // For shapes the crop parameters adjust the foreground position; for weather they
            // adjust the crop model instead and the foreground position is passed unchanged.
            val parallaxAdjustedForegroundPositionModel =
                if (parameters == null) foregroundPositionModel
                else parameters.getRelativeForegroundPositionModel(foregroundPositionModel)
            ShapeWeatherAssetsModel(
                wallpaperEffectType = effectType,
                bitmapModel =
                    BitmapModel(
                        bitmap = wallpaperBitmap,
                        bitmapColors,
                        SegmentationModel.Loaded(bitmap = wallpaperBitmapMask),
                        foregroundPositionModel = parallaxAdjustedForegroundPositionModel,
                        assetId = assetId,
                        cropParameters = parameters,
                    ),
                shape = shape,
                shapeChipColor = shapeColor,
                shapeColorSliderValue = shapeColorSliderValue.toFloat(),
                themeSeedColor = themedIconSeedColor,
            )
        }
        WallpaperEffectType.WEATHER -> {
            val weather = Weather.valueOf(content.getString("WeatherType")!!)
            val weatherIntensity = content.getDouble("WeatherIntensity").toFloat()
            // An explicit fullCropModelArgument replaces the crop stored in the description,
            // although CropRect and CropDisplaySize were still required by the check above.
            val cropModel =
                if (fullCropModelArgument != null) {
                    fullCropModelArgument
                } else {
                    getCropModel()
                }
            val relativeCropModel =
                if (parameters != null) {
                    parameters.getRelativeCropModel(cropModel)
                } else {
                    cropModel
                }
            ShapeWeatherAssetsModel(
                wallpaperEffectType = effectType,
                bitmapModel =
                    BitmapModel(
                        bitmap = wallpaperBitmap,
                        bitmapColors,
                        SegmentationModel.Loaded(bitmap = wallpaperBitmapMask),
                        cropModel = relativeCropModel,
                        foregroundPositionModel = foregroundPositionModel,
                        assetId = assetId,
                        cropParameters = parameters,
                    ),
                weather = weather,
                weatherIntensity = weatherIntensity,
                themeSeedColor = themedIconSeedColor,
            )
        }
        else -> {
            // Reached for any effect type other than SHAPES or WEATHER.
            logError(
                "Cannot create a ShapeWeatherAssetsModel from description: ${toDetailedString()}"
            )
            null
        }
    }
}

/** Converts [WallpaperAssetsModel] to equivalent [WallpaperDescription]. */
fun WallpaperAssetsModel.toWallpaperDescription(context: Context): WallpaperDescription {
    // PhotoShuffleAssetModel thumbnails are addressed by shuffle id under ps_thumbnail; other
    // models get a thumbnail URI keyed by asset id only if the thumbnail file already exists,
    // otherwise none. Both use the content scheme and this app's provider authority.
    val thumbnailUri =
        if (this is PhotoShuffleAssetModel) {
            Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.google.android.apps.magicportrait.provider")
                .appendPath("ps_thumbnail")
                .appendQueryParameter("shuffle_id", this.shuffleId)
                .build()
        } else if (WallpaperAssetsManagerImpl.getThumbnailFile(context, this.assetId).exists()) {
            Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.google.android.apps.magicportrait.provider")
                .appendPath("thumbnail")
                .appendQueryParameter("asset_id", this.assetId.toString())
                .build()
        } else {
            null
        }

    // Order matters: VIDEO is tested first, so a PhotoShuffleAssetModel whose effect type is VIDEO
    // still gets VIDEO_WALLPAPER_SERVICE_COMPONENT; anything matching neither branch gets
    // MAGIC_PORTRAIT_SERVICE_COMPONENT.
    val component =
        when {
        wallpaperEffectType == WallpaperEffectType.VIDEO -> VIDEO_WALLPAPER_SERVICE_COMPONENT
        this is PhotoShuffleAssetModel ||
            wallpaperEffectType == WallpaperEffectType.PHOTO_SHUFFLE ->
            PHOTO_SHUFFLE_SERVICE_COMPONENT
        else -> MAGIC_PORTRAIT_SERVICE_COMPONENT
    }

    // Only PhotoShuffleAssetModel gets a PreviewConfig: two buttons plus two single-select option
    // groups whose options carry the RotationInterval and SelectedEffectType keys that
    // toPhotoShuffleAssetsModel reads back. Every option is built for the component chosen above.
    val previewConfig =
        if (this is PhotoShuffleAssetModel) {
            val rotationInterval = this.rotationInterval
            val selectedEffect = this.selectedEffectType

            // Create PreviewConfig and add option groups.
            val previewConfigBuilder =
                PreviewConfig.Builder()
                    .setEffectsButton(
                        PreviewConfig.Option.Builder(component, context)
                            .setIconId(R.drawable.ps_change_album)
                            .setLabelId(R.string.photoshuffle_change_albums)
                            .build()
                    )
                    .setOptionsButton(
                        PreviewConfig.Option.Builder(component, context)
                            .setIconId(R.drawable.ps_shuffle_options)
                            .setLabelId(R.string.photoshuffle_shuffle_options)
                            .build()
                    )

            // Create option group for single-select refresh frequency buttons.
            val optionGroupFrequency =
                PreviewConfig.OptionGroup(
                    PreviewConfig.Option.Builder(component, context)
                        .setIconId(R.drawable.ps_frequency)
                        .setLabelId(R.string.photoshuffle_rotation_interval)
                        .build(),
                    listOf(
                        PreviewConfig.Option.Builder(component, context)
                            .setIconId(R.drawable.freq_hourly)
                            .setLabelId(R.string.photoshuffle_rotation_hourly)
                            .setContent(
                                PersistableBundle().apply {
                                    putString("RotationInterval", "HOURLY")
                                }
                            )
                            .build(),
                        PreviewConfig.Option.Builder(component, context)
                            .setIconId(R.drawable.freq_daily)
                            .setLabelId(R.string.photoshuffle_rotation_daily)
                            .setContent(
                                PersistableBundle().apply { putString("RotationInterval", "DAILY") }
                            )
                            .build(),
                        PreviewConfig.Option.Builder(component, context)
                            .setIconId(R.drawable.freq_tap_only)
                            .setLabelId(R.string.photoshuffle_rotation_on_tap)
                            .setContent(
                                PersistableBundle().apply { putString("RotationInterval", "ON_TAP") }
                            )
                            .build(),
                    ),
                )
            // Indices must follow the option list order above: HOURLY 0, DAILY 1, ON_TAP 2.
            // HIDDEN_DEV_RAPID_FIRE has no option of its own and selects ON_TAP's. This exhaustive
            // when stops compiling until any new enum constant is mapped.
            val index =
                when (rotationInterval) {
                    RotationInterval.ON_TAP -> 2
                    RotationInterval.HOURLY -> 0
                    RotationInterval.DAILY -> 1
                    RotationInterval.HIDDEN_DEV_RAPID_FIRE -> 2
                }
            optionGroupFrequency.setSelectedIndex(index)

            // Create option group for single-select effect buttons.
            val optionGroupEffects =
                PreviewConfig.OptionGroup(
                    PreviewConfig.Option.Builder(component, context)
                        .setIconId(R.drawable.ps_effects)
                        .setLabelId(R.string.photoshuffle_effects)
                        .build(),
                    listOf(
                        PreviewConfig.Option.Builder(component, context)
                            .setIconId(R.drawable.effect_shapes)
                            .setLabelId(R.string.photoshuffle_effects_shapes)
                            .setContent(
                                PersistableBundle().apply {
                                    putString(
                                        "SelectedEffectType",
                                        WallpaperEffectType.SHAPES.name,
                                    )
                                }
                            )
                            .build(),
                        PreviewConfig.Option.Builder(component, context)
                            .setIconId(R.drawable.effect_weather)
                            .setLabelId(R.string.photoshuffle_effects_weather)
                            .setContent(
                                PersistableBundle().apply {
                                    putString(
                                        "SelectedEffectType",
                                        WallpaperEffectType.WEATHER.name,
                                    )
                                }
                            )
                            .build(),
                        PreviewConfig.Option.Builder(component, context)
                            .setIconId(R.drawable.effect_none)
                            .setLabelId(R.string.photoshuffle_effects_none)
                            .setContent(
                                PersistableBundle().apply {
                                    putString(
                                        "SelectedEffectType",
                                        WallpaperEffectType.PHOTO_SHUFFLE.name,
                                    )
                                }
                            )
                            .build(),
                    ),
                )
            // With no selected effect no index is set. Indices follow the list order shapes,
            // weather, none; any other effect type passes -1, which matches none of the three
            // options.
            if (selectedEffect != null) {
                optionGroupEffects.setSelectedIndex(
                    when (selectedEffect) {
                        WallpaperEffectType.SHAPES -> 0
                        WallpaperEffectType.WEATHER -> 1
                        WallpaperEffectType.PHOTO_SHUFFLE -> 2
                        else -> -1
                    }
                )
            }

            // Frequency is added before effects, so the groups appear in that order.
            previewConfigBuilder.addOptionGroup(optionGroupFrequency)
            previewConfigBuilder.addOptionGroup(optionGroupEffects)

            previewConfigBuilder.build()
        } else null

    // Entries are written into the bundle the model's descriptionBundle property returns, so keys
    // it already holds stay in the description unless overwritten below.
    val descriptionBundle = descriptionBundle
    descriptionBundle.putString("EffectType", wallpaperEffectType.name)
    descriptionBundle.putInt("AssetId", assetId)
    // PreferredClockSize is written only when clockSizePreference() gives a value; otherwise the
    // bundle keeps whatever it had for that key.
    val preferredClockSize = clockSizePreference()
    if (preferredClockSize != null) {
        descriptionBundle.putString("PreferredClockSize", preferredClockSize.descriptionValue)
    }
    val bitmapColors = bitmapColors
    if (bitmapColors != null) {
        // PersistableBundle cannot hold a map, so the colour map is flattened into two parallel
        // int arrays in iteration order; {a=5, b=2} becomes colorValues [a, b] and colorPopulation
        // [5, 2], which getBitmapColorsOrNull pairs back by index.
        val colorValues = IntArray(bitmapColors.allColors.size)
        val colorPopulation = IntArray(bitmapColors.allColors.size)
        var i = 0
        for ((colorValue, population) in bitmapColors.allColors) {
            colorValues[i] = colorValue
            colorPopulation[i] = population
            i++
        }
        val bitmapColorsBundle =
            PersistableBundle().also {
                it.putIntArray("colorValues", colorValues)
                it.putIntArray("colorPopulation", colorPopulation)
                it.putInt("colorHint", bitmapColors.colorHints)
            }
        descriptionBundle.putPersistableBundle("BitmapColors", bitmapColorsBundle)
    }
    descriptionBundle.putString("EffectName", effectName)
    // Only SHAPES descriptions get the localized restriction reason; the PhotoShuffleAssetModel
    // block below runs later and replaces it for such models.
    if (wallpaperEffectType == WallpaperEffectType.SHAPES) {
        descriptionBundle.putString(
            "ReasonForHomeAndLockRestriction",
            context.resources.getString(R.string.reason_for_home_and_lock_restriction)
        )
    }
    // Video models also carry their image and video URIs in the content.
    if (this is VideoAssetsModel) {
        descriptionBundle.putString("CatSmileImageUri", imageUri)
        descriptionBundle.putString("CatSmileVideoUri", videoUri)
    }

    // Writes the keys toPhotoShuffleAssetsModel reads; a null selected effect is stored as a null
    // string, which getString returns as null, so it round-trips to no selection.
    if (this is PhotoShuffleAssetModel) {
        this.let {
            descriptionBundle.putString("RotationInterval", it.rotationInterval.name)
            descriptionBundle.putString("SelectedEffectType", it.selectedEffectType?.name)
            descriptionBundle.putStringArray("AlbumIds", it.albumIds.toTypedArray())
            // This key is needed for Settings app to complete the wallpaper setting flow.
            descriptionBundle.putString("ReasonForHomeAndLockRestriction", "")
        }
    }

    // Only PhotoShuffleAssetModel overrides the settings activity with a fixed class name; every
    // other model passes null.
    val descriptionId = descriptionId
    val settingsActivityOverride =
        if (this is PhotoShuffleAssetModel) {
            "com.google.android.apps.photoshuffle.PhotoShuffleActivity"
        } else {
            null
        }
    // A null thumbnail, preview config or settings override is handed to the builder as is.
    return WallpaperDescription.Builder()
        .setComponent(component)
        .setId(descriptionId)
        .setThumbnail(thumbnailUri)
        .setPreviewConfig(previewConfig)
        .setSettingsActivityOverride(settingsActivityOverride)
        .setContent(descriptionBundle)
        .build()
}
