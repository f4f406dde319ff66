/*
 * Builds the navigation destination for the settings screen as a composable lambda that reads
 * shared MutableState holders owned by the caller and passes their values into SettingsScreen. On
 * each recomposition it derives the progression roadmap text, player level and achievement counts
 * from the current profile and stored summaries. Most settings callbacks write straight to
 * SettingsStore. The profile and rest-time callbacks first update in-memory state so the UI
 * changes at once, then persist in a coroutine on the supplied scope. Reloading plans re-reads the
 * profile, progression, today's plan, history and plans in order, then resets navigation to the
 * home route.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.data.ProgressionSeed
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.plans.BuiltinPlans
import pl.dalrolix.app.plans.TrainingPlan
import pl.dalrolix.app.profile.ProfileStore
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.ui.settings.SettingsScreen
import pl.dalrolix.app.ui.theme.AppPalette
import pl.dalrolix.app.workout.Achievements
import pl.dalrolix.app.workout.HomeProgressCalculator
import pl.dalrolix.app.workout.NarratorVerbosity
import pl.dalrolix.app.workout.PlayerLevelCalculator
import pl.dalrolix.app.workout.TotalStats
import pl.dalrolix.app.workout.WeeklyGoal
import pl.dalrolix.app.workout.WeeklyGoalProgress
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.WorkoutStore
import pl.dalrolix.app.workout.goalLabel

/**
 * Zawartość ekranu ustawień w [AppNavHost]. Bez profilu nic nie jest wyświetlane.
 */
