/*
 * Draws a selectable album card: a square thumbnail area with a selection badge in its corner, and
 * a one-line title underneath. AlbumCard picks the title, the icon and the thumbnails from the
 * album, then crossfades between a 2x2 grid, a single image or a centred type icon. Each image
 * goes through ThumbnailImage, which loads the file with Glide. When the file changes,
 * ThumbnailImage keeps the old image on screen until the new one has faded in over it.
 */
package com.google.android.apps.photoshuffle.ui.compose

import android.graphics.drawable.Drawable
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.Transition
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.signature.ObjectKey
import com.google.android.apps.magicportrait.R
import com.google.android.apps.photoshuffle.shared.model.AlbumType
import com.google.android.apps.photoshuffle.shared.model.CachedThumbnail
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum

/**
 * Tapping the card in either state calls onClick. The new checked value is ignored, so the caller
 * decides the selection and passes it back in as selected.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun AlbumCard(
  modifier: Modifier,
  album: PhotoShuffleAlbum,
  selected: Boolean,
  onClick: () -> Unit,
) {
  // The built-in highlights and favorites albums use localized string resources; every other album
  // shows its own title.
  val title = when (album.type) {
    AlbumType.HIGHLIGHTS -> { stringResource(R.string.photoshuffle_highlights_album_title) }
    AlbumType.FAVORITES -> { stringResource(R.string.photoshuffle_favorites_album_title) }
    else -> album.title
  }
  // Only the two built-in album types have an icon, and the icon is drawn only when no thumbnail
  // is shown.
  val iconRes = when (album.type) {
    AlbumType.HIGHLIGHTS -> R.drawable.highlights
    AlbumType.FAVORITES -> R.drawable.favorites
    else -> null
  }
  // Wraps the album's cachedThumbnail, if it is non-null, in a CachedThumbnail. A thumbnail whose
  // lastModified is zero or negative is dropped, so this list holds zero or one entries.
  val validThumbnails = listOfNotNull(album.cachedThumbnail?.let(::CachedThumbnail)).filter { it.lastModified > 0 }
  // Shows one thumbnail when fewer than four are valid and four otherwise. For example, 3 valid
  // gives 1 shown and 5 valid gives 4.
  val displayedThumbnails = validThumbnails.take(if (validThumbnails.size < 4) 1 else 4)

  val cardShape = RoundedCornerShape(36.dp)
  val thumbShape = RoundedCornerShape(28.dp)
  // A selected card uses a higher surface container tone and also gets a 2dp primary border below.
  val containerColor = if (selected) {
    MaterialTheme.colorScheme.surfaceContainerHigh
  } else {
    MaterialTheme.colorScheme.surfaceContainerLow
  }

  Surface(
    checked = selected,
    onCheckedChange = { onClick() },
    modifier = modifier,
    shape = cardShape,
    color = containerColor,
    border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
  ) {
    Column(
      modifier = Modifier.padding(8.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Box(
        modifier = Modifier.clip(thumbShape),
        contentAlignment = Alignment.TopStart,
      ) {
        // 4: grid of thumbnails, 0: album icon, 1: single thumbnail
        val thumbnailState = if (displayedThumbnails.size >= 4) 4 else if (displayedThumbnails.isEmpty() && iconRes != null) 0 else 1
        
        // When thumbnailState changes, for example from the icon (0) to a single image (1), the
        // two layouts fade into each other instead of switching at once.
        Crossfade(targetState = thumbnailState, label = "AlbumThumbnailCrossfade") { state ->
          if (state == 4) {
              // The 1f aspect ratio keeps the grid square, matching the square ThumbnailImage used
              // in the single-image state.
              Column(
                  modifier = Modifier
                      .fillMaxWidth()
                      .aspectRatio(1f, matchHeightConstraintsFirst = false),
                  verticalArrangement = Arrangement.spacedBy(1.dp),
                  horizontalAlignment = Alignment.Start
              ) {
                  // chunked(2) splits up to four thumbnails into rows of two. Each row and each
                  // cell takes weight 1f, so the cells share the square equally, with 1dp gaps
                  // between them.
                  validThumbnails.take(4).chunked(2).forEach { rowThumbnails ->
                      Row(
                          modifier = Modifier
                              .fillMaxWidth()
                              .weight(1f),
                          horizontalArrangement = Arrangement.spacedBy(1.dp),
                          verticalAlignment = Alignment.Top
                      ) {
                          rowThumbnails.forEach { thumb ->
                              ThumbnailImage(
                                  thumbnail = thumb,
                                  modifier = Modifier
                                      .weight(1f)
                                      .fillMaxHeight()
                              )
                          }
                      }
                  }
              }
          } else if (state != 0) {
              // With no thumbnail and no icon, this branch still runs and passes null.
              // ThumbnailImage then shows its placeholder drawable.
              ThumbnailImage(
                  thumbnail = displayedThumbnails.firstOrNull(),
                  modifier = Modifier.fillMaxWidth()
              )
          } else {
              // iconRes is non-null here because state 0 is chosen only when it is set. The let
              // guards the smart cast.
              iconRes?.let {
                  Box(
                      modifier = Modifier
                          .fillMaxWidth()
                          .aspectRatio(1f, matchHeightConstraintsFirst = false),
                      contentAlignment = Alignment.Center
                  ) {
                      Icon(
                          painter = painterResource(it),
                          contentDescription = null,
                          tint = MaterialTheme.colorScheme.onSurface
                      )
                  }
              }
          }
        }

        // Selection Badge
        Box(
          modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(8.dp)
            .size(24.dp)
            .clip(CircleShape)
            .background(
              if (selected) MaterialTheme.colorScheme.primary else Color.Black.copy(alpha = 0.35f)
            )
            .then(
              if (!selected) Modifier.border(BorderStroke(1.5.dp, Color.White), CircleShape)
              else Modifier
            ),
          contentAlignment = Alignment.Center
        ) {
          // When the card is not selected, the badge is an empty translucent circle with a white
          // ring and no icon.
          if (selected) {
            Icon(
              painter = painterResource(R.drawable.done_checkmark),
              contentDescription = null,
              modifier = Modifier.size(14.dp),
              tint = MaterialTheme.colorScheme.onPrimary
            )
          }
        }
      }

      // Separates the thumbnail area from the title. The title is centred and cut to one line so
      // cards keep the same height.
      Spacer(modifier = Modifier.height(8.dp))

      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Text(
          text = title,
          style = MaterialTheme.typography.titleSmallEmphasized,
          color = MaterialTheme.colorScheme.onSurface,
          textAlign = TextAlign.Center,
          maxLines = 1,
          modifier = Modifier.fillMaxWidth()
        )
      }
    }
  }
}

/**
 * Stacks the last fully shown thumbnail (settledThumbnail) under a newly supplied one until the
 * new one's crossfade ends. This way a file change never flashes the placeholder.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ThumbnailImage(thumbnail: CachedThumbnail?, modifier: Modifier) {
  // Seeded with the first thumbnail, so the first composition renders only one image and that
  // image gets the placeholder.
  var settledThumbnail by remember { mutableStateOf(thumbnail) }

  // A null thumbnail resets the settled value. The next non-null thumbnail then differs from it
  // and is stacked over the null image, which shows the placeholder.
  LaunchedEffect(thumbnail) {
    if (thumbnail == null) {
      settledThumbnail = null
    }
  }

  // Example: with A settled and B supplied, the list is [A, B]. B is drawn last, so it sits on top
  // while it fades in.
  val renderedThumbnails = if (thumbnail != null && thumbnail != settledThumbnail) {
    listOf(settledThumbnail, thumbnail)
  } else {
    listOf(thumbnail)
  }

  Box(modifier = modifier.aspectRatio(1f), contentAlignment = Alignment.TopStart) {
    // Together with the key below, this keeps A's existing GlideImage when B is added, instead of
    // recreating it.
    for (renderedThumbnail in renderedThumbnails) {
      key(renderedThumbnail) {
        val factory =
          remember(renderedThumbnail) {
            // Runs Glide's 250ms crossfade and then, in finally, marks this thumbnail as settled.
            // This also happens if the transition is cancelled. The list then collapses to one
            // entry and the older image leaves composition.
            object : Transition.Factory {
              override fun build(): Transition {
                val delegate = CrossFade(tween(250)).build()
                return object : Transition by delegate {
                  override suspend fun transition(invalidate: () -> Unit) {
                    try {
                      delegate.transition(invalidate)
                    } finally {
                      settledThumbnail = renderedThumbnail
                    }
                  }
                }
              }
            }
          }
        // Disk caching is off. The signature is keyed on lastModified, so an updated file with a
        // new timestamp is not served from an earlier cached result.
        val requestBuilder =
          remember(renderedThumbnail) {
            { requestBuilder: RequestBuilder<Drawable> ->
              requestBuilder
                .transform(CenterCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .let {
                  // Only the settled thumbnail gets a placeholder. An incoming image loads with
                  // none, so the image beneath stays visible until the new pixels fade in.
                  if (renderedThumbnail != null) {
                    it
                      .signature(ObjectKey(renderedThumbnail.lastModified))
                      .let { req ->
                        if (renderedThumbnail == settledThumbnail) {
                          req.placeholder(R.drawable.ps_thumbnail)
                        } else {
                          req
                        }
                      }
                  } else {
                    // A null model gets the placeholder here and the fallback below. Failed loads
                    // show the same drawable through error.
                    it.placeholder(R.drawable.ps_thumbnail)
                  }
                }
                .fallback(R.drawable.ps_thumbnail)
                .error(R.drawable.ps_thumbnail)
            }
          }

        // matchParentSize makes every stacked image fill the same square box. Crop matches the
        // CenterCrop transform.
        GlideImage(
          modifier = Modifier.matchParentSize(),
          model = renderedThumbnail?.file,
          contentDescription = null,
          contentScale = ContentScale.Crop,
          transition = factory,
          requestBuilderTransform = requestBuilder,
        )
      }
    }
  }
}
