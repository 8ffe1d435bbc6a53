/*
 * Draws a selectable effect button for a picker: a 64 dp tall box whose background and icon tint
 * fade over 150 ms between selected and unselected colours, and whose shape changes from a circle
 * to a rounded square when selected. The first overload takes an EffectIcon and works out
 * selection by comparing it with the selected icon. The second is told its state directly and
 * takes a ready painter and text. Both give accessibility services a state description and a click
 * label that name the effect and change with selection, while the inner icon is hidden so only the
 * box is announced.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.android.compose.theme.LocalAndroidColorScheme
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.shared.model.EffectIcon
import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph
import com.google.android.apps.magicportrait.shared.model.weather.Weather

@Composable
fun EffectItem(
  onClick: () -> Unit,
  icon: EffectIcon,
  selectedIcon: EffectIcon,
  size: Dp,
  enabled: Boolean,
  modifier: Modifier,
) {
  // Selection is plain equality, so only the item whose icon equals selectedIcon is drawn as
  // selected, and every other item falls back to the unselected look.
  val isSelected = selectedIcon == icon

  // animateColorAsState keeps the last colour and animates to the new target whenever isSelected
  // flips, over 150 ms at a constant rate.
  val backgroundColor by
    animateColorAsState(
      targetValue =
        if (isSelected) LocalAndroidColorScheme.current.primaryFixedDim
        else MaterialTheme.colorScheme.surfaceContainerHigh,
      animationSpec = tween(durationMillis = 150, easing = LinearEasing),
    )

  val contentColor by
    animateColorAsState(
      targetValue =
        when {
          isSelected -> LocalAndroidColorScheme.current.onPrimaryFixed
          // Unselected weather icons get the on-surface-variant tint, while other unselected icons
          // use the outline colour.
          icon is Weather -> MaterialTheme.colorScheme.onSurfaceVariant
          else -> MaterialTheme.colorScheme.outline
        },
      animationSpec = tween(durationMillis = 150, easing = LinearEasing),
    )

  // When the item is selected, the spoken click action reads as unselecting, so tapping a selected
  // item is announced as turning it off.
  val semanticClickLabel =
    if (isSelected) stringResource(R.string.semantic_click_label_unselect_effect)
    else stringResource(R.string.semantic_click_action_select_effect)

  // The effect's own description is resolved first and passed as the format argument, so the
  // announcement names the effect as well as its state.
  val semanticStateDescription =
    if (isSelected) {
      stringResource(
        R.string.semantic_select_effect_state_update,
        stringResource(icon.descriptionRes),
      )
    } else {
      stringResource(
        R.string.semantic_unselect_effect_state_update,
        stringResource(icon.descriptionRes),
      )
    }

  // clip comes before background so the fill takes the circle or rounded shape.
  // RoundedCornerShape(20) is 20 percent of the smaller side, so a 64 dp square gets 12.8 dp
  // corners. The width is left to the caller's modifier.
  Box(
    contentAlignment = Alignment.Center,
    modifier =
      modifier
        .clip(if (isSelected) RoundedCornerShape(20) else CircleShape)
        .background(backgroundColor)
        .height(64.dp)
        .clickable(enabled = enabled, onClick = onClick)
        .semantics(mergeDescendants = false) {
          stateDescription = semanticStateDescription
          // No action is given here, because the tap is handled by clickable; this only attaches
          // the state-dependent label.
          onClick(label = semanticClickLabel, action = null)
        },
  ) {
    // The icon is hidden from accessibility so its content description is not announced in
    // addition to the box's state description.
    Icon(
      painter = painterResource(icon.iconRes),
      contentDescription = stringResource(icon.descriptionRes),
      tint = contentColor,
      modifier =
        Modifier.size(size).semantics(mergeDescendants = false) { hideFromAccessibility() },
    )
  }
}

/**
 * The item of an animation tab: like the effect item above, with the tab's own icon and
 * description (a prefab's icon comes as a drawable), and a progress ring while its video is made.
 */
@Composable
fun EffectItem(
  cinemagraph: Cinemagraph,
  onClick: () -> Unit,
  iconSize: Dp,
  modifier: Modifier,
  icon: Painter,
  description: String,
  selected: Boolean,
  enabled: Boolean,
  isLoading: Boolean,
) {
  val backgroundColor by
    animateColorAsState(
      targetValue =
        if (selected) LocalAndroidColorScheme.current.primaryFixedDim
        else MaterialTheme.colorScheme.surfaceContainerHigh,
      animationSpec = tween(durationMillis = 150, easing = LinearEasing),
    )
  // Unlike the first overload, there is no weather case, so every unselected tab icon uses the
  // outline colour.
  val contentColor by
    animateColorAsState(
      targetValue =
        if (selected) LocalAndroidColorScheme.current.onPrimaryFixed
        else MaterialTheme.colorScheme.outline,
      animationSpec = tween(durationMillis = 150, easing = LinearEasing),
    )
  val semanticClickLabel =
    if (selected) stringResource(R.string.semantic_click_label_unselect_effect)
    else stringResource(R.string.semantic_click_action_select_effect)
  // The caller's description string is inserted directly, with no resource lookup.
  val semanticStateDescription =
    if (selected) stringResource(R.string.semantic_select_effect_state_update, description)
    else stringResource(R.string.semantic_unselect_effect_state_update, description)
  Box(
    contentAlignment = Alignment.Center,
    modifier =
      modifier
        .clip(if (selected) RoundedCornerShape(20) else CircleShape)
        .background(backgroundColor)
        .height(64.dp)
        .clickable(enabled = enabled, onClick = onClick)
        .semantics(mergeDescendants = false) {
          stateDescription = semanticStateDescription
          onClick(label = semanticClickLabel, action = null)
        },
  ) {
    // The 3D tab's icon is a tinted vector; a prefab's icon keeps its own colours.
    Icon(
      painter = icon,
      contentDescription = description,
      tint = if (cinemagraph == Cinemagraph.VIDEO) Color.Unspecified else contentColor,
      modifier =
        Modifier.size(iconSize).semantics(mergeDescendants = false) { hideFromAccessibility() },
    )
    if (isLoading) {
      // The ring is 16 dp wider than the icon, so a 24 dp icon gets a 40 dp ring. It comes after
      // the icon in the centred box, so it is drawn around and over the icon, in the same animated
      // tint.
      CircularProgressIndicator(modifier = Modifier.size(iconSize + 16.dp), color = contentColor)
    }
  }
}
