package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.google.android.apps.magicportrait.R

/**
 * Tells that a video could not be generated. errorKind 1 means the photo is unsupported: one OK
 * button that calls onDismiss. Otherwise Retry calls onConfirm and Cancel calls onDismiss. Back or
 * a tap outside also calls onDismiss. A non-null message replaces the default text in both cases.
 */
@Composable
fun VideoGenerationErrorDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    message: String?,
    errorKind: Int,
) {
    val unsupported = errorKind == 1
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (unsupported) {
                Button(onClick = onDismiss) { Text(stringResource(R.string.ok_button_text)) }
            } else {
                DialogButtonsFlowRow(
                    { Button(onClick = onConfirm) { Text(stringResource(R.string.retry_button_text)) } },
                    { OutlinedButton(onClick = onDismiss) { Text(stringResource(R.string.cancel_button_text)) } },
                )
            }
        },
        icon = { Icon(painterResource(R.drawable.video_generation_error_dialog_icon), contentDescription = null) },
        title = { Text(stringResource(R.string.video_generation_error_dialog_title)) },
        text = {
            Text(
                message ?: stringResource(
                    if (unsupported) R.string.video_generation_unsupported_error_dialog_content
                    else R.string.video_generation_error_dialog_content,
                ),
            )
        },
    )
}
