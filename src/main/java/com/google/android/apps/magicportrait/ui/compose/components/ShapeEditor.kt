/*
 * Builds the shape editor: a row of shape buttons and, once a shape other than NONE is chosen, a
 * row of color chips and a slider. Shape, chip-color list and selected chip color are read from
 * ShapeEditorViewModel flows as lifecycle-aware state, so every change there recomposes the
 * editor. User input goes back by three routes: shape clicks call selectShape, slider moves call
 * setShapeColorSliderValue, and chip picks update the repository's shapeColorModel flow directly.
 * The same pieces are laid out in a Row for tablet portrait and in a centered Column otherwise.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.compose.animation.bounceable
import com.android.compose.theme.LocalAndroidColorScheme
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.ui.viewmodel.ShapeEditorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Draws one color chip: a 40dp colored square inside a 54dp frame whose border and corner radius
 * animate between the active and inactive looks. It is active only when index equals activeIndex,
 * so at most one chip in a panel shows the ring.
 */
@Composable
fun ChipColorItem(
  color: Color,
  index: Int,
  activeIndex: Int,
  onColorSelected: (Color, Int) -> Unit,
  enabled: Boolean,
  modifier: Modifier,
) {
  val isActive = activeIndex == index
  // The ring fades in over 167 ms and out over 83 ms; when inactive it animates to Transparent
  // rather than being removed, so the 3dp border keeps the chip's size fixed.
  val activeColorBg by
    animateColorAsState(
      if (isActive) LocalAndroidColorScheme.current.primaryFixedDim else Color.Transparent,
      tween(
        durationMillis = if (isActive) 167 else 83,
        easing = LinearEasing,
      ),
    )

  // Corner percentage of the inner chip: rounder when inactive.
  val borderShapeAmount by
    animateIntAsState(
      targetValue = if (isActive) 35 else 100,
      animationSpec = tween(durationMillis = 100, easing = LinearEasing),
    )

  // The caller's modifier comes first in the chain. clearAndSetSemantics with an empty block then
  // drops the inner clickable's own semantics, so what accessibility services see comes from the
  // caller's modifier.
  Box(
    modifier =
      modifier
        .padding(7.dp)
        .size(54.dp)
        .border(3.dp, SolidColor(activeColorBg), RoundedCornerShape(35))
        .clearAndSetSemantics {},
    contentAlignment = Alignment.Center,
  ) {
    // Clip comes before background so the color is painted in the animated rounded shape. The
    // click area is the 40dp square and does nothing when enabled is false.
    Box(
      Modifier.clip(RoundedCornerShape(borderShapeAmount))
        .background(color, RectangleShape)
        .size(40.dp)
        .clickable(enabled = enabled) { onColorSelected(color, index) }
    )
  }
}

/**
 * Lays out the chips in a pill-shaped LazyRow. It gives each chip a spoken state and a click
 * label, and keeps keyboard focus on a chip after it is picked.
 */
@Composable
fun ChipColorsPanel(
  activeChipColorIndex: Int,
  chipColors: List<Color>,
  enabled: Boolean,
  setChipColor: (Color, Int) -> Unit,
  initModifier: Modifier = Modifier,
) {
  // One requester per chip position, created once and kept across recompositions; the list holds
  // five entries and is indexed by chip position.
  val chipFocusRequesters = remember { List(5) { FocusRequester() } }
  val focusHeaderDescription = stringResource(R.string.shape_chip_colors_panel_description)
  val chipClickLabel = stringResource(R.string.semantics_click_label_color_chip)

  LazyRow(
    modifier =
      initModifier
        .background(MaterialTheme.colorScheme.surfaceBright, CircleShape)
        .semantics { contentDescription = focusHeaderDescription },
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Each chip's state text depends on whether it is the active one, so picking a chip changes
    // what is read for both the old and the new chip.
    itemsIndexed(items = chipColors) { chipColorIndex, color ->
      val semanticsStateColorUpdate =
        if (activeChipColorIndex == chipColorIndex) {
          // Positions are spoken from 1: the chip at index 2 is read as chip 3.
          stringResource(R.string.semantic_selected_chip_color_update, chipColorIndex + 1)
        } else {
          stringResource(R.string.semantics_chip_color_description, chipColorIndex + 1)
        }
      ChipColorItem(
        color = color,
        index = chipColorIndex,
        activeIndex = activeChipColorIndex,
        onColorSelected = { c, i ->
          setChipColor(c, i)
          // Keep focus on the chip that was just picked.
          chipFocusRequesters[chipColorIndex].requestFocus()
        },
        enabled = enabled,
        modifier =
          Modifier.semantics(mergeDescendants = true) {
              // Only inactive chips announce a click label; the active chip gets none.
              if (activeChipColorIndex != chipColorIndex) {
                onClick(label = chipClickLabel, action = null)
              }
              stateDescription = semanticsStateColorUpdate
            }
            .focusRequester(chipFocusRequesters[chipColorIndex]),
      )
    }
  }
}

