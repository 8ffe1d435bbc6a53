/*
 * Builds the album-picking landing screen from the state flows of AlbumChooserViewModel: the album
 * list, the selected album ids, the fetch status, the album check status and a flag asking for
 * mobile-download consent. PhotoShuffleLandingScreen picks a portrait or landscape arrangement and
 * a column count from the window. Both arrangements feed the same LandingGrid, whose cards call
 * back into the view model to toggle selection. The layouts collect the album flows themselves and
 * pass plain values down to the grid. Finishing selection and answering the consent dialog go
 * through the view model's interactor, while failures and empty checks surface as snackbars.
 */
@file:OptIn(
    ExperimentalMaterial3Api::class,
    ExperimentalMaterial3ExpressiveApi::class,
    ExperimentalGlideComposeApi::class
)

package com.google.android.apps.photoshuffle.ui.compose

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.compose.theme.LocalAndroidColorScheme
import com.android.compose.windowsizeclass.LocalWindowSizeClass
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.android.apps.magicportrait.R
import com.google.android.apps.photoshuffle.data.repository.models.AlbumCheckStatus
import com.google.android.apps.photoshuffle.data.repository.models.RequestStatus
import com.google.android.apps.photoshuffle.shared.model.AlbumType
import com.google.android.apps.photoshuffle.shared.model.PhotoShuffleAlbum
import com.google.android.apps.photoshuffle.ui.viewmodel.AlbumChooserViewModel

/**
 * Root of the landing screen; it owns the snackbar host, so both snackbar effects below post into
 * the Scaffold created here.
 */
@Composable
fun PhotoShuffleLandingScreen(
    chooserViewModel: AlbumChooserViewModel,
    onBack: () -> Unit,
    onNavigate: () -> Unit = {}
) {
    val snackbarScope = rememberCoroutineScope()
    val selectedAlbums by chooserViewModel.selectedAlbums.collectAsStateWithLifecycle()
    val checkAlbumsStatus by chooserViewModel.albumCheckStatus.collectAsStateWithLifecycle()
    val requestAlbumsStatus by chooserViewModel.fetchAlbumsStatus.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Nullable flag; only an explicit true opens the consent dialog, so both null and false keep
    // it hidden.
    val needDownloadOnMobileConsent by chooserViewModel.needDownloadOnMobileConsent.collectAsStateWithLifecycle()

    val configuration = LocalConfiguration.current
    // Width over height in dp, e.g. 800 by 400 gives 2.0, while a near-square 1000 by 800 window
    // gives 1.25.
    val screenAspectRatio = configuration.screenWidthDp.toFloat() / configuration.screenHeightDp
    // Both landscape and wider than 1.3 are required, so the 1000 by 800 landscape window above
    // still gets the portrait layout.
    val isShortLandscape =
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && screenAspectRatio > 1.3f
    // Three album columns on expanded widths or very tall windows, two otherwise.
    val windowSizeClass = LocalWindowSizeClass.current
    // For example, minWidthDp 600 with minHeightDp 900 gives 2 columns, while minWidthDp 840 alone
    // is enough for 3.
    val gridCells =
        if (windowSizeClass.minWidthDp >= 840 || windowSizeClass.minHeightDp >= 1200) 3 else 2

    Scaffold(
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        content = {
            // The column sits below the status bar and above the system bars, with the top bar
            // above the albums.
            Column(
                Modifier
                    .background(MaterialTheme.colorScheme.surface, RectangleShape)
                    .padding(
                        top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                        bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding(),
                    )
            ) {
                // The second argument reaches the top bar's done button, which is enabled only
                // while at least one album is selected; the third argument reaches the back arrow.
                PhotoShuffleTopBar(
                    selectedAlbums.isNotEmpty(),
                    { chooserViewModel.interactor.albumsSelectionDone() },
                    onBack,
                    Modifier.padding(top = 8.dp),
                )
                // Landscape keeps the header in its own column beside the grid, while portrait
                // scrolls the header as the grid's first item.
                if (isShortLandscape) {
                    LandscapeLayout(chooserViewModel, gridCells)
                } else {
                    PortraitLayout(chooserViewModel, gridCells)
                }
            }
        }
    )
    // Emitted after the Scaffold and shown only while the album check is running.
    WaitingScrim(checkAlbumsStatus)

    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine.
    val noUsablePhotos = stringResource(R.string.photoshuffle_no_usable_photos)
    // Keyed on the status, so the snackbar is posted once per change into NO_IMAGES and not on
    // every recomposition; a later status change cancels this effect.
    LaunchedEffect(checkAlbumsStatus) {
        if (checkAlbumsStatus == AlbumCheckStatus.NO_IMAGES) {
            snackbarHostState.showSnackbar(noUsablePhotos)
        }
    }

    val photoListTooShort = stringResource(R.string.photoshuffle_album_refresh_error)
    // Same pattern for fetch failures: one snackbar each time the fetch status becomes FAILED,
    // shown even when old albums are still listed.
    LaunchedEffect(requestAlbumsStatus) {
        if (requestAlbumsStatus == RequestStatus.FAILED) {
            snackbarHostState.showSnackbar(photoListTooShort)
        }
    }

    // The dialog's answer, true, false or null, is forwarded unchanged to the interactor, which is
    // expected to clear the flag and so close the dialog.
    if (needDownloadOnMobileConsent == true) {
        MobileDataConfirmationDialog(
            onConfirm = { chooserViewModel.interactor.downloadOnMobileConsentReceived(it) }
        )
    }
}

