package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable

/**
 * Asks before the cinematic models are downloaded without Wi-Fi: OK downloads, Cancel (or back, or
 * a tap outside) closes the dialog. The texts are the editor's dialog singletons.
 */
@Composable
fun ConnectivityDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { Button(onClick = onConfirm, content = okTextLambda) },
    dismissButton = { OutlinedButton(onClick = onDismiss, content = cancelTextLambda) },
    title = downloadDialogTitleLambda,
    text = downloadDialogDescriptionLambda,
  )
}
