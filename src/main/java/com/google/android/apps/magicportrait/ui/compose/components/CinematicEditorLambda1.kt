/*
 * Supplies the content of a row-scoped slot: a download icon with 8 dp end padding, followed by a
 * label for downloading the cinematic model. The icon carries the spoken description, while the
 * text clears its own semantics, so accessibility services only get the icon's description.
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

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
val cinematicEditorLambda1: @Composable RowScope.() -> Unit = {
    Icon(painter = painterResource(id = R.drawable.download), contentDescription = stringResource(
        id = R.string.download_cinematic_model_description), modifier = Modifier.padding(end = 8.dp))
    Text(stringResource(id = R.string.download_cinematic_model),
        modifier= Modifier.clearAndSetSemantics {  }, style = MaterialTheme.typography.bodyMediumEmphasized)
}