/**
 * Full-screen pull-to-refresh wrapper around a grid that carries its own header item.
 */
@Composable
fun PortraitLayout(chooserViewModel: AlbumChooserViewModel, gridCells: Int) {
    val albums by chooserViewModel.albums.collectAsStateWithLifecycle()
    val selectedAlbums by chooserViewModel.selectedAlbums.collectAsStateWithLifecycle()
    val requestAlbumsStatus by chooserViewModel.fetchAlbumsStatus.collectAsStateWithLifecycle()
    // The spinner is tied to RETRYING only, so an initial FETCHING shows the in-grid progress
    // indicator instead of the pull indicator; remember keeps one refresh lambda per view model.
    PullToRefreshBox(
        isRefreshing = requestAlbumsStatus == RequestStatus.RETRYING,
        onRefresh = remember(chooserViewModel) { { chooserViewModel.retryFetchingAlbums() } },
        modifier = Modifier.fillMaxSize(),
        content = {
            LandingGrid(chooserViewModel, gridCells, albums, selectedAlbums, requestAlbumsStatus, true)
        }
    )
}

/**
 * Header and grid side by side with weights 1 and 2, so a 900dp row minus the 24dp gap splits into
 * about 292dp and 584dp.
 */
@Composable
fun LandscapeLayout(chooserViewModel: AlbumChooserViewModel, gridCells: Int) {
    val albums by chooserViewModel.albums.collectAsStateWithLifecycle()
    val selectedAlbums by chooserViewModel.selectedAlbums.collectAsStateWithLifecycle()
    val requestAlbumsStatus by chooserViewModel.fetchAlbumsStatus.collectAsStateWithLifecycle()
    Row(
        Modifier.fillMaxSize(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally)
    ) {
        // The header column fills the height and centres the header vertically; the 40dp bottom
        // padding shifts it slightly upward.
        Column(
            Modifier
                .weight(1f, fill = true)
                .fillMaxHeight()
                .padding(start = 28.dp, end = 28.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Center,
            Alignment.CenterHorizontally
        ) {
            Header()
        }
        // The grid gets no header here (last argument false) because the left column already shows
        // it.
        Column(modifier = Modifier.weight(2f, fill = true), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            PullToRefreshBox(
                isRefreshing = requestAlbumsStatus == RequestStatus.RETRYING,
                onRefresh = remember(chooserViewModel) { { chooserViewModel.retryFetchingAlbums() } },
                modifier = Modifier.fillMaxSize(),
                content = {
                    LandingGrid(chooserViewModel, gridCells, albums, selectedAlbums, requestAlbumsStatus, false)
                }
            )
        }
    }
}

/**
 * The album grid: a full-width status item (the header when [withHeader], a spinner while fetching,
 * the error block when fetching failed with no albums), then one card per album.
 */
@Composable
fun LandingGrid(
    chooserViewModel: AlbumChooserViewModel,
    gridCells: Int,
    albums: List<PhotoShuffleAlbum>,
    selectedAlbums: Set<String>,
    requestAlbumsStatus: RequestStatus,
    withHeader: Boolean,
) {
    // Fixed columns make every card the same width; the 16dp spacing applies both between rows and
    // between columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridCells),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // maxLineSpan makes this status item span the whole row whatever gridCells is, so it
        // always sits alone above the cards.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The error block appears only when a failed fetch left nothing to show; a failure
                // with albums still listed keeps the header and cards and relies on the snackbar.
                val showError = requestAlbumsStatus == RequestStatus.FAILED && albums.isEmpty()
                if (withHeader && !showError) {
                    Header()
                    Spacer(Modifier.height(8.dp))
                }
                // Shown together with the header, not instead of it, while the first fetch is
                // running.
                if (requestAlbumsStatus == RequestStatus.FETCHING) {
                    CircularProgressIndicator()
                }
                if (showError) {
                    ErrorBlock()
                }
            }
        }
        // Album ids serve as lazy-grid keys, so they must be unique within the list; they also
        // keep each card's state attached to its album when the list changes.
        items(albums, key = { it.id }) { album ->
            AlbumCard(
                album,
                album.id in selectedAlbums,
                onClick = { chooserViewModel.toggleAlbumSelection(album.id) },
            )
        }
    }
}

