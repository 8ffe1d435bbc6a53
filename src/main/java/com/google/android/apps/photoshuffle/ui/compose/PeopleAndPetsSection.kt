/*
 * Renders a People & Pets album picker: a horizontal row of album cards capped by a visible limit,
 * with an optional "More" tile that opens a modal bottom sheet listing every album in a
 * fixed-column grid. PeopleAndPetsSection holds the only local state, a saveable flag for whether
 * the sheet is open, and works out which albums the row shows from the current selection.
 * Selection itself is not stored here. Each card click reports the album id through
 * onToggleSelection, and the row and grid reflect whatever selectedAlbumIds the caller passes back
 * in.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.android.compose.theme.LocalAndroidColorScheme
import com.google.android.apps.magicportrait.R
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum
import kotlinx.coroutines.launch

/** Bottom sheet displaying all people and pets in a grid with a button that closes the sheet. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun PeopleAndPetsBottomSheet(
    allAlbums: List<PhotoShuffleAlbum>,
    selectedAlbumIds: Set<String>,
    gridColumns: Int,
    onToggleSelection: (String) -> Unit,
    onDismiss: () -> Unit,
) {
  // Only Hidden and Expanded are enabled, so the sheet has no half-expanded stop. It starts Hidden
  // so it can animate in once shown.
  val sheetState =
      rememberBottomSheetState(
          initialValue = SheetValue.Hidden,
          enabledValues = setOf(SheetValue.Hidden, SheetValue.Expanded),
      )

  val coroutineScope = rememberCoroutineScope()
  // The sheet animates closed first, and visibility is checked only when that coroutine completes
  // or is cancelled. onDismiss runs only if the sheet really ended hidden, so an interrupted hide
  // does not remove a sheet that is still on screen.
  val closeBottomSheet: () -> Unit = {
    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
      if (!sheetState.isVisible) {
        onDismiss()
      }
    }
  }

  // Resolved once so the same text serves as the visible heading and as the accessibility pane
  // title.
  val bottomSheetTitle = stringResource(R.string.photoshuffle_people_and_pets_title)

  // A swipe down or a tap on the scrim goes straight to onDismiss, without the animated hide used
  // by Done.
  ModalBottomSheet(
      onDismissRequest = onDismiss,
      sheetState = sheetState,
      containerColor = MaterialTheme.colorScheme.surface,
  ) {
    Column(
        modifier =
            /* modifier= */ Modifier.fillMaxWidth()
                .testTag("people_and_pets_bottom_sheet")
                .semantics(mergeDescendants = false) { paneTitle = bottomSheetTitle },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      Row(
          modifier =
              /* modifier= */ Modifier.fillMaxWidth()
                  .padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
          horizontalArrangement = Arrangement.spacedBy(12.dp),
          verticalAlignment = Alignment.CenterVertically,
      ) {
        // Weight 1f gives the title whatever width the button leaves. With a single line,
        // basicMarquee scrolls a long title instead of wrapping it.
        Text(
            text = bottomSheetTitle,
            style = MaterialTheme.typography.titleLargeEmphasized,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            modifier = /* modifier= */ Modifier.weight(1f).basicMarquee().semantics { heading() },
        )
        Button(
            onClick = closeBottomSheet,
            shape = RoundedCornerShape(100.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = LocalAndroidColorScheme.current.primaryFixedDim,
                    contentColor = LocalAndroidColorScheme.current.onPrimaryFixed,
                ),
            contentPadding = PaddingValues(14.dp, 8.dp, 14.dp, 8.dp),
        ) {
          Text(text = "Done")
        }
      }

      LazyVerticalGrid(
          columns = GridCells.Fixed(gridColumns),
          modifier = /* modifier= */ Modifier.fillMaxWidth(),
          contentPadding = PaddingValues(horizontal = 24.dp),
          verticalArrangement = Arrangement.spacedBy(12.dp),
          horizontalArrangement = Arrangement.spacedBy(12.dp),
      ) {
        // Items are keyed by album id, so ids must be unique within allAlbums, because a lazy grid
        // throws on duplicate keys.
        items(allAlbums, key = { it.id }) { album ->
          AlbumCard(
              modifier = /* modifier= */ Modifier.fillMaxWidth(),
              album = album,
              selected = selectedAlbumIds.contains(album.id),
              onClick = { onToggleSelection(album.id) },
          )
        }
      }
    }
  }
}

/**
 * The reusable row component displaying horizontal cards of [PhotoShuffleAlbum]s. Includes the
 * "More" button if [hasMore] is `true`.
 */
