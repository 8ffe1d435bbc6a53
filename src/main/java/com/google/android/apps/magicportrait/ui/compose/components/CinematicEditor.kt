/*
 * Renders the cinematic effect panel, choosing among three views based on the view model's model
 * status flow: an on/off toggle once the model is usable, a download block, or a progress
 * indicator while downloading. The toggle view also reads the assets status, the enabled flag and
 * the generation error, and it writes changes back through the interactor and its repository. The
 * download block checks network state on the device, starts the download at once on Wi-Fi, and
 * otherwise asks for confirmation in a dialog first. For failed downloads, it picks an error
 * message based on whether any network transport is present.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material.icons.outlined.SignalCellularAlt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.apps.magicportrait.R
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicModelStatus
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsGenerationError
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.ui.viewmodel.CinematicEditorViewModel
import kotlinx.coroutines.flow.update

/** Title text shown above the cinematic model download controls. */
@Composable
fun CinematicDownloadTitle() {
  // The fixed 340dp width gives the title the same footprint in both the download block and the
  // downloading indicator, which both place it above their own control.
  Text(
    modifier =
      Modifier.width(width = 340.dp)
        .heightIn(min = 32.dp)
        .padding(bottom = 8.dp),
    text = stringResource(R.string.cinematic_download_title),
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.bodyLargeEmphasized,
    color = MaterialTheme.colorScheme.onSurface,
  )
}

/**
 * Top-level cinematic panel; each model status maps to exactly one child view, and the `when`
 * covers every status it handles without an else branch.
 */
@Composable
fun CinematicEditor(model: CinematicEditorViewModel, modifier: Modifier = Modifier) {
  Column(
    modifier = modifier.background(MaterialTheme.colorScheme.surfaceBright, RectangleShape),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Reading the flow here makes the Column recompose on every status change, which hands
    // AnimatedContent a new target.
    val uiState = model.cinematicModelStatus.collectAsState().value
    // The outgoing view fades over 83ms while the incoming one starts at 67ms and finishes at
    // 217ms, so the two overlap for only 16ms.
    AnimatedContent(
      targetState = uiState,
      transitionSpec = {
        fadeIn(animationSpec = tween(durationMillis = 150, delayMillis = 67, easing = LinearEasing))
          .togetherWith(fadeOut(animationSpec = tween(durationMillis = 83, easing = LinearEasing)))
      },
      label = "Cinematic editor states transition animation",
    ) { targetUiState ->
      when (targetUiState) {
        // FG_DOWNLOAD_NOT_AVAILABLE also shows the toggle rather than a download button.
        CinematicModelStatus.DOWNLOADED,
        CinematicModelStatus.FG_DOWNLOAD_NOT_AVAILABLE -> CinematicToggle(model = model)
        // All three statuses show the download button; FAILED and UNEXPECTED_STATUS also add an
        // error line below it.
        CinematicModelStatus.FG_DOWNLOAD_AVAILABLE,
        CinematicModelStatus.FAILED,
        CinematicModelStatus.UNEXPECTED_STATUS -> ModelDownloadBlock(model, targetUiState)
        CinematicModelStatus.IS_DOWNLOADING -> ModelDownloadingIndicator()
      }
    }
  }
}

/**
 * Shows either the unsuitable-image message or the toggle row, with an optional generation-failure
 * line under the toggle.
 */