/**
 * Emits three children with no container of its own, so its caller's Column decides their
 * arrangement and centring.
 */
@Composable
fun Header() {
    Image(
        painter = painterResource(R.drawable.ps_header),
        contentDescription = null,
        modifier = Modifier.size(240.dp, 160.dp),
        contentScale = ContentScale.Fit
    )
    Spacer(Modifier.height(32.dp))
    Text(
        stringResource(R.string.photoshuffle_landing_header),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineMedium,
    )
    Spacer(Modifier.height(8.dp))
    Text(
        stringResource(R.string.photoshuffle_landing_subtitle),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Full-width illustration and message shown in place of the header when fetching failed and no
 * albums exist.
 */
@Composable
fun ErrorBlock() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.cinemagraph_error_page_graphic),
            contentDescription = null,
            modifier = Modifier.size(186.dp),
            contentScale = ContentScale.Fit
        )
        Text(
            stringResource(R.string.error_message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = MaterialTheme.colorScheme.secondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLargeEmphasized
        )
    }
}

/**
 * Fades the overlay in while the check status is IN_PROGRESS and fades it out on any other status.
 */
@Composable
fun WaitingScrim(status: AlbumCheckStatus) {
    AnimatedVisibility(
        visible = status == AlbumCheckStatus.IN_PROGRESS,
        enter = fadeIn(),
        exit = fadeOut(),
        content = loadingOverlay,
    )
}

/**
 * Dismissing the dialog outside its buttons reports null, the same answer as Cancel.
 */
@Composable
fun MobileDataConfirmationDialog(onConfirm: (Boolean?) -> Unit) {
    // Allow, Wi-Fi only and Cancel answer true, false and null.
    AlertDialog(
        onDismissRequest = { onConfirm(null) },
        confirmButton = {
            TextButton(onClick = { onConfirm(true) }, content = allowButtonLabel)
            TextButton(onClick = { onConfirm(false) }, content = wifiButtonLabel)
            TextButton(onClick = { onConfirm(null) }, content = cancelButtonLabel)
        },
        title = titleText,
        text = descriptionText,
    )
}

/**
 * One selectable album tile; selection is shown by the background colour, a primary border and a
 * check badge in the thumbnail's top-end corner.
 */