@Composable
fun PeopleAndPetsRow(
    albums: List<PhotoShuffleAlbum>,
    selectedAlbumIds: Set<String>,
    hasMore: Boolean,
    onToggleSelection: (String) -> Unit,
    onMoreClick: () -> Unit,
    modifier: Modifier,
) {
  Column(
      modifier = /* modifier= */ modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
    LazyRow(
        modifier = /* modifier= */ Modifier.testTag("people_and_pets_row"),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // The same unique-id rule applies here. fillParentMaxWidth makes each card as wide as the
      // row's available width.
      items(albums, key = { it.id }) { album ->
        AlbumCard(
            modifier = /* modifier= */ Modifier.fillParentMaxWidth(),
            album = album,
            selected = selectedAlbumIds.contains(album.id),
            onClick = { onToggleSelection(album.id) },
        )
      }

      // The tile is appended after the cards only when the section has hidden some albums. Its
      // fixed key must not equal any album id.
      if (hasMore) {
        item(key = "more_people_and_pets_button") {
          MorePeopleAndPetsTile(
              onClick = onMoreClick,
              modifier = /* modifier= */ Modifier.fillParentMaxWidth(),
          )
        }
      }
    }
  }
}

/**
 * Section for People & Pets. The row shows every selected album plus up to [visibleLimit] minus
 * the selected count of unselected ones; "More" opens a bottom sheet with all albums, whose grid
 * has 4 columns on big windows and 3 otherwise.
 */
@Composable
fun PeopleAndPetsSection(
    allAlbums: List<PhotoShuffleAlbum>,
    selectedAlbumIds: Set<String>,
    onToggleSelection: (String) -> Unit,
    modifier: Modifier = Modifier,
    forceBigWindow: Boolean = false,
    visibleLimit: Int = 5,
) {
  // Saveable, so an open sheet is restored after a configuration change.
  var showMore by rememberSaveable { mutableStateOf(false) }

  // Recomputed only when allAlbums or selectedAlbumIds change.
  val displayedAlbums =
      remember(allAlbums, selectedAlbumIds) {
        // Counts only selected ids that appear in allAlbums. With visibleLimit 5 and 2 selected,
        // capacity is 3. With 7 selected, 5 - 7 = -2 is raised to 0, so all 7 selected albums show
        // and no unselected ones do.
        val unselectedCapacity =
            (visibleLimit - allAlbums.count { selectedAlbumIds.contains(it.id) }).coerceAtLeast(0)

        // This counter is local to one recompute and starts at zero each time.
        var unselectedCount = 0
        // The filter keeps the original order. Take albums A to G with C and F selected and limit
        // 5. A, B and D fill the capacity of 3, E and G are dropped, and C and F are always kept.
        // The row shows A, B, C, D, F.
        allAlbums.filter { album ->
          if (selectedAlbumIds.contains(album.id)) {
            return@filter true
          }
          if (unselectedCount < unselectedCapacity) {
            unselectedCount++
            return@filter true
          }
          return@filter false
        }
      }

  PeopleAndPetsRow(
      albums = displayedAlbums,
      selectedAlbumIds = selectedAlbumIds,
      hasMore = allAlbums.size > displayedAlbums.size,
      onToggleSelection = onToggleSelection,
      onMoreClick = { showMore = true },
      modifier = /* modifier= */ modifier,
  )

  if (showMore) {
    // forceBigWindow can force the big-window result. A big window gives the sheet grid 4 columns,
    // otherwise 3.
    val isBigWindow = WindowSizeUtilsKt.isBigWindow(forceBigWindow, currentComposer)
    val columns = if (isBigWindow) 4 else 3

    // The sheet gets the full list, not displayedAlbums, so albums hidden from the row can be
    // toggled here.
    PeopleAndPetsBottomSheet(
        allAlbums = allAlbums,
        selectedAlbumIds = selectedAlbumIds,
        gridColumns = columns,
        onToggleSelection = onToggleSelection,
        onDismiss = { showMore = false },
    )
  }
}

/** Square card representing the "More" button to open the full People & Pets grid. */
@Composable
fun MorePeopleAndPetsTile(onClick: () -> Unit, modifier: Modifier) {
  // Padding is applied before aspectRatio, so the square sits inside an 8dp margin on every side
  // of the width the caller gives. The whole Surface is the click target.
  Surface(
      onClick = onClick,
      modifier = modifier.padding(8.dp).aspectRatio(1f),
      shape = RoundedCornerShape(28.dp),
      color = MaterialTheme.colorScheme.surfaceContainerLow,
  ) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      // The tile shows only an icon, so the content description is its only label for screen
      // readers.
      Icon(
          imageVector = Icons.Filled.Add,
          contentDescription = "More",
          tint = MaterialTheme.colorScheme.onSurface,
      )
    }
  }
}