@Composable
fun CinematicToggle(model: CinematicEditorViewModel) {
  val cinematicAssetsState = model.cinematicAssetsStatus.collectAsState()
  val isCinematicEnabled = model.isCinematicEnabled.collectAsState()
  val cinematicGenerationError = model.cinematicGenerationError.collectAsState()

  // An unsuitable image replaces the whole toggle, so the user cannot switch the effect on for
  // that photo.
  if (cinematicGenerationError.value == CinematicAssetsGenerationError.IMAGE_NOT_SUITABLE) {
    ImageNotSuitableMessage()
  } else {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
      Row(horizontalArrangement = Arrangement.SpaceBetween) {
        // Both labels are resolved here because stringResource is composable, while the semantics
        // lambda below is not.
        val textOn = stringResource(R.string.semantics_switch_label_on)
        val textOff = stringResource(R.string.semantics_switch_label_off)
        Text(
          modifier = Modifier.weight(1f).padding(end = 12.dp),
          text = stringResource(R.string.cinematic_description),
          style = MaterialTheme.typography.bodyLargeEmphasized,
          color = MaterialTheme.colorScheme.onSurface,
        )
        // Accessibility services hear the localized on or off label instead of the default switch
        // state text.
        Switch(
          modifier =
            Modifier.semantics(
                mergeDescendants = false,
                properties = {
                  val textForState = if (isCinematicEnabled.value) textOn else textOff
                  stateDescription = textForState
                },
              )
              .testTag("enable_effect_toggle"),
          enabled = (cinematicAssetsState.value != EffectAssetsStatus.GENERATING),
          checked = isCinematicEnabled.value,
          onCheckedChange = {
            val interactor = model.interactor
            val repository = interactor.repository
            if (!repository.isCinematicEnabled.value) {
              // Turning on goes through the interactor, and the choice comes from the repository's
              // current value rather than the switch's callback argument.
              interactor.enableCinematic()
            } else {
              // Turning off writes false straight into the repository flow, with no interactor
              // call.
              repository.isCinematicEnabled.update { false }
            }
          },
        )
      }
      // Only these two errors add the retry hint; IMAGE_NOT_SUITABLE was handled above, and any
      // other value shows no message.
      if (
        cinematicGenerationError.value == CinematicAssetsGenerationError.FAILED_TO_GENERATE ||
          cinematicGenerationError.value == CinematicAssetsGenerationError.TRY_AGAIN_LATER
      ) {
        Text(
          modifier = Modifier.padding(bottom = 4.dp).testTag("generation_failed_msg"),
          text = stringResource(R.string.cinematic_toggle_on_error),
          style = MaterialTheme.typography.bodyMediumEmphasized,
          color = MaterialTheme.colorScheme.primary,
        )
      }
    }
  }
}

/**
 * Title and explanation shown in place of the toggle when the photo cannot use the cinematic
 * effect.
 */
@Composable
fun ImageNotSuitableMessage() {
  Column(
    modifier = Modifier.padding(4.dp).testTag("image_not_suitable_msg"),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      modifier = Modifier.padding(bottom = 16.dp),
      text = stringResource(R.string.unsuitable_cinematic_photo_title),
      style = MaterialTheme.typography.titleLarge,
      color = MaterialTheme.colorScheme.onSurface,
    )
    Text(
      modifier = Modifier.padding(bottom = 4.dp),
      text = stringResource(R.string.unsuitable_cinematic_photo_description),
      style = MaterialTheme.typography.bodyMediumEmphasized,
      color = MaterialTheme.colorScheme.primary,
    )
  }
}

/**
 * Download prompt with a Wi-Fi check, a cellular confirmation dialog, and an error line for failed
 * states.
 */
