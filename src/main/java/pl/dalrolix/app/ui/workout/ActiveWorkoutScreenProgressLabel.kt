/*
 * Draws a session zone's big text as one centered line in the countdown style with a halo shadow
 * and the given zone color.
 */
package pl.dalrolix.app.ui.workout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import pl.dalrolix.app.ui.components.sessionZoneHalo
import pl.dalrolix.app.ui.theme.SessionCountdownTextStyle
import pl.dalrolix.app.workout.SessionZoneDisplay

// Large zone text inside the progress ring; announced politely while resting.
internal class ActiveWorkoutScreenProgressLabel(
    private val display: SessionZoneDisplay,
    private val zoneBaseSize: Float,
    private val fontScale: Float,
    private val zoneColor: Color,
    private val isResting: Boolean,
) {
    @Composable
    operator fun BoxScope.invoke() {
        // Dividing by fontScale cancels the scaling that sp applies: zoneBaseSize 96 at fontScale
        // 1.5 gives 64.sp, which renders at the same pixel size as 96.sp at scale 1.0.
        Text(display.bigText, if (isResting) Modifier.semantics {
            // Polite lets screen readers finish current speech before reading the changed
            // countdown.
            liveRegion = LiveRegionMode.Polite
        } else Modifier, zoneColor, textAlign = TextAlign.Center, maxLines = 1, style = SessionCountdownTextStyle.copy(fontSize = (zoneBaseSize / fontScale).sp, shadow = sessionZoneHalo))
    }
}
