/*
 * Draws a header row with a back control, the editor title and a done button, and passes taps to
 * the caller's callbacks. The enabled flag gates only the done button, while the back control
 * stays clickable at all times. The done button's fill and icon colors come from the Android color
 * scheme through animated color states, so a scheme change fades over 150 ms instead of jumping.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.android.compose.theme.LocalAndroidColorScheme
import com.google.android.apps.magicportrait.R

/**
 * Top bar at the top of the screen.
 */
@Composable
fun TopBar(
    onDone: () -> Unit,
    onBack: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {
    // The caller's modifier comes first, so its own placement wraps the full-width 20dp side
    // padding added here.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Children sit left to right as back, title and done, and the title's weight pushes the
        // done button to the end edge.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Since clickable follows the 4dp vertical padding, that padding lies outside the
            // touch target, while the icon's own padding below lies inside it.
            Box(
                modifier =
                    Modifier
                        .padding(vertical = 4.dp)
                        .clickable(
                            onClick = { onBack() },
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // 24dp plus 14dp on each side and 8dp above and below gives a 52 by 40dp target,
                // the same as the done button's content size.
                Icon(
                    painter = painterResource(id = R.drawable.arrow_back),
                    contentDescription = stringResource(R.string.back_arrow_description),
                    modifier =
                        Modifier
                            .padding(vertical = 8.dp, horizontal = 14.dp)
                            .size(24.dp),
                    tint = Color.White,
                )
            }
            // weight(1f) gives the title whatever width the two controls leave, so a long title is
            // held to that space.
            Text(
                text = stringResource(R.string.magic_portrait_editor_general_title),
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp),
                color = Color.White,
                style = MaterialTheme.typography.titleLargeEmphasized,
            )

            // The target is read from the scheme on each recomposition. The first composition
            // shows it directly, and later changes tween linearly.
            val digitizerButtonColor by
                animateColorAsState(
                    targetValue = LocalAndroidColorScheme.current.primaryFixedDim,
                    animationSpec = tween(150, easing = LinearEasing),
                )
            // This uses the same 150 ms linear fade as the fill, so the icon and the fill change
            // together.
            val digitizerButtonIconColor by
                animateColorAsState(
                    targetValue = LocalAndroidColorScheme.current.onPrimaryFixed,
                    animationSpec = tween(150, easing = LinearEasing),
                )
            // Only the enabled fill is overridden, so when disabled the container falls back to
            // ButtonDefaults' own disabled color.
            Button(
                onClick = onDone,
                modifier =
                    Modifier.padding(vertical = 4.dp),
                enabled = enabled,
                shape = RoundedCornerShape(100.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = digitizerButtonColor,
                    ),
                contentPadding = PaddingValues(vertical = 8.dp, horizontal = 14.dp),
            ) {
                // The explicit tint replaces the Button's disabled content color, so the dimmed
                // look comes from the 0.1 alpha instead.
                Icon(
                    painter = painterResource(id = R.drawable.done_checkmark),
                    contentDescription = stringResource(R.string.done_button_description),
                    modifier =
                        Modifier
                            .size(24.dp)
                            .alpha(
                                if (enabled) { 1f } else { 0.1f },
                            ),
                    tint = digitizerButtonIconColor,
                )
            }
        }
    }
}