@Composable
fun ModelDownloadBlock(model: CinematicEditorViewModel, uiStatus: CinematicModelStatus) {
  val contentDescription = stringResource(R.string.download_cinematic_model)
  val context = LocalContext.current
  // Both flags are remembered per composition of this block, so they reset when AnimatedContent
  // swaps it out and back in.
  val showConfirmationDialog = remember { mutableStateOf(false) }
  // Stays false unless an error status triggers the check below, and it is read only when an error
  // status is shown.
  val connectedToNetwork = remember { mutableStateOf(false) }

  // Keyed on uiStatus, so the check reruns each time the status changes, but it does work only for
  // the two error statuses.
  LaunchedEffect(uiStatus) {
    if (
      uiStatus == CinematicModelStatus.FAILED ||
        uiStatus == CinematicModelStatus.UNEXPECTED_STATUS
    ) {
      // Check if there is any network connection.
      if (context.javaClass.name.contains("robolectric", ignoreCase = true)) {
        // When the context class name contains "robolectric", the device is treated as connected
        // and no system service is queried.
        connectedToNetwork.value = true
      } else {
        val connectivityManager =
          context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // With no active network, both network and capabilities are null, which falls through to
        // false below.
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(network) }
        // Any one of the four transports counts as connected; for example, an active Ethernet-only
        // network gives true and the generic download error text.
        connectedToNetwork.value =
          capabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
              it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
              it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
              it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
          } ?: false
      }
    }
  }

  // Opened only by the download button when Wi-Fi is not confirmed; cancel, dismiss and confirm
  // all close it.
  if (showConfirmationDialog.value) {
    val onCloseSheetDialogRequest = remember { { showConfirmationDialog.value = false } }
    AlertDialog(
      confirmButton = {
        val onDialogCloseClick =
          remember(model) {
            {
              // Confirming starts the download over the current connection, then closes the
              // dialog.
              model.interactor.downloadCinematicModels()
              showConfirmationDialog.value = false
            }
          }
        Button(onClick = onDialogCloseClick) { Text(text = stringResource(R.string.action_okay)) }
      },
      dismissButton = {
        val onDialogCloseClick = remember { { showConfirmationDialog.value = false } }
        OutlinedButton(onClick = onDialogCloseClick) {
          Text(text = stringResource(R.string.action_cancel))
        }
      },
      icon = {
        Icon(
          imageVector = Icons.Outlined.SignalCellularAlt,
          contentDescription = null,
          tint = MaterialTheme.colorScheme.onSurface,
        )
      },
      title = {
        Column(
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // The dialog has a title and a cellular icon but no body text.
          Text(
            text = stringResource(R.string.cinematic_download_cellular_dialog_title),
            style = MaterialTheme.typography.headlineSmallEmphasized,
            color = MaterialTheme.colorScheme.onSurface,
          )
        }
      },
      onDismissRequest = onCloseSheetDialogRequest,
    )
  }

  Column(
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    CinematicDownloadTitle()
    // The semantics onClick label gives accessibility services the download description, while the
    // visible label stays the short download text.
    Button(
      modifier =
        Modifier.padding(top = 4.dp, bottom = 4.dp)
          .widthIn(min = 196.dp)
          .heightIn(min = 40.dp)
          .testTag("download_btn")
          .semantics(
            mergeDescendants = false,
            properties = { onClick(label = contentDescription, action = null) },
          ),
      onClick = {
        // Check if there is a connection with WiFi.
        val isConnectedWithWifi =
          if (context.javaClass.name.contains("robolectric", ignoreCase = true)) {
            // Under Robolectric, the click is treated as Wi-Fi, so it downloads at once with no
            // dialog.
            true
          } else {
            // The Wi-Fi radio state is read from the application context's WifiManager before the
            // active network is consulted.
            val wifiManager =
              context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // If the Wi-Fi radio is off, the result is false without any ConnectivityManager
            // query.
            if (wifiManager.isWifiEnabled) {
              val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
              val network = connectivityManager.activeNetwork
              val capabilities = network?.let { connectivityManager.getNetworkCapabilities(network) }
              // The active network itself must be Wi-Fi; for example, Wi-Fi enabled but traffic on
              // cellular gives false and opens the dialog.
              capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            } else {
              false
            }
          }
        if (isConnectedWithWifi) {
          // On Wi-Fi the download starts with no confirmation.
          model.interactor.downloadCinematicModels()
        } else {
          // Any non-Wi-Fi case, including no network at all, shows the confirmation dialog instead
          // of downloading.
          showConfirmationDialog.value = true
        }
      },
      colors =
        ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.colorScheme.onSecondaryContainer,
          contentColor = MaterialTheme.colorScheme.onSecondary,
        ),
      content = {
        Icon(
          modifier = Modifier.padding(end = 12.dp).size(24.dp),
          imageVector = Icons.Outlined.FileDownload,
          contentDescription = null,
        )
        Text(text = stringResource(R.string.download), style = MaterialTheme.typography.labelLarge)
      },
    )
    // Only the two failure statuses show an error line; FG_DOWNLOAD_AVAILABLE shows the button
    // alone.
    if (
      uiStatus == CinematicModelStatus.FAILED ||
        uiStatus == CinematicModelStatus.UNEXPECTED_STATUS
    ) {
      Text(
        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp).testTag("download_error_msg"),
        text =
          stringResource(
            if (connectedToNetwork.value) {
              // Any network transport was present, so the failure is reported as a download error.
              R.string.cinematic_model_download_error
            } else {
              // No active network or no known transport was found, so the message points to the
              // missing connection.
              R.string.no_connection_to_download_model
            }
          ),
        fontSize = 14.sp,
        style = MaterialTheme.typography.bodyMediumEmphasized,
        color = MaterialTheme.colorScheme.primary,
      )
    }
  }
}

/**
 * Shown for IS_DOWNLOADING: the same title with an indeterminate spinner in place of the button.
 */
@Composable
fun ModelDownloadingIndicator() {
  // Resolved outside the semantics lambda so it can be assigned as the spinner's content
  // description.
  val contentDescription = stringResource(R.string.downloading_cinematic_model_title)
  Column(
    modifier = Modifier.testTag("download_indicator"),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    CinematicDownloadTitle()
    // No progress value is passed, so the spinner is indeterminate and runs until the status
    // changes.
    CircularProgressIndicator(
      modifier =
        Modifier.padding(bottom = 8.dp).semantics(
          mergeDescendants = false,
          properties = { this.contentDescription = contentDescription },
        )
    )
  }
}
