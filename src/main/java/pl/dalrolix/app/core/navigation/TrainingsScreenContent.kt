/*
 * Renders the trainings destination from the shared catalog and filter states. A filter change is
 * written back to its state. Choosing an exercise first stores it in the shared selection that
 * ExerciseDetailContent reads, then navigates to the detail route.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.ui.exercises.TrainingsScreen
import pl.dalrolix.app.workout.ExerciseFilter

/**
 * Content of the trainings destination. Selecting an exercise stores it and
 * opens the exercise detail screen.
 */
internal class TrainingsScreenContent(
    private val navController: NavHostController,
    private val catalogState: MutableState<List<Exercise>>,
    private val exerciseFilterState: MutableState<ExerciseFilter>,
    private val selectedExerciseState: MutableState<Exercise?>,
) {
    /**
     * The selection is assigned before navigate, so the detail destination, which renders nothing
     * for null, already has the exercise when it is composed.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val catalog by catalogState
        val exerciseFilter by exerciseFilterState

        TrainingsScreen(
            catalog = catalog,
            filter = exerciseFilter,
            onFilterChange = { exerciseFilterState.value = it },
            onExerciseSelected = { exercise ->
                selectedExerciseState.value = exercise
                navController.navigate(Routes.EXERCISE_DETAIL)
            },
        )
    }
}
