/*
 * Composes MagicPortraitEditor from the activity, view model, mode and enabled flag held in this
 * object's fields, which must be assigned before Compose invokes it because reading an unassigned
 * lateinit field throws. Each run caches one callback per editor action in the composition, counts
 * the cached sample asset paths and passes everything to the editor.
 */
package com.google.android.apps.magicportrait

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.google.android.apps.magicportrait.ui.compose.components.MagicPortraitEditor
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import com.google.android.apps.magicportrait.utils.SampleImagesUtils

class EditorContentLambda : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, i: Int) {
        // The body runs unless the low two bits of i equal 2 and the composer allows skipping. For
        // example, i = 2 gives (2 and 3) = 2, so parametersChanged is false and skipToGroupEnd can
        // keep the earlier output.
        if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            val currentActivity = activity
            val currentViewModel = viewModel
            val currentEditMode = mode
            // Each callback is cached in the composition and recreated only when the activity instance changes.
            val backClickChanged = composer.changedInstance(currentActivity)
            // Remembered slots are matched by call position, so these six
            // rememberedValue/updateRememberedValue pairs must keep their order. Composer.Empty
            // marks a slot being filled for the first time.
            var onBackClick = composer.rememberedValue()
            if (backClickChanged || onBackClick === Composer.Empty) {
                onBackClick = currentActivity::finishActivity
                composer.updateRememberedValue(onBackClick)
            }
            // The count is the sum of both cached path lists: 3 foreground paths plus 5 sample
            // paths give 8, and two empty lists give 0.
            val sampleImagesNumber =
                SampleImagesUtils.fgCachedAssetPaths.size + SampleImagesUtils.sampleImageCachedAssetPaths.size
            // Reading the state value here subscribes this body to it, so toggling enabledState
            // recomposes the editor with the new flag.
            val automaticColorSystemTransfer = enabledState.value
            val chooseImageChanged = composer.changedInstance(currentActivity)
            var onChooseImage = composer.rememberedValue()
            if (chooseImageChanged || onChooseImage === Composer.Empty) {
                // ActivityAction instances are told apart only by their integer code and are cast
                // below to () -> Unit, so the class must implement that function type or the cast
                // throws ClassCastException.
                onChooseImage = ActivityAction(1).apply { activity = currentActivity }
                composer.updateRememberedValue(onChooseImage)
            }
            val photoPickerChanged = composer.changedInstance(currentActivity)
            var onPhotoPickerClosed = composer.rememberedValue()
            if (photoPickerChanged || onPhotoPickerClosed === Composer.Empty) {
                onPhotoPickerClosed = ActivityAction(2).apply { activity = currentActivity }
                composer.updateRememberedValue(onPhotoPickerClosed)
            }
            val testImageChanged = composer.changedInstance(currentActivity)
            var onSelectTestImage = composer.rememberedValue()
            if (testImageChanged || onSelectTestImage === Composer.Empty) {
                onSelectTestImage = TestWallpaperUpdater().apply { activity = currentActivity }
                composer.updateRememberedValue(onSelectTestImage)
            }
            val editModeChanged = composer.changedInstance(currentActivity)
            var onEditModeChanged = composer.rememberedValue()
            if (editModeChanged || onEditModeChanged === Composer.Empty) {
                onEditModeChanged = ActivityAction(3).apply { activity = currentActivity }
                composer.updateRememberedValue(onEditModeChanged)
            }
            val transferStateChanged = composer.changedInstance(currentActivity)
            var onAutomaticColorTransferStateChanged = composer.rememberedValue()
            if (transferStateChanged || onAutomaticColorTransferStateChanged === Composer.Empty) {
                onAutomaticColorTransferStateChanged = ActivityAction(4).apply { activity = currentActivity }
                composer.updateRememberedValue(onAutomaticColorTransferStateChanged)
            }
            MagicPortraitEditor(
                viewModel = currentViewModel,
                onBackClick = onBackClick as () -> Unit,
                onChooseImage = onChooseImage as () -> Unit,
                onPhotoPickerClosed = onPhotoPickerClosed as () -> Unit,
                onSelectTestImage = onSelectTestImage as (Int) -> Unit,
                sampleImagesNumber = sampleImagesNumber,
                editMode = currentEditMode,
                onEditModeChanged = onEditModeChanged as () -> Unit,
                automaticColorSystemTransfer = automaticColorSystemTransfer,
                onAutomaticColorTransferStateChanged = onAutomaticColorTransferStateChanged as () -> Unit,
                shelfContent = null,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * ThemePreviewLambda assigns these fields before composing this lambda. mode is a copied Int,
     * while enabledState is the caller's own state object.
     */
    lateinit var activity: MagicPortraitActivity
    lateinit var viewModel: MagicPortraitViewModel
    var mode: Int = 0
    lateinit var enabledState: MutableState<Boolean>
}
