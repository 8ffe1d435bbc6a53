/*
 * Shows a tooltip anchored to an invisible box that stands in for the wallpaper's shape.
 * EditorTooltip passes ShapeBoundingBox as the anchor of a TooltipBox. On each layout, the box
 * reports its window bounds through onBoundsChanged. The caller owns the TooltipState and decides
 * when the tooltip is shown. The tooltip cannot take focus, and it offers an accessibility action
 * that calls onClick.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

/**
 * A tooltip that's shown in the editor screen and anchored to the bounding box of the
 * wallpaper's shape.
 */
@Composable
fun EditorTooltip(
  type: WallpaperEffectType,
  state: TooltipState,
  onClick: () -> Unit,
  showShape: Boolean,
  onBoundsChanged: (Rect) -> Unit,
  isEditorExpanded: Boolean,
) {
  TooltipBox(
    positionProvider =
      remember {
        // Created inside remember with no keys, so the same provider is kept across
        // recompositions.
        object : PopupPositionProvider {
          override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize,
          ): IntOffset {
            // Window size, layout direction and popup size are all ignored, so the popup is never
            // flipped or clamped. Its top-left corner always lands on the anchor's top-left
            // corner. For example, anchor bounds starting at (100, 400) give an offset of (100,
            // 400).
            return IntOffset(anchorBounds.left, anchorBounds.top)
          }
        }
      },
    tooltip = {
      val dismissLabel = stringResource(R.string.dismiss_tooltip_custom_action_label)
      PlainTooltip(
        modifier =
          Modifier
            .clip(RoundedCornerShape(30.dp))
            .semantics(mergeDescendants = true) {
              // Accessibility action for dismissing the tooltip.
              this[SemanticsActions.CustomActions] =
                listOf(
                  CustomAccessibilityAction(dismissLabel) {
                    // Returning true tells the accessibility service the action was handled. Any
                    // actual dismissal depends on what the caller's onClick does.
                    onClick()
                    true
                  },
                )
            },
        maxWidth = 412.dp,
        containerColor = MaterialTheme.colorScheme.surfaceBright,
      ) {
        Row(horizontalArrangement = Arrangement.Start) {
          // Clearing the icon's semantics drops its contentDescription, so screen readers only
          // hear the merged tooltip text.
          Icon(
            painter = painterResource(id = R.drawable.editor_tooltip_icon),
            contentDescription = stringResource(R.string.tooltip_icon_description),
            modifier =
              Modifier
                .padding(start = 20.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                .size(24.dp)
                .clearAndSetSemantics {},
            tint = MaterialTheme.colorScheme.onSurface,
          )
          Text(
            text =
              when (type) {
                // Only WEATHER gets its own message; every other effect type falls through to the
                // shape message.
                WallpaperEffectType.WEATHER -> stringResource(R.string.weather_editor_tooltip)
                else -> stringResource(R.string.shape_editor_tooltip)
              },
            modifier = Modifier.padding(top = 12.dp, end = 20.dp, bottom = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMediumEmphasized,
          )
        }
      }
    },
    state = state,
    focusable = false,
  ) {
    // The anchor's semantics are cleared so the empty box is not announced as a separate element.
    ShapeBoundingBox(
      showShape = showShape,
      onBoundsChanged = onBoundsChanged,
      isEditorExpanded = isEditorExpanded,
      modifier = Modifier.clearAndSetSemantics {},
    )
  }
}

/** Box sized like the shape whose window bounds are reported through [onBoundsChanged]. */
@Composable
fun ShapeBoundingBox(
  showShape: Boolean,
  onBoundsChanged: (Rect) -> Unit,
  isEditorExpanded: Boolean,
  modifier: Modifier,
) {
  // The margin and the size below both switch on isEditorExpanded, so collapsing the editor
  // changes the reported bounds and therefore where the tooltip appears.
  val bottomMargin =
    if (isEditorExpanded) {
      dimensionResource(R.dimen.shape_bounding_box_bottom_margin_dp)
    } else {
      dimensionResource(R.dimen.shape_bounding_box_bottom_margin_dp_when_editor_collapsed)
    }

  // Padding comes before size, so the bottom margin sits outside the sized area. The
  // onGloballyPositioned callback comes after size, so it reports only the sized box and leaves
  // the margin out. It runs again whenever the box's layout coordinates change, which can call
  // onBoundsChanged many times with the same Rect.
  Box(
    modifier =
      modifier
        .padding(bottom = bottomMargin)
        .size(
          if (isEditorExpanded) {
            dimensionResource(R.dimen.shape_bounding_box_size)
          } else {
            dimensionResource(R.dimen.shape_bounding_box_size_when_editor_collapsed)
          },
        )
        .onGloballyPositioned { onBoundsChanged(it.boundsInWindow()) },
  )
}
