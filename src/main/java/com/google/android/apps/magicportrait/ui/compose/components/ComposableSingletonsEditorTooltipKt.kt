/*
 * Builds reusable Compose content for the editor: a pan-zoom tooltip row, a loading-text row,
 * button labels, and the icons, titles and body text of error, abort and download dialogs. Each is
 * a top-level val, so one lambda instance is created and shared by every caller, and none keeps
 * state. Callers pass them into slots, and the receiver type limits where each fits: RowScope
 * lambdas go to row-content slots, the AnimatedVisibilityScope one goes to animated-visibility
 * content, and plain ones go to untyped slots such as icon, title or text.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.android.apps.magicportrait.R

val lambda_1: @Composable () -> Unit = {
  Row(
    modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The empty clearAndSetSemantics block drops this icon's semantics, including its content
    // description, so accessibility services announce only the tooltip text beside it.
    Icon(
      painter = painterResource(id = R.drawable.pan_zoom_icon), 
      contentDescription = stringResource(id = R.string.pan_zoom_tooltip_icon_description),
      modifier = Modifier.padding(end = 8.dp).size(24.dp).clearAndSetSemantics {  },
      tint = MaterialTheme.colorScheme.onSurface,
    )
    Text(text = stringResource(id = R.string.pan_zoom_editor_tooltip),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMediumEmphasized)
  }
}

/**
 * heightIn keeps the row at least 50dp tall whatever the loading text's size. fillMaxWidth with
 * Center arrangement centers that text across the full available width.
 */
val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier = Modifier.heightIn(min = 50.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AnimatedWallpaperLoadingText()
    }
}

val lambda_3: @Composable RowScope.() -> Unit = {
  Text(text = stringResource(id = R.string.keep_animate_button_text))
}

val lambda_4: @Composable RowScope.() -> Unit = {
  Text(text = stringResource(id = R.string.stop_button_text))
}

/**
 * A null content description marks the icon as decorative, so accessibility services skip it and
 * the title text carries the meaning.
 */
val lambda_5: @Composable () -> Unit = {
  Icon(
    painter = painterResource(R.drawable.video_generation_error_dialog_icon),
    contentDescription = null
  )
}

val lambda_6: @Composable () -> Unit = { 
    Text(stringResource(id = R.string.video_generation_error_dialog_title))
}

val lambda_7: @Composable RowScope.() -> Unit = {
  Text(text = stringResource(id = R.string.ok_button_text))
}

val lambda_8: @Composable RowScope.() -> Unit = {
  Text(text = stringResource(id = R.string.retry_button_text))
}

val lambda_9: @Composable RowScope.() -> Unit = {
  Text(text = stringResource(id = R.string.cancel_button_text))
}

val lambda_10: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.abort_video_generation_dialog_icon),
        contentDescription = null
    )
}

val lambda_11: @Composable () -> Unit = {
    Text(stringResource(id = R.string.abort_video_generation_dialog_title))
}

val lambda_12: @Composable () -> Unit = {
    Text(stringResource(id = R.string.abort_video_generation_dialog_content))
}

/**
 * Reads the platform's android.R strings rather than the app's own ok and cancel strings used by
 * the labels above.
 */
val lambda_13: @Composable RowScope.() -> Unit = {
    Text(stringResource(id = android.R.string.ok))
}

val lambda_14: @Composable RowScope.() -> Unit = {
    Text(stringResource(id = android.R.string.cancel))
}

val lambda_15: @Composable () -> Unit = { 
    Text(stringResource(id = R.string.cinematic_download_dialog_title))
}

val lambda_16: @Composable () -> Unit = {
  Text(stringResource(id = R.string.cinematic_download_dialog_description))
}

/**
 * The roles are reversed from the tooltip: the icon keeps its description while the visible
 * label's semantics are cleared. Accessibility therefore reads the icon description in place of
 * the label text.
 */
val lambda_17: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.download),
        contentDescription = stringResource(id = R.string.download_cinematic_model_description),
        modifier = Modifier.padding(end = 8.dp)
    )
    Text(
        text = stringResource(id = R.string.download_cinematic_model),
        modifier = Modifier.clearAndSetSemantics {  },
        style = MaterialTheme.typography.bodyMediumEmphasized,
    )
}
