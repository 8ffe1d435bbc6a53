/*
 * Shared composable lambdas for cinematic editor buttons and the model download dialog, kept as
 * top-level values so each is created once and reused.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import com.google.android.apps.magicportrait.R

/**
 * RowScope receivers let these fill button content slots; the labels come from the platform's own
 * ok and cancel strings.
 */
val okTextLambda: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
val cancelTextLambda: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }

/**
 * Shows a download icon, padded 8dp on its end to separate it from the emphasized label.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
val downloadButtonLambda: @Composable RowScope.() -> Unit = {
  Icon(
    painterResource(R.drawable.download),
    stringResource(R.string.download_cinematic_model_description),
    Modifier.padding(end = 8.dp),
  )
  // The label is excluded from accessibility; the icon's description is read instead.
  Text(
    stringResource(R.string.download_cinematic_model),
    Modifier.clearAndSetSemantics {},
    style = MaterialTheme.typography.bodyMediumEmphasized,
  )
}
/**
 * Title and description lambdas take no receiver, so they fit dialog slots rather than button
 * rows.
 */
val downloadDialogTitleLambda: @Composable () -> Unit = {
  Text(stringResource(R.string.cinematic_download_dialog_title))
}
val downloadDialogDescriptionLambda: @Composable () -> Unit = {
  Text(stringResource(R.string.cinematic_download_dialog_description))
}