/**
 * A 2dp-wide, 58dp-tall gray bar with 12dp space on each side, used between the panels in the
 * tablet Row layout.
 */
@Composable
fun HorizontalDivider() {
  Box(
    modifier = Modifier.padding(horizontal = 12.dp).width(2.dp).height(58.dp).background(Color.Gray, RoundedCornerShape(40.dp)),
  )
}

@Composable
fun ShapeEditor(
  viewModel: ShapeEditorViewModel,
  enabled: Boolean,
  scope: CoroutineScope,
  isTabletPortrait: Boolean,
  initModifier: Modifier,
) {
  // Until the flow emits, the shape is NONE, so the color chips and slider stay hidden.
  val selectedShape by
    viewModel
      .selectedShape
      .collectAsStateWithLifecycle(initialValue = Shape.NONE)
  val chipColors by
    viewModel
      .chipColors
      .collectAsStateWithLifecycle()
  // Holds both the active chip index and the slider value, so one emission updates the chip ring
  // and the slider together.
  val selectedChipColor by
    viewModel
      .selectedChipColor
      .collectAsStateWithLifecycle(
      )

  // Thumb and track colors animate toward the theme colors over 150 ms, so a theme change fades in
  // instead of switching at once.
  val sliderThumb =
    animateColorAsState(targetValue = MaterialTheme.colorScheme.primary, animationSpec = tween(durationMillis = 150, easing = LinearEasing))
  val sliderTrack =
    animateColorAsState(targetValue = MaterialTheme.colorScheme.secondaryContainer, animationSpec = tween(durationMillis = 150, easing = LinearEasing))
  val sliderDescription = stringResource(R.string.shape_color_slider_description)

  // Both branches show the same controls with the same callbacks. They differ only in axis, the
  // dividers in the Row, and padding in the Column.
  if (isTabletPortrait) {
    Row(
      modifier = initModifier.background(MaterialTheme.colorScheme.surfaceBright, RectangleShape),
      horizontalArrangement = Arrangement.Start,
    ) {
      ShapeEffectsPanel(
        selectedShape = selectedShape,
        availableShapes = Shape.AVAILABLE_SHAPES,
        onShapeSelected = viewModel::selectShape,
        enabled = enabled,
        coroutineScope = scope,
      )
      // The color controls depend on a chosen shape; selecting NONE removes the chips and slider
      // from composition.
      if (selectedShape != Shape.NONE) {
        Row(
          modifier = Modifier,
          horizontalArrangement = Arrangement.Start,
        ) {
          HorizontalDivider()
          // The view model keeps chip colors as ints, so they are wrapped in Color here. A pick is
          // converted back with toArgb and stored with its index through copy on the
          // shapeColorModel flow.
          ChipColorsPanel(
            activeChipColorIndex = selectedChipColor.chipIdxInList,
            chipColors = chipColors.map { Color(it) },
            enabled = enabled,
            setChipColor = { clr, idx ->
              viewModel.interactor.repository.shapeColorModel.update { it.copy(clr.toArgb(), idx) }
            },
          )
          HorizontalDivider()
          // The slider moves over 30 to 60. Its value comes from selectedChipColor, so it only
          // moves once the view model publishes the new value; the thumb and active track share
          // the animated primary color.
          Slider(
            value = selectedChipColor.sliderValue,
            onValueChange = viewModel::setShapeColorSliderValue,
            modifier =
              Modifier.height(48.dp)
                .semantics(mergeDescendants = false) { contentDescription = sliderDescription },
            enabled = enabled,
            valueRange = 30f..60f,
            colors =
              SliderDefaults.colors(
                thumbColor = sliderThumb.value,
                activeTrackColor = sliderThumb.value,
                inactiveTrackColor = sliderTrack.value,
              ),
          )
        }
      }
    }
  } else {
    // Non-tablet layout: the shape row sits above the chips and slider, all centered horizontally.
    Column(
      modifier = initModifier.background(MaterialTheme.colorScheme.surfaceBright, RectangleShape),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      ShapeEffectsPanel(
        selectedShape = selectedShape,
        availableShapes = Shape.AVAILABLE_SHAPES,
        onShapeSelected = viewModel::selectShape,
        enabled = enabled,
        coroutineScope = scope,
      )
      if (selectedShape != Shape.NONE) {
        Column(
          modifier = Modifier,
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // Vertical padding separates the chips from the shape row above and the slider below.
          ChipColorsPanel(
            activeChipColorIndex = selectedChipColor.chipIdxInList,
            chipColors = chipColors.map { Color(it) },
            enabled = enabled,
            setChipColor = { clr, idx ->
              viewModel.interactor.repository.shapeColorModel.update { it.copy(clr.toArgb(), idx) }
            },
            initModifier = Modifier.padding(vertical = 8.dp),
          )
          Slider(
            value = selectedChipColor.sliderValue,
            onValueChange = viewModel::setShapeColorSliderValue,
            modifier =
              Modifier.height(48.dp)
                .padding(bottom = 8.dp)
                .semantics(mergeDescendants = false) { contentDescription = sliderDescription },
            enabled = enabled,
            valueRange = 30f..60f,
            colors =
              SliderDefaults.colors(
                thumbColor = sliderThumb.value,
                activeTrackColor = sliderThumb.value,
                inactiveTrackColor = sliderTrack.value,
              ),
          )
        }
      }
    }
  }
}

