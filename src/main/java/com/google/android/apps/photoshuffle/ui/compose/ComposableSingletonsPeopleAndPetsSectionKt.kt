/*
 * Supplies fixed Compose content for a people-and-pets view and a mobile-data download prompt:
 * icons, button labels, a dialog title and description, a back arrow and a blocking loading
 * overlay. Each value is a lambda stored once in a singleton object, so callers pass the same
 * instance every time. None take parameters or share state. Each reads only resources and theme
 * colors from the current composition, so it must be invoked inside a composition.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.compose.theme.LocalAndroidColorScheme
import com.google.android.apps.magicportrait.R

object `ComposableSingletons$PeopleAndPetsSectionKt` {
  // "Show all people and pets" icon, centered in its box.
  @JvmField
  val `_lambda$_441679738`: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
      // The content description string is what accessibility services announce, because the icon
      // has no visible label.
      Icon(
        painterResource(R.drawable.ic_more_horiz),
        stringResource(R.string.photoshuffle_show_all_people_and_pets),
        tint = MaterialTheme.colorScheme.onSurface,
      )
    }
  }

  /**
   * The RowScope receiver lets this fit a row-based slot such as button content. Its tint comes
   * from LocalAndroidColorScheme, not MaterialTheme.
   */
  @JvmField
  val `lambda$530681099`: @Composable RowScope.() -> Unit = {
    Icon(
      painterResource(R.drawable.done_checkmark),
      stringResource(R.string.photoshuffle_close_people_and_pets),
      Modifier.size(24.dp),
      tint = LocalAndroidColorScheme.current.onPrimaryFixed,
    )
  }

  /**
   * This and the next two lambdas are labels for three separate choices, and none of them uses the
   * RowScope receiver.
   */
  @JvmField
  val `_lambda$_1661269934`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.photoshuffle_download_on_mobile_btn_allow))
  }

  @JvmField
  val `lambda$496707067`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.photoshuffle_download_on_mobile_btn_wifi))
  }

  @JvmField
  val `lambda$1448538906`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.photoshuffle_download_on_mobile_btn_cancel))
  }

  /**
   * The title here and the description below fit slots that take no receiver.
   */
  @JvmField
  val `lambda$1261415024`: @Composable () -> Unit = {
    Text(stringResource(R.string.photoshuffle_download_on_mobile_title))
  }

  @JvmField
  val `_lambda$_2086385329`: @Composable () -> Unit = {
    Text(stringResource(R.string.photoshuffle_download_on_mobile_description))
  }

  /**
   * Like the checkmark, this arrow is fixed at 24dp.
   */
  @JvmField
  val `_lambda$_1462656786`: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.arrow_back),
      stringResource(R.string.back_arrow_description),
      Modifier.size(24.dp),
      tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
  }

  // Dimmed full-screen overlay with a progress spinner; it consumes clicks so
  // the content underneath cannot be used while it is shown.
  @JvmField
  val `_lambda$_196574432`: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
      modifier = Modifier.fillMaxSize()
        .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null,
          onClick = {},
        ),
      contentAlignment = Alignment.Center,
    ) {
      // No progress value is passed, so the spinner is indeterminate.
      CircularProgressIndicator()
    }
  }
}
