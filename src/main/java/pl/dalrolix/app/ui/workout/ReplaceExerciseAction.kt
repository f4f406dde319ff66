/*
 * Runs a suspending replace request for the current exercise index, then clears the replacing flag
 * and, if the request returns false, stores a user-facing error message.
 */
package pl.dalrolix.app.ui.workout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private suspend fun replaceExerciseAction(
    onReplaceExercise: suspend (Int) -> Boolean,
    exerciseIndex: MutableIntState,
    isReplacing: MutableState<Boolean>,
    saveError: MutableState<String?>,
) {
    val replaced = onReplaceExercise(exerciseIndex.intValue)
    isReplacing.value = false
    if (!replaced) {
        saveError.value =
            "Brak zgodnego ćwiczenia do zamiany lub seria została już rozpoczęta."
    }
}
