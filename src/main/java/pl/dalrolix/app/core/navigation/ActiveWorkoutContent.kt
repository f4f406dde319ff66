/*
 * Builds the active-workout screen from the current plan, settings, session progress and timer,
 * and wires the screen's callbacks to the workout store, the profile and the navigation
 * controller. The class holds references to shared Compose state that other screens also read, and
 * it writes results back into that state. Set saves, exercise swaps and session updates go to the
 * store through helper functions. Finishing a workout first decides on a progression proposal,
 * then asks the store for a summary, clears today's plan and moves to the summary route.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.ui.workout.ActiveWorkoutScreen
import pl.dalrolix.app.workout.ProgressionProposal
import pl.dalrolix.app.workout.ProgressionSession
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutSessionProgress
import pl.dalrolix.app.workout.WorkoutSessionTimer
import pl.dalrolix.app.workout.WorkoutStore

/**
 * The MutableState parameters are shared with the caller, so writes here are visible wherever
 * those states are read.
 */
internal class ActiveWorkoutContent(
    private val plan: WorkoutPlan,
    private val settingsStore: SettingsStore,
    private val currentProgress: WorkoutSessionProgress,
    private val currentTimer: WorkoutSessionTimer,
    private val workoutStore: WorkoutStore,
    private val currentProfile: UserProfile,
    private val scope: CoroutineScope,
    private val container: AppContainer,
    private val navController: NavHostController,
    private val todayPlanState: MutableState<WorkoutPlan?>,
    private val progressionProgressState: MutableState<ProgressionProgress?>,
    private val progressionProposalState: MutableState<ProgressionProposal?>,
    private val selectedMinutesState: MutableState<Int>,
    private val completedSummaryState: MutableState<TrainingSummary?>,
) {
    /**
     * Reads the current values once per composition and passes them, with remembered callbacks, to
     * ActiveWorkoutScreen.
     */
    @Composable
    fun invoke() {
        val restSeconds = settingsStore.restSeconds
        val narratorVerbosity = settingsStore.narratorVerbosity
        val currentExerciseIndex = currentProgress.exerciseIndex
        val currentSetIndex = currentProgress.setIndex
        val totalRepetitions = currentProgress.totalRepetitions
        val isPaused = currentTimer.isPaused
        val restRemainingSeconds = currentTimer.remainingRestSeconds
        // The screen sends the set number 1-based; the store takes a zero-based set index.
        val onSaveSet = remember<suspend (String, Int, Int, Int?) -> Boolean>(workoutStore) {
            { _, exerciseIndex, setNumber, reps -> saveSetResult(workoutStore, exerciseIndex, setNumber - 1, reps, null) }
        }
        // Keyed on the plan and profile as well, so a new plan or profile gives the screen a new
        // callback instead of one holding old values.
        val onReplaceExercise = remember<suspend (Int) -> Boolean>(workoutStore, currentProfile, plan) {
            { exerciseIndex -> replaceWorkoutExercise(workoutStore, exerciseIndex, currentProfile, plan, todayPlanState) }
        }
        val onSessionChange = remember<suspend (Boolean, Int) -> Unit>(workoutStore) {
            { isResting, restSeconds -> saveWorkoutSession(workoutStore, isResting, restSeconds) }
        }
        // The progression and minutes states are not keys, because their .value is read only when
        // the callback runs, which always gives the latest value.
        val onFinishWorkout = remember(scope, container, currentProfile, workoutStore, plan, navController) {
            { _: Int, _: Int ->
                scope.launch {
                    val exercises = container.workoutRepository.getExercises()
                    // A null result means no progression step applies, and no proposal is made.
                    val selection = ProgressionSession.resolveStep(currentProfile, progressionProgressState.value, exercises)
                    // A progression is only proposed when the first exercise of the finished workout
                    // is the current progression step and its sets meet the step's criterion.
                    progressionProposalState.value = if (selection == null) {
                        null
                    } else {
                        // These store reads come before finish is called, so the proposal does not
                        // depend on what finish leaves in the store.
                        val firstExerciseId = workoutStore.exerciseIdAt(0)
                        if (firstExerciseId == null || firstExerciseId != selection.exercise.id) {
                            null
                        } else {
                            val results = workoutStore.setResultsForItem(0)
                            if (ProgressionSession.criterionMet(results, selection.criterion)) {
                                ProgressionProposal(
                                    selection,
                                    progressionProgressState.value ?: ProgressionProgress(selection.progression.slug),
                                )
                            } else {
                                null
                            }
                        }
                    }
                    // Minutes become seconds here: 45 selected minutes give 2700.
                    completedSummaryState.value = workoutStore.finish(selectedMinutesState.value * 60, plan.goal)
                    // Clearing today's plan means a finished workout is not offered again.
                    todayPlanState.value = null
                    navController.navigate(Routes.WORKOUT_SUMMARY) {
                        // Inclusive removes the active workout itself from the back stack, so
                        // going back from the summary does not reopen a finished session.
                        popUpTo(Routes.ACTIVE_WORKOUT) {
                            inclusive = true
                        }
                    }
                }
                // Returns Unit so the callback does not hand the launched Job to the screen.
                Unit
            }
        }
        // Leaves the screen without calling finish, so no summary or proposal is made.
        val onBack = remember<() -> Unit>(navController) {
            { navController.popBackStack() }
        }
        ActiveWorkoutScreen(plan, restSeconds, narratorVerbosity, currentExerciseIndex, currentSetIndex, totalRepetitions, isPaused, restRemainingSeconds, onSessionChange, onReplaceExercise, onSaveSet, onFinishWorkout, onBack)
    }
}
