// Stand-in for the weather-effects library's FrameBuffer (not served by any registry): a RenderNode
// that a HardwareRenderer draws into an ImageReader, read back as a Bitmap.
package com.android.wallpaper.weathereffects.graphics

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.HardwareRenderer
import android.graphics.RenderNode
import android.hardware.HardwareBuffer
import android.media.ImageReader
import java.util.concurrent.Executor

/** [format] is a HardwareBuffer format, e.g. 1 for RGBA_8888 or 3 for RGB_888. */
class FrameBuffer(width: Int, height: Int, format: Int) {
    val node = RenderNode("FrameBuffer").apply { setPosition(0, 0, width, height) }
    private val imageReader =
        ImageReader.newInstance(
            width,
            height,
            format,
            1,
            HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE or HardwareBuffer.USAGE_GPU_COLOR_OUTPUT,
        )
    private val renderer =
        HardwareRenderer().apply {
            setSurface(imageReader.surface)
            setContentRoot(node)
        }

    /** Renders what [node] recorded; when an image comes out, hands it to [onImageReady] on [executor]. */
    fun tryObtainingImage(onImageReady: (Bitmap) -> Unit, executor: Executor) {
        renderer.createRenderRequest().setWaitForPresent(true).syncAndDraw()
        val image = imageReader.acquireLatestImage() ?: return
        val bitmap =
            image.use {
                val plane = it.planes[0]
                val buffer = plane.buffer
                if (plane.pixelStride == 4) {
                    // Four-byte pixels are laid out as the Bitmap stores them; rows may be padded.
                    val padded = Bitmap.createBitmap(plane.rowStride / 4, it.height, Bitmap.Config.ARGB_8888)
                    padded.copyPixelsFromBuffer(buffer)
                    Bitmap.createBitmap(padded, 0, 0, it.width, it.height)
                } else {
                    val pixels = IntArray(it.width * it.height)
                    for (y in 0 until it.height) {
                        for (x in 0 until it.width) {
                            val i = y * plane.rowStride + x * plane.pixelStride
                            pixels[y * it.width + x] =
                                Color.rgb(
                                    buffer.get(i).toInt() and 0xff,
                                    buffer.get(i + 1).toInt() and 0xff,
                                    buffer.get(i + 2).toInt() and 0xff,
                                )
                        }
                    }
                    Bitmap.createBitmap(pixels, it.width, it.height, Bitmap.Config.ARGB_8888)
                }
            }
        executor.execute { onImageReady(bitmap) }
    }

    fun close() {
        renderer.destroy()
        imageReader.close()
        node.discardDisplayList()
    }
}
