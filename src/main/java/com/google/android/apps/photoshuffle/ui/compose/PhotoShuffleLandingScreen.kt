/*
 * Holds reusable composable lambdas for a prompt about downloading over mobile data: allow, Wi-Fi
 * and cancel button labels, a title, a description and a loading overlay. Each label lambda only
 * turns a string resource into Text, so all wording lives in resources. The RowScope receiver
 * matches the content slot type of Material 3 buttons.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.google.android.apps.magicportrait.R

val allowButtonLabel: (@Composable RowScope.() -> Unit) = { Text(
    stringResource(R.string.photoshuffle_download_on_mobile_btn_allow)
) }

val wifiButtonLabel: (@Composable RowScope.() -> Unit) = {
    Text(
        stringResource(R.string.photoshuffle_download_on_mobile_btn_wifi)
    )
}

val cancelButtonLabel: (@Composable RowScope.() -> Unit) = { Text(
    stringResource(R.string.photoshuffle_download_on_mobile_btn_cancel)
) }

/**
 * Title and description take no receiver, so they fit slots typed as plain composable lambdas,
 * such as a dialog's title and text.
 */
val titleText: (@Composable () -> Unit) = { Text(
    stringResource(R.string.photoshuffle_download_on_mobile_title)
) }

val descriptionText: (@Composable () -> Unit) = { Text(
    stringResource(R.string.photoshuffle_download_on_mobile_description)
) }

// Full-screen dimmed overlay that swallows clicks while showing a spinner.
val loadingOverlay: (@Composable AnimatedVisibilityScope.() -> Unit) = {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = Color.Black.copy(0.5f),
                shape = RectangleShape
            )
            .clickable(interactionSource, null, onClick = {}),
        contentAlignment = Alignment.Center,
    ) {
        // The Box's contentAlignment centers the spinner. Remembering the interaction source keeps
        // it stable across recompositions, and the null indication means taps show no ripple.
        CircularProgressIndicator()
    }
}