internal fun SettingsDestination(
    settingsStore: SettingsStore,
    scope: CoroutineScope,
    container: AppContainer,
    profileStore: ProfileStore,
    workoutStore: WorkoutStore,
    navController: NavHostController,
    palette: AppPalette,
    onPaletteChange: (AppPalette) -> Unit,
    profileState: MutableState<UserProfile?>,
    progressionProgressState: MutableState<ProgressionProgress?>,
    progressSummariesState: MutableState<List<TrainingSummary>>,
    homeStatsState: MutableState<Triple<String, String, String>>,
    plannedGoalState: MutableState<String>,
    selectedMinutesState: MutableState<Int>,
    todayPlanState: MutableState<WorkoutPlan?>,
    selectedPlanState: MutableState<TrainingPlan?>,
    completedSummaryState: MutableState<TrainingSummary?>,
    remotePlansState: MutableState<List<TrainingPlan>>,
    muscleCountsState: MutableState<Map<MovementPattern, Int>>,
    weeklyGoalState: MutableState<WeeklyGoalProgress?>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val profile = profileState.value
    if (profile != null) {
        // The progression is null whenever the profile has no target skill, and then both the
        // roadmap summary and the progression link below become null too.
        val progression = profile.targetSkill?.let { skill -> ProgressionSeed.forSkill(skill) }
        // A missing progress record counts as step 0, and coerceIn clamps a stored index that is
        // out of range; for example, with 5 steps and a stored index of 7 the index becomes 4 and
        // the text reads "Stopień 5 z 5".
        val roadmapSummary = progression?.let { currentProgression ->
            val currentIndex = (progressionProgressState.value?.stepIndex ?: 0).coerceIn(0, currentProgression.steps.lastIndex)
            "Stopień ${currentIndex + 1} z ${currentProgression.steps.size} · ${currentProgression.steps[currentIndex].name}"
        }
        // Level, stats and achievements are recomputed from the summaries state on every
        // recomposition, so they follow any writer of progressSummariesState without extra wiring.
        val playerLevel = PlayerLevelCalculator.from(progressSummariesState.value)
        val homeStats = homeStatsState.value
        val achievements = Achievements.all(progressSummariesState.value)
        val unlockedAchievements = achievements.count { achievement -> achievement.unlocked }
        val totalAchievements = achievements.size
        SettingsScreen(
            profile = profile,
            unitsKg = settingsStore.unitsKg,
            defaultRestSeconds = profile.defaultRestSeconds,
            narratorVerbosity = settingsStore.narratorVerbosity,
            onSaveProfile = remember(scope, container, profileStore, workoutStore, settingsStore) {
                { updated: UserProfile ->
                    profileState.value = updated
                    // The goal label is set from the edited profile before the save coroutine
                    // runs, so the home screen shows the new goal even while persistence is still
                    // in progress.
                    plannedGoalState.value = goalLabel(updated.goal)
                    scope.launch {
                        saveUpdatedProfile(container, updated, profileStore, profileState, progressionProgressState, workoutStore, settingsStore, selectedMinutesState, todayPlanState)
                    }
                }
            },
            onUnitsChange = remember(settingsStore) {
                { kg: Boolean -> settingsStore.unitsKg = kg }
            },
            onDefaultRestChange = remember(profile, scope, container, profileStore, workoutStore, settingsStore) {
                { seconds: Int ->
                    // The active workout's rest timer reads the rest time from the settings.
                    settingsStore.restSeconds = seconds
                    // The remember key includes profile, so this lambda is rebuilt whenever the
                    // profile changes; without that key the copy would start from a stale profile
                    // and overwrite newer edits.
                    profileState.value = profile.copy(defaultRestSeconds = seconds)
                    scope.launch {
                        saveCurrentProfileSeconds(container, profile, seconds, profileStore, workoutStore, settingsStore, profileState, selectedMinutesState, progressionProgressState, todayPlanState)
                    }
                }
            },
            onNarratorChange = remember(settingsStore) {
                { verbosity: NarratorVerbosity -> settingsStore.narratorVerbosity = verbosity }
            },
            holdTimeMultiplier = settingsStore.holdTimeMultiplier,
            onHoldTimeChange = remember(settingsStore) {
                { multiplier: Float -> settingsStore.holdTimeMultiplier = multiplier }
            },
            preferredPatterns = settingsStore.preferredPatterns,
            onPreferredPatternsChange = remember(settingsStore) {
                { patterns: Set<MovementPattern> -> settingsStore.preferredPatterns = patterns }
            },
            onReloadPlans = remember(scope, container, navController) {
                {
                    scope.launch {
                        // The repository may return null here, and that null is written into
                        // profileState, after which this destination renders nothing.
                        val currentProfile = container.workoutRepository.getProfile()
                        profileState.value = currentProfile
                        // Progression is refreshed before the plan because refreshTodayPlan takes
                        // progressionProgress as input; the minutes stay the current selection.
                        refreshProgression(profileState, container, progressionProgressState)
                        refreshTodayPlan(workoutStore, container, settingsStore, profileState, selectedMinutesState, progressionProgressState, todayPlanState)
                        // One history read feeds the summaries, home stats and weekly goal, so they
                        // all agree.
                        val history = workoutStore.getSummaries()
                        // When the remote store yields an empty list the built-in plans are used.
                        // The first plan becomes the selection, and the selection is null only if
                        // both lists are empty.
                        val generatedPlans = container.remotePlansStore.load().ifEmpty { BuiltinPlans.all() }
                        selectedPlanState.value = generatedPlans.firstOrNull()
                        // Clearing the completed summary keeps a result from an earlier workout
                        // from showing after the reload.
                        completedSummaryState.value = null
                        remotePlansState.value = generatedPlans
                        progressSummariesState.value = history
                        // Muscle counts come from the repository rather than from the history read
                        // above, so they are the one value here not derived from that shared
                        // snapshot.
                        muscleCountsState.value = container.workoutRepository.setCountByMovementPattern()
                        homeStatsState.value = TotalStats.from(history)
                        // A missing profile falls back to a weekly goal of 3, and the progress for
                        // the week is computed from the same history list as the stats.
                        weeklyGoalState.value = WeeklyGoal.from(HomeProgressCalculator.calculate(history), currentProfile?.weeklyGoal ?: 3)
                        // With no profile the planned goal falls back to the fixed label "Siła".
                        plannedGoalState.value = currentProfile?.let { goalLabel(it.goal) } ?: "Siła"
                        // The inclusive popUpTo on HOME together with launchSingleTop removes the
                        // existing home entry and everything above it, then puts back one home
                        // entry. Pressing back from home therefore does not return to settings.
                        navController.navigate(Routes.HOME) {
                            popUpTo(Routes.HOME) { inclusive = true }
                            launchSingleTop = true
                        }
                    }
                }
            },
            onOpenPremium = remember(navController) {
                { navController.navigate(Routes.PREMIUM) }
            },
            onOpenProgression = if (progression != null) {
                // This remember sits inside a branch, so its slot exists only while a progression
                // exists and is created again if the target skill reappears.
                remember(navController) {
                    { navController.navigate(Routes.PROGRESSION) }
                }
            } else {
                // With no progression, no navigation callback is passed to the screen for the
                // progression route.
                null
            },
            progressionRoadmapSummary = roadmapSummary,
            onOpenAchievements = remember(navController) {
                { navController.navigate(Routes.ACHIEVEMENTS) }
            },
            achievementsSummary = "$unlockedAchievements z $totalAchievements zdobytych",
            onOpenCalendar = remember(navController) {
                { navController.navigate(Routes.CALENDAR) }
            },
            onClearLocalData = {
                scope.launch {
                    // The erase runs in the caller's scope, so this callback returns at once.
                    // Every shared state holder and the nav controller are handed over together
                    // with the container.
                    eraseAllUserData(container, navController, profileState, todayPlanState, selectedPlanState, completedSummaryState, remotePlansState, progressSummariesState, muscleCountsState, homeStatsState, weeklyGoalState, progressionProgressState, selectedMinutesState, plannedGoalState)
                }
            },
            palette = palette,
            onPaletteChange = onPaletteChange,
            playerLevel = playerLevel,
            homeStats = homeStats,
        )
    }
}
