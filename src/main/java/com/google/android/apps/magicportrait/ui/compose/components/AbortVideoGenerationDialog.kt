/*
 * Shows a stop-or-keep confirmation while videos are generated, built on the Material 3
 * AlertDialog with an icon, title and text from app resources.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.google.android.apps.magicportrait.R

/**
 * Asks whether to stop the videos being generated. Keep (or back, or a tap outside) calls
 * onDismissRequest; Stop calls onConfirm.
 */
@Composable
fun AbortVideoGenerationDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both buttons go in the confirm slot and the dismiss slot stays empty, so
    // DialogButtonsFlowRow alone sets their order and wrapping. Keep is first, so it sits at the
    // end edge, and the icon has no content description.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            DialogButtonsFlowRow(
                { Button(onClick = onDismissRequest) { Text(stringResource(R.string.keep_animate_button_text)) } },
                { OutlinedButton(onClick = onConfirm) { Text(stringResource(R.string.stop_button_text)) } },
            )
        },
        modifier = modifier,
        icon = { Icon(painterResource(R.drawable.abort_video_generation_dialog_icon), contentDescription = null) },
        title = { Text(stringResource(R.string.abort_video_generation_dialog_title)) },
        text = { Text(stringResource(R.string.abort_video_generation_dialog_content)) },
    )
}
