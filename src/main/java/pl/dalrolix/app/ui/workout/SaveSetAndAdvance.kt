/*
 * Saves the current set through a suspending callback, then either finishes the workout or moves
 * to the next set and starts a rest period. The saving flag is cleared however the save ends. A
 * failed save stores an error and leaves the indices, totals and rest state unchanged. A
 * successful save adds to the repetition total, and the speech controller announces either the
 * workout's completion or the start of the rest.
 */
package pl.dalrolix.app.ui.workout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import pl.dalrolix.app.workout.AudioNarrator
import pl.dalrolix.app.workout.NarratorVerbosity
import pl.dalrolix.app.workout.SetInput
import pl.dalrolix.app.workout.SpeechController
import pl.dalrolix.app.workout.WorkoutExercise
import pl.dalrolix.app.workout.WorkoutProgress

@Suppress("LongParameterList")
private suspend fun saveSetAndAdvance(
    onSaveSet: suspend (Int, Int, Int?, Int?) -> Boolean,
    exerciseIndex: MutableIntState,
    setIndex: MutableIntState,
    input: SetInput,
    totalReps: MutableIntState,
    exercises: List<WorkoutExercise>,
    currentExercise: WorkoutExercise,
    speech: SpeechController,
    totalSets: Int,
    onFinish: (Int, Int) -> Unit,
    restSeconds: Int,
    narratorVerbosity: NarratorVerbosity,
    remainingRest: MutableIntState,
    upcomingExercise: MutableState<WorkoutExercise?>,
    isSaving: MutableState<Boolean>,
    saveError: MutableState<String?>,
) {
    val saved = onSaveSet(
        exerciseIndex.intValue,
        setIndex.intValue,
        input.repetitions,
        input.durationSeconds,
    )

    // Cleared before the result check so the flag is also reset when the save fails.
    isSaving.value = false
    if (!saved) {
        saveError.value = "Nie udało się zapisać serii. Spróbuj ponownie."
        return
    }

    // Sets measured only by duration add zero repetitions.
    totalReps.intValue += input.repetitions ?: 0
    if (
        WorkoutProgress.isCompletedAfterSet(
            exerciseIndex = exerciseIndex.intValue,
            setIndex = setIndex.intValue,
            exercisesCount = exercises.size,
            setsInCurrentExercise = currentExercise.sets,
        )
    ) {
        speech.speak(AudioNarrator.workoutComplete(totalSets, totalReps.intValue))
        onFinish(totalSets, totalReps.intValue)
    } else {
        // Kept so the code below can tell whether this set moved into another exercise.
        val previousExerciseIndex = exerciseIndex.intValue
        // Example: with 3 sets, finishing set index 2 moves setIndex to 3, which rolls over to the
        // next exercise at set 0.
        setIndex.intValue++

        if (setIndex.intValue >= currentExercise.sets) {
            exerciseIndex.intValue++
            setIndex.intValue = 0
        }
        remainingRest.intValue = restSeconds
        // The next exercise is only announced when the rest leads into a different exercise.
        upcomingExercise.value = if (exerciseIndex.intValue != previousExerciseIndex) {
            exercises.getOrNull(exerciseIndex.intValue)
        } else {
            null
        }
        speech.speak(AudioNarrator.restStart(remainingRest.intValue, upcomingExercise.value, narratorVerbosity))
    }
}
