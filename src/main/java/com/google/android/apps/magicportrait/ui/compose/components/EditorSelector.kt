/*
 * Draws a rounded horizontal row with one button for each WallpaperEffectType entry, in
 * declaration order. EditorSelector builds the row and, for each tap, decides whether the editor
 * should toggle or be shown. It then reports the tapped type through selectEditor and starts that
 * button's bounce animation on the caller's coroutine scope. EditorSelectorButton turns the
 * selected and editor-visible flags into an accessibility click label, animated colors, a fading
 * icon and the text style. Both flags are passed in by the caller, so the row only changes when
 * the caller recomposes it with new values.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.android.compose.animation.bounceable
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun EditorSelector(
  type: WallpaperEffectType,
  selectEditor: (WallpaperEffectType) -> Unit,
  isEditorVisible: Boolean,
  showEditor: () -> Unit,
  toggleEditorVisibility: () -> Unit,
  coroutineScope: CoroutineScope,
  modifier: Modifier,
) {
  LazyRow(
    modifier
      .wrapContentHeight()
      .clip(RoundedCornerShape(30.dp))
      .background(MaterialTheme.colorScheme.surfaceBright, RectangleShape)
      .padding(vertical = 8.dp, horizontal = 12.dp)
      .semantics {
        // Accessibility services hear this as a single row of three columns; the count is fixed
        // here rather than taken from entries.size.
        collectionInfo = CollectionInfo(rowCount = 1, columnCount = 3)
      },
  ) {
    items(WallpaperEffectType.entries.size) { index ->
      val editorButton = WallpaperEffectType.entries[index]
      // The first button has no previous entry and the last has no next. With three entries, index
      // 0 gets (entries[0], null, entries[1]) for bounceable.
      val previousItem = if (index > 0) WallpaperEffectType.entries[index - 1] else null
      val nextItem =
        if (index < WallpaperEffectType.entries.size - 1) WallpaperEffectType.entries[index + 1]
        else null
      // Selection is compared against the caller's current type, so at most one button is
      // highlighted at a time.
      val isSelected = type == editorButton
      EditorSelectorButton(
        type = editorButton,
        isEditorVisible = isEditorVisible,
        selectEditor = {
          // Re-selecting the current editor toggles it, any other editor is shown.
          if (type == editorButton) {
            // This check uses the type from the current composition, before selectEditor(it) can
            // report a new one. That ordering is what lets a second tap on the same button toggle
            // the editor rather than just show it.
            toggleEditorVisibility()
          } else {
            showEditor()
          }
          selectEditor(it)
          coroutineScope.launch { editorButton.clickBounceAnimate() }
        },
        isSelected = isSelected,
        iconRes = editorButton.iconRes,
        modifier =
          Modifier.bounceable(
            editorButton,
            previousItem,
            nextItem,
          ),
      )
    }
  }
}

@Composable
fun EditorSelectorButton(
  type: WallpaperEffectType,
  isEditorVisible: Boolean,
  selectEditor: (WallpaperEffectType) -> Unit,
  isSelected: Boolean,
  @DrawableRes iconRes: Int,
  modifier: Modifier,
) {
  // There are three cases. A selected button with the editor showing gets the hide label, a
  // selected button with it hidden gets the show label, and any other button gets the select
  // label. Each label is formatted with type.name.
  val clickLabel: String =
    if (isSelected) {
      if (isEditorVisible) {
        stringResource(R.string.semantics_click_label_selected_editor_hide, type.name)
      } else {
        stringResource(R.string.semantics_click_label_selected_editor_show, type.name)
      }
    } else {
      stringResource(R.string.select_editor, type.name)
    }
  Button(
    onClick = { selectEditor(type) },
    modifier =
      modifier
        .clip(RoundedCornerShape(100))
        .heightIn(min = 40.dp)
        .semantics(mergeDescendants = false) { onClick(label = clickLabel, action = null) },
    colors =
      ButtonDefaults.buttonColors(
        containerColor =
          animateColorAsState(
              targetValue =
                if (isSelected) MaterialTheme.colorScheme.secondaryContainer
                else MaterialTheme.colorScheme.surfaceBright,
              animationSpec = tween(150, easing = LinearEasing),
            )
            .value,
        contentColor =
          animateColorAsState(
              targetValue =
                if (isSelected) MaterialTheme.colorScheme.onSecondaryContainer
                else MaterialTheme.colorScheme.onSurfaceVariant,
              animationSpec = tween(150, easing = LinearEasing),
            )
            .value,
      ),
    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
  ) {
    // The icon appears only on the selected button and fades in over 150 ms after a 67 ms delay.
    AnimatedVisibility(
      visible = isSelected,
      enter = fadeIn(tween(150, 67, LinearEasing)),
    ) {
      Icon(
        painter = painterResource(iconRes),
        contentDescription = type.toString(),
        modifier =
          Modifier.padding(end = 8.dp).semantics { hideFromAccessibility() },
      )
    }
    // The title stays on one line and is cut with an ellipsis; the selected button uses the
    // emphasized body style.
    Text(
      text = stringResource(type.titleRes),
      modifier = Modifier.wrapContentWidth(),
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style =
        if (isSelected) MaterialTheme.typography.bodyMediumEmphasized
        else MaterialTheme.typography.bodyMedium,
    )
  }
}
