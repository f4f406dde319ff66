/*
 * Renders the exercise detail destination from a shared selected-exercise state, which
 * TrainingsScreenContent sets just before navigating here, and wires the back and start-workout
 * actions to the nav controller.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.ui.exercises.ExerciseDetailScreen

/**
 * Content of the exercise detail destination; shows nothing while no
 * exercise is selected.
 */
internal class ExerciseDetailContent(
    private val navController: NavHostController,
    private val selectedExerciseState: MutableState<Exercise?>,
) {
    /**
     * Reading the state through the delegate makes this lambda recompose when the selection
     * changes; while the selection is null it emits nothing, so the destination stays blank.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val selectedExercise by selectedExerciseState
        selectedExercise?.let { exercise ->
            ExerciseDetailScreen(
                exercise = exercise,
                onBack = { navController.popBackStack() },
                onStartWorkout = {
                    navController.navigate(Routes.ACTIVE_WORKOUT)
                },
            )
        }
    }
}
