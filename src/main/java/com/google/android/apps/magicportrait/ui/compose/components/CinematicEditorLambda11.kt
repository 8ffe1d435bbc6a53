/*
 * Holds three composable bodies picked by classId, each reading one captured value. Two are a
 * filled Button and an OutlinedButton whose click action is the capture and whose content is a
 * fixed lambda from the EditorTooltip singletons. The third is a CinematicToggle bound to a
 * captured view model. capture must be set to the matching type before invoke, or the cast fails.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import com.google.android.apps.magicportrait.ui.viewmodel.CinematicEditorViewModel

class CinematicEditorLambda11(val classId: Byte): (Any?, Any?) -> Unit {
    var capture: Any? = null

    override fun invoke(p1: Any?, p2: Any?) {
        when (classId.toInt()) {
            0 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // The button is drawn only when the composer reports that this group must run;
                // otherwise skipToGroupEnd keeps what was emitted before.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Button(
                        capture as () -> Unit, null, false, null, null, null, null, null,
                        `ComposableSingletons$EditorTooltipKt`.`_lambda$_717083588`,
                        composer, 805306368, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    OutlinedButton(
                        capture as () -> Unit, null, false, null, null, null, null,
                        `ComposableSingletons$EditorTooltipKt`.`_lambda$_1080864328`,
                        composer, 805306368
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Here p2 is ignored and fresh changed flags are passed instead.
                CinematicToggle(
                    capture as CinematicEditorViewModel,
                    p1 as GapComposer,
                    updateChangedFlags(1)
                )
            }
        }
    }
}
