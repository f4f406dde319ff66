/*
 * Holds all arguments of activeWorkoutScreenContent as values so the call can be replayed later as
 * a (Composer, Int) -> Unit function.
 */
package pl.dalrolix.app.ui.workout

import androidx.compose.runtime.Composer
import pl.dalrolix.app.workout.NarratorVerbosity
import pl.dalrolix.app.workout.WorkoutPlan

// Re-runs the screen's content with the captured arguments on recomposition.
class ActiveWorkoutScreenRecomposer(
    val plan: WorkoutPlan,
    val exerciseIndex: Int,
    val verbosity: NarratorVerbosity,
    val setsDone: Int,
    val repsDone: Int,
    val restSeconds: Int,
    val isPaused: Boolean,
    val elapsedSeconds: Int,
    val sessionBottomPanel: Function3<*, *, *, *>,
    val onSetFinished: Function2<*, *, *>,
    val zoneContent: Function5<*, *, *, *, *, *>,
    val onFinish: (Int, Int) -> Unit,
    val onBack: () -> Unit,
    val zoneBaseSize: Int,
    val fontScale: Int,
    val zoneColor: Int,
) : (Composer, Int) -> Unit {
    /**
     * Forwards all sixteen captured values in declaration order, then the composer and changed
     * flags it receives; a change in the content function's parameter order must be mirrored here.
     */
    override fun invoke(composer: Composer, changed: Int) =
        activeWorkoutScreenContent(plan, exerciseIndex, verbosity, setsDone, repsDone, restSeconds, isPaused, elapsedSeconds, sessionBottomPanel, onSetFinished, zoneContent, onFinish, onBack, zoneBaseSize, fontScale, zoneColor, composer, changed)
}
