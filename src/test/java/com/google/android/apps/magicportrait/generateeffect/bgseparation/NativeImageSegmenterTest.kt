/*
 * Checks that the native segmenter cuts the foreground out of a drawn photo. The test builds the
 * segmenter's factory by hand, with one context provider shared by every dependency, then draws a
 * light rectangle on a blue background and runs it through getForegroundImageAndPositionData. It
 * then asserts that the returned image is opaque only inside the rectangle, and that the reported
 * foreground bounds match the rectangle.
 */
package com.google.android.apps.magicportrait.generateeffect.bgseparation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.android.apps.magicportrait.generateeffect.GenerateEffectNativeWrapper_Factory
import com.google.android.apps.magicportrait.generateeffect.ModelsManager
import com.google.android.apps.magicportrait.generateeffect.ModelsManager_Factory
import com.google.android.apps.magicportrait.generateeffect.utils.DeviceCapabilityUtils_Factory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NativeImageSegmenterTest {
  /**
   * Wraps a provider in DoubleCheck so that the instance is built once and then reused; the
   * unchecked casts only make the generic types fit the factory fields.
   */
  private fun doubleCheck(provider: Provider<*>) = DoubleCheck.provider<Any>(provider as Provider<Any>) as DoubleCheck<*>

  @Test
  fun maskFollowsThePhoto() = runBlocking {
    val context = RuntimeEnvironment.getApplication()
    val contextProvider = InstanceFactory.create(context as android.content.Context) as InstanceFactory<*>
    val modelsManager = ModelsManager_Factory().apply { this.contextProvider = contextProvider }
    val preferences = BackgroundSeparatorPreferences_Factory().apply { this.contextProvider = contextProvider }
    val capabilities = DeviceCapabilityUtils_Factory().apply { this.contextProvider = contextProvider }
    // Every provider field must be set before get(), which builds the segmenter from them; the
    // models manager and preferences factories are passed in unwrapped.
    val segmenter = NativeImageSegmenter_Factory().apply {
      bgSeparatorNativeWrapperProvider = doubleCheck(GenerateEffectNativeWrapper_Factory())
      modelsManagerProvider = modelsManager
      generateEffectPreferencesProvider = preferences
      deviceCapabilityUtilsProvider = doubleCheck(capabilities)
      backgroundIODispatcherProvider = doubleCheck(Provider { Dispatchers.IO })
    }.get() as NativeImageSegmenter

    val photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)
    Canvas(photo).apply {
      drawColor(Color.rgb(40, 90, 160))
      // The rectangle runs from x 30 to 90 and y 40 to 150 in the 120 x 160 photo, so its last
      // covered column is 89 and its last row is 149.
      drawRect(30f, 40f, 90f, 150f, Paint().apply { color = Color.rgb(230, 180, 140) })
    }
    val result = segmenter.getForegroundImageAndPositionData(photo)

    val image = result.image
    // (60, 100) lies inside the rectangle and must stay fully opaque; (5, 5) is background and
    // (100, 100) is to the right of the rectangle, so both must be cut away.
    assertEquals(255, Color.alpha(image.getPixel(60, 100)))
    assertEquals(0, Color.alpha(image.getPixel(5, 5)))
    assertEquals(0, Color.alpha(image.getPixel(100, 100)))
    // Bounds are inclusive, so right and bottom are one less than the drawn edges 90 and 150.
    val bounds = result.positionData.foregroundBounds
    assertEquals(30, bounds.left)
    assertEquals(40, bounds.top)
    assertEquals(89, bounds.right)
    assertEquals(149, bounds.bottom)
    assertTrue(result.positionData.hasForeground)
  }
}