@Composable
fun AlbumCard(
    album: PhotoShuffleAlbum,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Highlights and favourites get localized titles; every other type shows the album's own
    // title.
    val title = when (album.type) {
        AlbumType.HIGHLIGHTS -> stringResource(R.string.photoshuffle_highlights_album_title)
        AlbumType.FAVORITES -> stringResource(R.string.photoshuffle_favorites_album_title)
        else -> album.title
    }
    // A non-null icon replaces the thumbnail image below, so the two special album types never
    // load a thumbnail.
    val icon =
        when (album.type) {
            AlbumType.HIGHLIGHTS -> R.drawable.highlights
            AlbumType.FAVORITES -> R.drawable.favorites
            else -> null
        }
    val thumbnailUri = album.thumbnailUri
    val thumbnailFile = album.cachedThumbnail
    val cardShape = RoundedCornerShape(36.dp)
    val thumbnailShape = RoundedCornerShape(28.dp)
    Log.i("CSP", "title: $title, icon: $icon")
    // Clipping to cardShape first rounds the rectangular background. The border is added only when
    // selected, and toggleable ignores the new value and just calls onClick, so the view model
    // alone decides the new selection.
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .clip(cardShape)
            .background(
                color =
                if (selected) MaterialTheme.colorScheme.surfaceContainerHigh
                else MaterialTheme.colorScheme.surfaceContainerLow,
                shape = RectangleShape
            )
            .then(if (selected) Modifier.border(BorderStroke(2.dp, MaterialTheme.colorScheme.primary), cardShape) else Modifier)
            .toggleable(value = selected, onValueChange = { onClick() })
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Clipping here rounds the square thumbnail or icon area at 28dp, inside the card's 36dp
        // corners.
        Box(
            modifier = Modifier
                .clip(thumbnailShape),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon sits centred in a square box so special albums keep the same square
            // footprint as photo thumbnails.
            if (icon != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    contentAlignment = Alignment.Center) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            } else {
                // Glide loads the thumbnail URI into a full-width square, the same footprint as
                // the icon box.
                GlideImage(
                    model = thumbnailUri,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    requestBuilderTransform = remember(thumbnailFile) { { request: RequestBuilder<Drawable> -> request } }
                )
            }
            // The badge is always drawn: filled primary when selected, otherwise a 35% black
            // circle with a white 1.5dp outline so it stays visible over light photos.
            Box(modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .size(24.dp)
                .clip(CircleShape)
                .background(
                    color =
                    if (selected) MaterialTheme.colorScheme.primary
                    else Color.Black.copy(alpha = 0.35f),
                    shape = RectangleShape
                )
                .then(if (!selected) Modifier.border(BorderStroke(1.5.dp, Color.White), CircleShape) else Modifier),
                contentAlignment = Alignment.Center
            ) {
                // Only the selected state gets the checkmark inside the badge.
                if (selected) {
                    Icon(
                        painter = painterResource(R.drawable.done_checkmark),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.titleSmallEmphasized,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

/**
 * The back arrow calls onClick and the done button calls onBack, so callers must pass the done
 * action second and the back action third.
 */
@Composable
fun PhotoShuffleTopBar(
    enabled: Boolean,
    onBack: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier is applied before the fixed 64dp height, so the caller's 8dp top
    // padding sits outside that height.
    Row(
        modifier =
        modifier
            .then(
                Modifier
                    .fillMaxWidth()
                    .height(64.dp)
            )
            .padding(start = 24.dp, end = 24.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement =
            Arrangement.spacedBy(12.dp, alignment = Alignment.Start),
    ) {
        // The clickable area includes the 16dp end padding, giving the back arrow a wider touch
        // target than the icon.
        Box(
            modifier =
            Modifier
                .padding(top = 4.dp, bottom = 4.dp, start = 0.dp, end = 16.dp)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(R.drawable.arrow_back),
                contentDescription = stringResource(R.string.back_arrow_description),
                modifier = Modifier
                    .size(40.dp)
                    .padding(8.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // weight(1f) gives the title all width left between the arrow and the button; basicMarquee
        // scrolls it when the single line is too long.
        Text(
            text = stringResource(R.string.photoshuffle_landing_title),
            modifier = Modifier.weight(1f).basicMarquee().semantics { },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLargeEmphasized,
            maxLines = 1,
        )
        // Both targets come from the theme, so these colours animate over 150ms only when the
        // scheme itself changes.
        val containerColor by
        animateColorAsState(
            targetValue =  LocalAndroidColorScheme.current.primaryFixedDim,
            animationSpec = tween(150, easing = LinearEasing))
        val contentColor by
        animateColorAsState(
            targetValue = LocalAndroidColorScheme.current.onPrimaryFixed,
            animationSpec = tween(150, easing = LinearEasing))
        // enabled comes from the selection, so the button stays disabled and ignores clicks until
        // an album is chosen.
        Button(
            onClick = onBack,
            enabled = enabled,
            shape = RoundedCornerShape(100.dp),
            colors = ButtonDefaults.buttonColors(containerColor = containerColor),
            contentPadding = PaddingValues(start = 14.dp, top = 8.dp, end = 14.dp, bottom =  8.dp),
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp, start = 0.dp, end = 0.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.done_checkmark),
                contentDescription = stringResource(R.string.done_button_description),
                modifier = Modifier.size(24.dp),
                tint = contentColor,
            )
        }
    }
}
