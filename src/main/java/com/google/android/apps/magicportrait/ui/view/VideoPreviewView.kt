/*
 * Plays a looping video on this surface, following the URI held by the editor view model. Once
 * attached, the view collects the view model's videoUri flow in the lifecycle owner's scope, and
 * each emission releases the current player and prepares a new one when the URI is not null. When
 * the player finishes preparing, it stores the video size and requests layout so onMeasure can
 * size the view to cover its parent. Detaching stops collection and releases the player, and
 * becoming visible rebuilds the player for the last URI.
 */
package com.google.android.apps.magicportrait.ui.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.SurfaceView
import android.view.View

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.android.apps.magicportrait.ui.viewmodel.CinemagraphEditorViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoPreviewView : SurfaceView {

  var videoUri: Uri? = null
  var mediaPlayer: MediaPlayer? = null
  var videoWidth = 0
  var videoHeight = 0

  /**
   * Must be assigned before the view is attached, because the collector started in
   * onAttachedToWindow reads it.
   */
  lateinit var cinemagraphEditorViewModel: CinemagraphEditorViewModel

  private var uriJob: Job? = null

  constructor(context: Context) : super(context)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // With no lifecycle owner in the view tree, no URI is collected and no player is created.
    val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
    // Cancelling the previous job stops a repeated attach from leaving two collectors that each
    // replace the player.
    uriJob?.cancel()
    uriJob = lifecycleOwner.lifecycleScope.launch {
      cinemagraphEditorViewModel.videoUri.collect { uri ->
        this@VideoPreviewView.videoUri = uri
        releaseMediaPlayer()
        uri?.let(::prepareMediaPlayer)
      }
    }
  }


  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    uriJob?.cancel()
    uriJob = null
    releaseMediaPlayer()
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)

    when (visibility) {
      VISIBLE -> {
        videoUri?.let { uri ->
          releaseMediaPlayer()
          prepareMediaPlayer(uri)
        }
      }
    }
  }

  // Fills the view with the video, keeping its aspect ratio and cropping the overflow.
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val desiredWidth = getDefaultSize(videoWidth, widthMeasureSpec)
    val desiredHeight = getDefaultSize(videoHeight, heightMeasureSpec)

    val finalWidth: Int
    val finalHeight: Int

    if (videoWidth > 0 && videoHeight > 0) {
      val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
      val parentHeight = MeasureSpec.getSize(heightMeasureSpec)

      val videoAspectRatio = videoWidth.toFloat() / videoHeight.toFloat()
      val parentAspectRatio = parentWidth.toFloat() / parentHeight.toFloat()

      // For example, a 1920x1080 video (ratio 1.78) in a 1080x1920 parent (ratio 0.56) takes the
      // parent height of 1920 and a width of 3413, so the sides overflow.
      if (videoAspectRatio > parentAspectRatio) {
        finalHeight = parentHeight
        finalWidth = (parentHeight * videoAspectRatio).toInt()
      } else {
        finalWidth = parentWidth
        finalHeight = (parentWidth / videoAspectRatio).toInt()
      }
    } else {
      finalWidth = desiredWidth
      finalHeight = desiredHeight
    }

    setMeasuredDimension(finalWidth, finalHeight)
  }

  fun prepareMediaPlayer(uri: Uri) {
    val player = MediaPlayer()
    try {
      mediaPlayer = player.apply {
        setDataSource(context, uri)
        setOnPreparedListener { player ->
          this@VideoPreviewView.videoWidth = player.videoWidth
          this@VideoPreviewView.videoHeight = player.videoHeight
          requestLayout()
          player.isLooping = true
          player.start()
        }
        setOnErrorListener { _, what, extra ->
          Log.e("VideoPreviewView", "MediaPlayer error: what=$what extra=$extra")
          true
        }
        prepareAsync()
      }
      // The display is attached here if the surface already exists, otherwise once it is created.
      if (holder.surface.isValid) {
        mediaPlayer?.setDisplay(holder)
      }
    } catch (e: Exception) {
      Log.e("VideoPreviewView", "prepareMediaPlayer: error", e)
      player.release()
      if (mediaPlayer === player) {
        mediaPlayer = null
      }
    }
  }
  fun releaseMediaPlayer() {
    mediaPlayer?.apply {
      setDisplay(null)
      try {
        // stop can throw IllegalStateException in some player states, and catching it lets release
        // still run.
        stop()
      } catch (e: IllegalStateException) {
        Log.e("VideoPreviewView", "releaseMediaPlayer: stop failed", e)
      }
      release()
    }
    mediaPlayer = null
    // Zero sizes make onMeasure fall back to the default sizes until the next player is prepared.
    videoWidth = 0
    videoHeight = 0
  }
}
