package pl.dalrolix.app.ui.workout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import pl.dalrolix.app.workout.NarratorVerbosity
import pl.dalrolix.app.workout.WorkoutPlan

/**
 * The screen's content drawn with the composer that [ActiveWorkoutScreenRecomposer] hands in: the
 * captured plan, position, reps, rest and pause open [ActiveWorkoutScreen] where they stand, and
 * finishing or going back is reported. The slot lambdas, the elapsed time and the zone sizes are
 * the screen's own now, so they are not read; no set is saved and no exercise is replaced from here.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST", "LongParameterList")
fun activeWorkoutScreenContent(
    plan: WorkoutPlan,
    exerciseIndex: Int,
    verbosity: NarratorVerbosity,
    setsDone: Int,
    repsDone: Int,
    restSeconds: Int,
    isPaused: Boolean,
    elapsedSeconds: Int,
    sessionBottomPanel: Function3<*, *, *, *>,
    onSetFinished: Function2<*, *, *>,
    zoneContent: Function5<*, *, *, *, *, *>,
    onFinish: (Int, Int) -> Unit,
    onBack: () -> Unit,
    zoneBaseSize: Int,
    fontScale: Int,
    zoneColor: Int,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = {
        ActiveWorkoutScreen(
            plan = plan,
            restSeconds = restSeconds,
            narratorVerbosity = verbosity,
            initialExerciseIndex = exerciseIndex,
            initialSetIndex = setsDone,
            initialTotalReps = repsDone,
            initialWorkoutPaused = isPaused,
            onSessionChange = { _, _ -> },
            onReplaceExercise = { false },
            onSaveSet = { _, _, _, _ -> false },
            onFinish = onFinish,
            onCancel = onBack,
        )
    }
    // A composable lambda runs as a (Composer, Int) function, as ComposableLambda calls its block.
    (content as (Composer, Int) -> Unit)(composer, changed)
}
