package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * Grid of selectable albums.
 *
 * Implemented as a [SubcomposeLayout] so each album is composed **lazily**: a
 * [PhotoShuffleAlbum]'s [AlbumCard] is only composed when its row is within the
 * scroll viewport (plus one row of buffer in each direction).
 *
 * The grid always fits [columns] per row and every row is given the height of the
 * first measured row. Row [r] starts at `gridOffsetY + r * (rowHeight + spacing)`
 * relative to the scroll container.
 */
@Composable
fun AlbumGrid(
    albums: List<PhotoShuffleAlbum>,
    selectedAlbumIds: Set<String>,
    columns: Int,
    hSpacing: Dp,
    scrollState: ScrollState,
    viewportHeightPx: Int,
    onAlbumSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val columnCount = columns

    val metrics = remember { AlbumGridLayoutMetrics() }
    // This layout's own y within the scrolling column. Written by the onPlaced
    // below during layout and read only in measure. Starts at 0; the state change
    // re-measures once the real offset is known.
    val gridOffsetY = remember { mutableIntStateOf(0) }

    val rowCount = if (albums.isEmpty() || columnCount <= 0) {
        0
    } else {
        // For example, 10 albums in 3 columns give 4 rows.
        ceil(albums.size / columnCount.toDouble()).toInt()
    }

    fun subcomposeItem(subcompose: SubcomposeMeasureScope, index: Int): List<Measurable> =
        subcompose.subcompose(albums[index].id) {
            val album = albums[index]
            AlbumCard(
                Modifier
                    .fillMaxWidth()
                    .semantics {
                        collectionItemInfo = CollectionItemInfo(
                            rowIndex = index / columnCount,
                            rowSpan = 1,
                            columnIndex = index % columnCount,
                            columnSpan = 1,
                        )
                    },
                album,
                album.id in selectedAlbumIds,
                { onAlbumSelected(album.id) },
            )
        }

    SubcomposeLayout(
        modifier = modifier
            .fillMaxWidth()
            .testTag("album_grid")
            .onPlaced { coordinates ->
                gridOffsetY.intValue = coordinates.parentLayoutCoordinates
                    ?.localPositionOf(coordinates, Offset.Zero)?.y?.roundToInt() ?: 0
            }
            .semantics {
                collectionInfo = CollectionInfo(
                    rowCount = rowCount,
                    columnCount = if (albums.isEmpty()) 0 else columnCount,
                )
            },
    ) { constraints ->
        if (albums.isEmpty() || columnCount <= 0) {
            // Nothing is subcomposed, and the grid takes zero height.
            return@SubcomposeLayout layout(constraints.maxWidth, 0) {}
        }
        val containerWidthPx = constraints.maxWidth
        val spacingPx = hSpacing.roundToPx()
        // Integer division drops leftover pixels. For example, width 1000, spacing 16 and 3
        // columns give (1000 - 32) / 3 = 322.
        val columnWidthPx = ((containerWidthPx - spacingPx * (columnCount - 1)) / columnCount).coerceAtLeast(0)
        val itemConstraints = Constraints.fixedWidth(columnWidthPx)
        val scrollY = scrollState.value

        // Pick a window start using the last-known row height and the last
        // measured grid offset (one pass stale in the worst case).
        val knownWidth = metrics.itemWidthPx
        val knownRowHeight = metrics.rowHeightPx
        val rowHeightPx = if (knownRowHeight > 0 && knownWidth == columnWidthPx) {
            knownRowHeight
        } else if (knownRowHeight > 0 && knownWidth > 0) {
            // Rescale the cached height to the new column width.
            (knownRowHeight.toLong() * columnWidthPx / knownWidth).toInt().coerceAtLeast(1)
        } else {
            // Estimate: the column width plus 48dp.
            (columnWidthPx + 48.dp.roundToPx()).coerceAtLeast(1)
        }
        // The minimum of 1 keeps the division below from dividing by zero when rows and spacing
        // are both 0.
        val strideEstimate = (rowHeightPx + spacingPx).coerceAtLeast(1)
        // This is 0 while the grid's top is still below the scroll position, so the window starts
        // at row 0.
        val scrollYInGrid = (scrollY - gridOffsetY.intValue).coerceAtLeast(0)
        val firstVisibleRow = scrollYInGrid / strideEstimate
        // Subcompose one row of lookbehind.
        val lookbehindRows = 1
        // The guard above makes rowCount at least 1 here, so the range is never empty.
        val subcomposeStart = (firstVisibleRow - lookbehindRows).coerceIn(0, rowCount - 1)
        val firstSubcomposeIndex = subcomposeStart * columnCount
        val firstItem = subcomposeItem(this, firstSubcomposeIndex)
        // Seed the row height from the first measured row so the subsequent
        // rows can stride correctly even before they're measured.
        val firstPlaceable = firstItem.first().measure(itemConstraints)
        // Only the first measurable of each item is measured and placed, and its height sets every
        // row's height.
        val actualRowHeightPx = firstPlaceable.height
        val actualStridePx = (actualRowHeightPx + spacingPx).coerceAtLeast(1)
        metrics.itemWidthPx = columnWidthPx
        // These are plain fields, so writing them during measure never triggers another measure.
        metrics.rowHeightPx = actualRowHeightPx

        // Subcompose every row that intersects the viewport, plus one buffer row.
        val bufferRows = 1
        val viewportBottomRelative =
            (scrollY + viewportHeightPx - gridOffsetY.intValue).coerceAtLeast(0)
        // Subtracting one keeps a viewport bottom that falls exactly on a row boundary from
        // counting the next row: with a stride of 100 and a bottom at 200, the last visible row is
        // 1, not 2.
        val lastVisibleRow = if (viewportBottomRelative == 0) 0 else (viewportBottomRelative - 1) / actualStridePx
        val subcomposeEndRow =
            max(subcomposeStart, (lastVisibleRow + bufferRows).coerceIn(0, rowCount - 1)) + 1
        // This clamps a partial last row. With 10 albums in 3 columns, end row 4 gives 12, which
        // becomes 10.
        val subcomposeEndIndex = min(subcomposeEndRow * columnCount, albums.size)
        val measured = ArrayList<Placeable>(subcomposeEndIndex - firstSubcomposeIndex)
        measured.add(firstPlaceable)
        for (i in firstSubcomposeIndex + 1 until subcomposeEndIndex) {
            measured.add(subcomposeItem(this, i).first().measure(itemConstraints))
        }

        // Every row has the height of the first measured row, so total grid
        // height is a simple formula.
        val totalContentHeight =
            rowCount * actualRowHeightPx + (rowCount - 1).coerceAtLeast(0) * spacingPx
        // The full content height is reported, not capped at maxHeight.
        layout(containerWidthPx, totalContentHeight) {
            // The measured list starts at the window's first index, so each offset is shifted back
            // to its album index.
            measured.forEachIndexed { offset, placeable ->
                val idx = offset + firstSubcomposeIndex
                val col = idx % columnCount
                val row = idx / columnCount
                val x = col * (columnWidthPx + spacingPx)
                // This uses the measured stride, matching the total height reported above.
                val y = row * actualStridePx
                placeable.placeRelative(x, y)
            }
        }
    }
}

/**
 * Mutable bag of cross-recomposition state for the grid layout. Held in
 * `remember` so writes persist without triggering extra recompositions.
 */
private class AlbumGridLayoutMetrics {
    var itemWidthPx: Int = 0
    var rowHeightPx: Int = 0
}
