/*
 * Builds the wallpaper effect picker: a horizontal row with one fixed 3D tab followed by one video
 * tab per prefab, plus the cinematic editor below the row while the 3D effect is active. Each tab
 * reads the active effect, the active prefab id and a per-prefab video status map from the
 * cinemagraph view model. From these it works out its own selected, enabled and loading look. A
 * click on any tab hands its effect and prefab id to setCinemagraphEffect, so the view model owns
 * the selection and the tabs only read it back.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import android.graphics.drawable.ColorDrawable
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.android.compose.ui.graphics.painter.DrawablePainter
import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus
import com.google.android.apps.magicportrait.shared.model.PrefabModel
import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph
import com.google.android.apps.magicportrait.ui.viewmodel.CinemagraphEditorViewModel
import com.google.android.apps.magicportrait.ui.viewmodel.CinematicEditorViewModel

@Composable
fun AnimatedWallpaperEditor(
    cinemagraphViewModel: CinemagraphEditorViewModel,
    cinematicViewModel: CinematicEditorViewModel,
    modifier: Modifier = Modifier,
) {
    val activeCinemagraphEffect by cinemagraphViewModel.activeCinemagraphEffect.collectAsState()
    // This flow is collected with an empty list as its starting value, so until the first emission
    // the row shows only the 3D tab.
    val cinemagraphPrefabs by cinemagraphViewModel.cinemagraphPrefabs.collectAsState(listOf())
    val activeCinemagraphPrefabId by cinemagraphViewModel.activeCinemagraphPrefabId.collectAsState()

    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceBright, RoundedCornerShape(15)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyRow(
            modifier = Modifier.background(MaterialTheme.colorScheme.surfaceBright, CircleShape),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            item {
                CinemagraphTab(
                    cinemagraph = Cinemagraph.THREE_D,
                    activeCinemagraph = activeCinemagraphEffect,
                    viewModel = cinemagraphViewModel,
                    activeCinemagraphPrefabId = activeCinemagraphPrefabId,
                    prefabModel = null,
                )
            }
            // Every prefab tab is passed Cinemagraph.VIDEO together with its model, which
            // CinemagraphTab requires for that effect.
            itemsIndexed(cinemagraphPrefabs) { _, prefabModel ->
                CinemagraphTab(
                    cinemagraph = Cinemagraph.VIDEO,
                    activeCinemagraph = activeCinemagraphEffect,
                    viewModel = cinemagraphViewModel,
                    activeCinemagraphPrefabId = activeCinemagraphPrefabId,
                    prefabModel = prefabModel
                )
            }
        }

        // The cinematic editor is composed only for the 3D effect, so selecting any video prefab
        // removes it from composition.
        if (activeCinemagraphEffect == Cinemagraph.THREE_D) {
            CinematicEditor(cinematicViewModel, Modifier.padding(bottom = 8.dp))
        }
    }
}

@Composable
fun CinemagraphTab(
    cinemagraph: Cinemagraph,
    activeCinemagraph: Cinemagraph,
    viewModel: CinemagraphEditorViewModel,
    activeCinemagraphPrefabId: String?,
    prefabModel: PrefabModel? = null,
    modifier: Modifier = Modifier,
) {
    // A disabled prefab fades to 0.38 over 150 ms, and an enabled one returns to 1. The 3D tab
    // passes a null model and so always targets 1. This alpha is applied only to the title text,
    // not to the effect button.
    val alpha by animateFloatAsState(
        targetValue =
        if (prefabModel != null && prefabModel.enabled.not()) 0.38f else 1f,
        animationSpec = tween(
            durationMillis = 150,
            easing = LinearEasing
        ),
    )

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val tabData = if (cinemagraph == Cinemagraph.VIDEO) {
            // This throws IllegalStateException if a VIDEO tab is composed without a prefab model.
            checkNotNull(prefabModel)
            // The painter is keyed on the drawable, so it is rebuilt only when the prefab's icon
            // object changes. A ColorDrawable becomes a flat ColorPainter. Any other drawable is
            // mutated first, so drawing state set through the painter is not shared with other
            // users of the same drawable state.
            val painter = remember(prefabModel.iconDrawable) {
                val icon = prefabModel.iconDrawable
                if (icon is ColorDrawable) {
                    ColorPainter(Color(icon.color))
                } else {
                    DrawablePainter(icon.mutate())
                }
            }
            // A prefab tab counts as activated only if the active effect is VIDEO, its id equals
            // the active prefab id and it is enabled. For example, a disabled prefab whose id is
            // still active shows as unselected.
            CinemagraphTabData(
                painter = painter,
                description = prefabModel.description,
                title = prefabModel.title,
                isActivated = cinemagraph == activeCinemagraph &&
                    prefabModel.id == activeCinemagraphPrefabId &&
                    prefabModel.enabled,
                isEnabled = prefabModel.enabled
            )
        } else {
            // The 3D tab is activated whenever the active effect is THREE_D, and it never compares
            // prefab ids.
            CinemagraphTabData(
                painter = painterResource(cinemagraph.iconRes),
                description = stringResource(cinemagraph.descriptionRes),
                title = stringResource(cinemagraph.titleRes),
                isActivated = cinemagraph == activeCinemagraph,
                isEnabled = true
            )
        }
        // The status map is looked up by prefab id. For the 3D tab the key is null, so it shows
        // loading only if the map holds a null key marked Loading.
        val cinemagraphVideoStatusMap by viewModel.cinemagraphVideoStatusMap.collectAsState()
        val isLoading =
            cinemagraphVideoStatusMap[prefabModel?.id] == CinemagraphVideoStatus.Loading

        // The 3D tab's click passes a null prefab id. The loading indicator is shown only while
        // the tab is not activated, so a selected tab hides it even if its status is still
        // Loading.
        EffectItem(
            cinemagraph = cinemagraph,
            onClick = { viewModel.setCinemagraphEffect(cinemagraph, prefabModel?.id) },
            iconSize = 24.dp,
            modifier = Modifier.width(64.dp),
            icon = tabData.painter,
            description = tabData.description,
            selected = tabData.isActivated,
            enabled = tabData.isEnabled,
            isLoading = !tabData.isActivated && isLoading
        )
        // The title colour follows activation and uses the same 150 ms linear tween as the fade.
        val textColor by animateColorAsState(
            targetValue = if (tabData.isActivated) {
                MaterialTheme.colorScheme.onSecondaryContainer
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            },
            animationSpec = tween(
                durationMillis = 150,
                easing = LinearEasing
            ),
        )
        val textStyle = if (tabData.isActivated) {
            MaterialTheme.typography.bodySmallEmphasized
        } else {
            MaterialTheme.typography.bodySmall
        }
        // The empty clearAndSetSemantics block hides the visible title from accessibility
        // services, leaving the description given to EffectItem as the only text supplied for the
        // tab here.
        Text(
            text = tabData.title,
            modifier = Modifier
                .padding(top = 8.dp)
                .clearAndSetSemantics { }
                .graphicsLayer {
                    // Setting alpha inside the graphics layer means the fade redraws the title
                    // without measuring or laying out the text again.
                    this.alpha = alpha
                },
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
    }
}
