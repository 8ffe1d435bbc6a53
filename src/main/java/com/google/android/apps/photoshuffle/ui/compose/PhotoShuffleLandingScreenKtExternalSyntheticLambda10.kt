/*
 * Two composable bodies share this class, and the byte id chooses between them; each reads one
 * captured value from f$0. Id 0 takes a one-argument callback and lays out three TextButtons, and
 * each click handler is a Lambda6 holding that callback, remembered across recompositions. Any
 * other id takes an AnimateAsState and draws a 24dp checkmark icon tinted with the state's current
 * color. Both branches skip their work through skipToGroupEnd when shouldExecute declines.
 */
package com.google.android.apps.photoshuffle.ui.compose

import androidx.compose.animation.core.AnimateAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.apps.magicportrait.R
import java.lang.invoke.VarHandle

public final /* synthetic */ class `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda10`(
    @JvmField val `$r8$classId`: Byte
) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    var `f$0`: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val captured = `f$0`
        when (`$r8$classId`.toInt()) {
            0 -> {
                val onClick = captured as Function1<*, *>
                val composer = composerArg as GapComposer
                val changedFlags = changedArg as Int
                // Example: changedFlags 16 gives (16 and 0x11) == 16, so the second argument is
                // false; 17 gives 17, so it is true.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val changed = composer.changed(onClick)
                    var firstClick = composer.rememberedValue()
                    val empty = Composer.Empty
                    // A new handler is built only when onClick differs from the last composition
                    // or this slot was never filled. Otherwise the remembered handler is reused,
                    // so TextButton gets the same instance again.
                    if (changed || firstClick === empty) {
                        // Lambda6 id 1 here and ids 2 and 3 below tell the three handlers apart,
                        // though all three capture the same onClick.
                        val lambda = `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda6`(1.toByte())
                        firstClick = lambda
                        lambda.`f$0` = onClick
                        // The fence orders the f$0 write before the lambda is published through
                        // the composer, so whoever reads the handler also sees its callback.
                        VarHandle.storeStoreFence()
                        composer.updateRememberedValue(firstClick)
                    }
                    TextButton(firstClick as Function0<Unit>, null, false, null, null, null,
                        `ComposableSingletons$PhotoShuffleLandingScreenKt`.`_lambda$_1661269934`, composer,
                        805306368, 510)
                    // Each remember block reads its own slot in call order, so all three must run
                    // on every pass and in this sequence. Reordering or skipping one would hand a
                    // block another button's handler.
                    val changedSecond = composer.changed(onClick)
                    var secondClick = composer.rememberedValue()
                    if (changedSecond || secondClick === empty) {
                        val lambda = `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda6`(2.toByte())
                        secondClick = lambda
                        lambda.`f$0` = onClick
                        VarHandle.storeStoreFence()
                        composer.updateRememberedValue(secondClick)
                    }
                    TextButton(secondClick as Function0<Unit>, null, false, null, null, null,
                        `ComposableSingletons$PhotoShuffleLandingScreenKt`.`lambda$496707067`, composer,
                        805306368, 510)
                    val changedThird = composer.changed(onClick)
                    var thirdClick = composer.rememberedValue()
                    if (changedThird || thirdClick === empty) {
                        val lambda = `PhotoShuffleLandingScreenKt$$ExternalSyntheticLambda6`(3.toByte())
                        thirdClick = lambda
                        lambda.`f$0` = onClick
                        VarHandle.storeStoreFence()
                        composer.updateRememberedValue(thirdClick)
                    }
                    TextButton(thirdClick as Function0<Unit>, null, false, null, null, null,
                        `ComposableSingletons$PhotoShuffleLandingScreenKt`.`lambda$1448538906`, composer,
                        805306368, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val state = captured as AnimateAsState
                val composer = composerArg as GapComposer
                val changedFlags = changedArg as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val painter: Painter = painterResource(R.drawable.done_checkmark, composer)
                    // The tint is read from state.value on every pass, so the icon recolors as the
                    // animation advances. The cast fails unless the state holds a Color.
                    val tint = state.value as Color
                    Icon(painter, stringResource(R.string.done_button_description, composer),
                        Modifier.size(24.dp), tint, composer, 392, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
