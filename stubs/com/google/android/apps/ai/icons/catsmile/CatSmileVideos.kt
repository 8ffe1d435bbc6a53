// Stand-in for the CatSmile app's video generation (not served by any registry): reads the photo
// it is given and writes a short Motion-JPEG AVI clip of it (a slow zoom towards the centre), one
// per asset and prefab, served by CatSmileFilesProvider; the two IPC stand-ins share one of these.
package com.google.android.apps.ai.icons.catsmile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import com.google.android.apps.ai.icons.catsmile.aidl.Prefab
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Writes solid-colour prefab icons and, for each asset and prefab pair, a Motion-JPEG AVI that
 * zooms into the photo, and hands both out as CatSmileFilesProvider content Uris. generate keeps
 * every result, a failed read included, in memory under "assetId/prefabId", so a repeated call
 * returns it without reading the image again until cancelAll clears the map. The prefab's place in
 * PREFABS sets the zoom: "dive", the third, ends at 1.12 and an unknown id ends at 1.04.
 */
class CatSmileVideos(private val context: Context) {
    /** A finished generation: the video's content Uri, or why there is none. */
    class Result(val videoUri: Uri?, val error: String?)

    /** The last image the editor selected, by its asset id. */
    var assetId: String? = null
    var imageUri: Uri? = null
    /** The prefab the editor selected last. */
    var prefabId: String = DEFAULT_PREFAB_ID
    private val results = HashMap<String, Result>()

    /** The prefabs offered to the editor; their icons are small solid-colour PNGs. */
    fun prefabs(): List<Prefab> =
        PREFABS.map { (id, title, color) ->
            Prefab().apply {
                this.id = id
                this.title = title
                description = "$title over the photo"
                enabled = true
                iconUri = uriOf(writeIcon(id, color)).toString()
            }
        }

    fun resultOf(assetId: String, prefabId: String): Result? = results["$assetId/$prefabId"]

    fun cancelAll() = results.clear()

    /** Generates (or returns the kept) video of the selected image for [prefabId]. */
    fun generate(assetId: String, imageUri: Uri, prefabId: String): Result =
        results.getOrPut("$assetId/$prefabId") {
            val photo =
                try {
                    context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
            if (photo == null) {
                Result(null, "Cannot read the image $imageUri")
            } else {
                val zoom = PREFABS.indexOfFirst { it.first == prefabId }.coerceAtLeast(0) + 1
                val file = File(root(context), "videos/${assetId}_$prefabId.avi")
                file.parentFile!!.mkdirs()
                file.writeBytes(motionJpegAvi(photo, 0.04f * zoom))
                Result(uriOf(file), null)
            }
        }

    private fun writeIcon(id: String, color: Int): File {
        val file = File(root(context), "icons/$id.png")
        if (!file.exists()) {
            file.parentFile!!.mkdirs()
            val icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
            icon.eraseColor(color)
            file.outputStream().use { icon.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return file
    }

    private fun uriOf(file: File): Uri =
        Uri.Builder()
            .scheme("content")
            .authority(CatSmileFilesProvider.AUTHORITY)
            .path(file.relativeTo(root(context)).path)
            .build()

    /** FRAMES JPEG frames at FPS, zooming from 1 to 1 + [zoom], in an AVI (RIFF) container. */
    private fun motionJpegAvi(photo: Bitmap, zoom: Float): ByteArray {
        val scale = MAX_SIDE.toFloat() / max(photo.width, photo.height)
        // Even sizes, as most players expect.
        val width = ((photo.width * scale).roundToInt() / 2 * 2).coerceAtLeast(2)
        val height = ((photo.height * scale).roundToInt() / 2 * 2).coerceAtLeast(2)
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(frame)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        val jpegs =
            (0 until FRAMES).map { i ->
                val s = 1f + zoom * i / (FRAMES - 1)
                val matrix = Matrix()
                matrix.setScale(width.toFloat() / photo.width * s, height.toFloat() / photo.height * s)
                matrix.postTranslate(width * (1 - s) / 2, height * (1 - s) / 2)
                canvas.drawColor(Color.BLACK)
                canvas.drawBitmap(photo, matrix, paint)
                ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
            }
        val maxFrame = jpegs.maxOf { it.size }
        val movi = ByteArrayOutputStream()
        val index = ByteArrayOutputStream()
        var offset = 4
        for (jpeg in jpegs) {
            // Each frame's data is padded to an even length, while its size field keeps the real
            // length. The index offsets count from the "movi" type field, so the first frame sits
            // at 4 and each frame adds 8 header bytes plus its padded data.
            val padded = jpeg.size + jpeg.size % 2
            movi.write(chunk("00dc", jpeg.copyOf(padded), jpeg.size))
            index.write(le("00dc".fourcc(), 0x10, offset, jpeg.size))
            offset += 8 + padded
        }
        val avih =
            chunk("avih", le(1_000_000 / FPS, maxFrame * FPS, 0, 0x10, FRAMES, 0, 1, maxFrame, width, height, 0, 0, 0, 0))
        val strh =
            chunk(
                "strh",
                le("vids".fourcc(), "MJPG".fourcc(), 0, 0, 0, 1, FPS, 0, FRAMES, maxFrame, -1, 0) +
                    ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                        .putShort(0).putShort(0).putShort(width.toShort()).putShort(height.toShort()).array(),
            )
        val strf =
            chunk(
                "strf",
                le(40, width, height) +
                    ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putShort(1).putShort(24).array() +
                    le("MJPG".fourcc(), width * height * 3, 0, 0, 0, 0),
            )
        val hdrl = list("hdrl", avih + list("strl", strh + strf))
        val body = hdrl + list("movi", movi.toByteArray()) + chunk("idx1", index.toByteArray())
        return "RIFF".toByteArray() + le(4 + body.size) + "AVI ".toByteArray() + body
    }

    private fun String.fourcc(): Int = ByteBuffer.wrap(toByteArray()).order(ByteOrder.LITTLE_ENDIAN).int

    private fun le(vararg values: Int): ByteArray {
        val buffer = ByteBuffer.allocate(4 * values.size).order(ByteOrder.LITTLE_ENDIAN)
        values.forEach { buffer.putInt(it) }
        return buffer.array()
    }

    private fun chunk(id: String, data: ByteArray, size: Int = data.size): ByteArray =
        id.toByteArray() + le(size) + data

    private fun list(type: String, data: ByteArray): ByteArray =
        "LIST".toByteArray() + le(4 + data.size) + type.toByteArray() + data

    companion object {
        const val DEFAULT_PREFAB_ID = "zoom"
        private val PREFABS =
            listOf(
                Triple("zoom", "Slow zoom", Color.rgb(66, 133, 244)),
                Triple("push", "Push in", Color.rgb(52, 168, 83)),
                Triple("dive", "Deep dive", Color.rgb(251, 188, 4)),
            )
        private const val FRAMES = 12
        private const val FPS = 12
        private const val MAX_SIDE = 320

        fun root(context: Context): File = File(context.filesDir, "catsmile")
    }
}
