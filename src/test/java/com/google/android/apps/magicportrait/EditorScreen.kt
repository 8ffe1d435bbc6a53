package com.google.android.apps.magicportrait

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.apps.magicportrait.start.Host
import com.google.android.apps.magicportrait.start.Screen
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** What the editor tests share: a photo a user would pick, the started editor, and its screen. */
object EditorScreen {
  val app: Application
    get() = RuntimeEnvironment.getApplication()

  /** A photo of a round subject on a plain background, written as a PNG file. */
  fun photo(name: String, width: Int, height: Int, background: Int, subject: Int): Uri {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
      drawColor(background)
      drawCircle(width / 2f, height * 0.55f, minOf(width, height) * 0.3f, Paint().apply { color = subject })
    }
    val file = File(app.cacheDir, name)
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
  }

  fun photo(name: String = "photo.png") = photo(name, 600, 900, Color.rgb(40, 90, 160), Color.rgb(230, 180, 140))

  /** Starts the editor as the launcher or the wallpaper picker would, with [extras] on its intent. */
  fun start(configure: Intent.() -> Unit): ActivityController<MagicPortraitActivity> {
    // Paced first: the host posts again the frame that Compose asked for in an earlier test.
    Screen.vsync()
    host()
    val intent = Intent(app, MagicPortraitActivity::class.java).apply(configure)
    return Robolectric.buildActivity(MagicPortraitActivity::class.java, intent).setup().also { started = it.get() }
  }

  private var started: MagicPortraitActivity? = null

  /** The start's host. */
  private fun host() {
    Host.install(app)
  }

  /**
   * Lets the main looper run (frames, animations) and the background work finish until [done], in
   * steps of 50 ms of the clock; then 200 ms more, since frames come at the display's pace and the
   * screen shows what is done a few frames later.
   */
  fun waitUntil(timeoutMs: Long = 30_000, what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
      check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
      step()
    }
    repeat(4) { step() }
  }

  private fun step() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    layOut()
    Thread.sleep(10)
  }

  private fun layOut() {
    started?.let(Screen::layOut)
  }

  /** Every semantics node the Compose content of [activity] and its dialogs shows, in tree order. */
  fun nodes(activity: MagicPortraitActivity): List<SemanticsNode> {
    fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
    val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
      .filter { (it.layoutParams as? WindowManager.LayoutParams)?.token == activity.window.attributes.token }
    return windows.flatMap(Screen::roots).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
  }

  /** The texts, content descriptions and state descriptions on the screen. */
  fun texts(activity: MagicPortraitActivity): List<String> =
    nodes(activity).flatMap { node ->
      node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.StateDescription))
    }

  private fun SemanticsNode.says(label: String) =
    config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
      config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label) ||
      config.getOrNull(SemanticsProperties.StateDescription) == label ||
      config.getOrNull(SemanticsProperties.TestTag) == label

  /** Taps the node that shows [label] (a text, description or test tag), or the clickable that holds it. */
  fun click(activity: MagicPortraitActivity, label: String) {
    // A panel's lazy rows show their items a few frames after the panel itself.
    runCatching { waitUntil(timeoutMs = 10_000, what = label) { nodes(activity).any { it.says(label) } } }
    val node = nodes(activity).firstOrNull { it.says(label) } ?: error("Nothing shows $label: ${texts(activity)}")
    var clickable: SemanticsNode? = node
    while (clickable != null && SemanticsActions.OnClick !in clickable.config) clickable = clickable.parent
    checkNotNull(clickable) { "Nothing clickable shows $label" }.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
  }
}
