/*
 * Draws the full-width, 88 dp finish button of the active workout screen; pressing it hands the
 * set count and the current rep count to onFinish.
 */
package pl.dalrolix.app.ui.workout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.ui.components.GradientPrimaryButton

internal class ActiveWorkoutScreenFinishButton(
    private val onFinish: (Int, Int) -> Unit,
    private val totalSets: Int,
    private val totalRepsState: MutableIntState,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Remembered per onFinish and totalSets only; reps are read from the state at click time,
        // so 4 sets with reps later raised to 40 call onFinish(4, 40).
        GradientPrimaryButton(onClick = remember(onFinish, totalSets) { { onFinish(totalSets, totalRepsState.intValue) } }, modifier = Modifier
            .fillMaxWidth()
            .height(88.dp), content = ActiveWorkoutScreenSingletons.finishButtonContent)
    }
}