/**
 * Shows every available shape in a pill-shaped LazyRow of 64dp-wide items, with the selected one
 * passed through for highlighting.
 */
@Composable
fun ShapeEffectsPanel(
  selectedShape: Shape,
  availableShapes: List<Shape>,
  onShapeSelected: (Shape) -> Unit,
  enabled: Boolean,
  coroutineScope: CoroutineScope,
  initModifier: Modifier = Modifier,
) {
  LazyRow(
    modifier = Modifier.background(MaterialTheme.colorScheme.surfaceBright, CircleShape),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // bounceable is given the current item and its neighbors, which are null at the row's ends:
    // for three shapes, item 0 has no previous one and item 2 has no next one.
    itemsIndexed(availableShapes) { index, shape ->
      val prevEffect = if (index > 0) availableShapes[index - 1] else null
      val nextEffect = if (index < availableShapes.lastIndex) availableShapes[index + 1] else null
      val curEffectItem = availableShapes[index]
      // A click selects the shape first and then starts the item's bounce animation in the
      // caller's scope, so the animation runs outside composition.
      EffectItem(
        onClick = {
          onShapeSelected(shape)
          coroutineScope.launch { curEffectItem.clickBounceAnimate() }
        },
        icon = shape,
        selectedIcon = selectedShape,
        size = 34.dp,
        enabled = enabled,
        modifier =
          Modifier.width(64.dp)
            .bounceable(curEffectItem, prevEffect, nextEffect),
      )
    }
  }
}
