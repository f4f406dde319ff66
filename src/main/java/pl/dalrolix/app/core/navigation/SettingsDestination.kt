package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.data.ProgressionSeed
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.plans.TrainingPlan
import pl.dalrolix.app.profile.ProfileStore
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.ui.settings.SettingsScreen
import pl.dalrolix.app.ui.theme.AppPalette
import pl.dalrolix.app.workout.Achievements
import pl.dalrolix.app.workout.NarratorVerbosity
import pl.dalrolix.app.workout.PlayerLevelCalculator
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
    weeklyGoalState: MutableState<WeeklyGoalProgress>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val profile = profileOf(profileState)
    if (profile != null) {
        val progression = profile.targetSkill?.let { skill -> ProgressionSeed.forSkill(skill) }
        // The stored step index is clamped to the seed's steps, and a missing progress counts as
        // step 0. For example, index 7 with 5 steps shows "Stopień 5 z 5".
        val roadmapSummary = progression?.let { currentProgression ->
            val currentIndex = (progressionProgressOf(progressionProgressState)?.stepIndex ?: 0).coerceIn(0, currentProgression.steps.lastIndex)
            "Stopień ${currentIndex + 1} z ${currentProgression.steps.size} · ${currentProgression.steps[currentIndex].name}"
        }
        // Level and achievements are derived from the summaries on every recomposition and are not
        // stored.
        val playerLevel = PlayerLevelCalculator.from(progressSummariesOf(progressSummariesState))
        val homeStats = homeStatsOf(homeStatsState)
        val achievements = Achievements.all(progressSummariesOf(progressSummariesState))
        // For example, 3 of 10 unlocked gives "3 z 10 zdobytych".
        val unlockedAchievements = achievements.count { achievement -> achievement.unlocked }
        val totalAchievements = achievements.size
        SettingsScreen(
            profile = profile,
            unitsKg = settingsStore.unitsKg,
            defaultRestSeconds = profile.defaultRestSeconds,
            narratorVerbosity = settingsStore.narratorVerbosity,
            onSaveProfile = remember(scope, container, profileStore, workoutStore, settingsStore) {
                { updated: UserProfile ->
                    setProfile(profileState, updated)
                    // Profile and goal label are updated at once for the UI. Persistence follows
                    // in the coroutine.
                    setPlannedGoal(plannedGoalState, goalLabel(updated.goal))
                    scope.launch {
                        container.repository.saveProfile(updated)
                        // Progression is recomputed from the new profile's training days and
                        // skill, because either may have changed.
                        val storedState = WorkoutState(
                            profile = updated,
                            progression = container.progressionRepository.getProgress(updated.trainingDays, updated.targetSkill),
                            todayPlan = todayPlanOf(todayPlanState),
                            selectedMinutes = selectedMinutesState.value,
                        )
                        // The same snapshot goes to both stores after the repository save, so they
                        // hold identical state.
                        profileStore.save(storedState)
                        workoutStore.save(storedState)
                        // LocalDate.toString gives ISO yyyy-MM-dd.
                        settingsStore.lastPlanDate = LocalDate.now().toString()
                        // The profile is set again after the suspending saves, so state ends on
                        // the saved value even if it changed while the coroutine was suspended.
                        setProfile(profileState, updated)
                        setProgressionProgress(progressionProgressState, storedState.progression)
                        setTodayPlan(todayPlanState, storedState.todayPlan)
                    }
                }
            },
            onUnitsChange = remember(settingsStore) {
                { kg: Boolean -> settingsStore.unitsKg = kg }
            },
            onDefaultRestChange = remember(profile, scope, container, profileStore, workoutStore, settingsStore) {
                { seconds: Int ->
                    setProfile(profileState, profile.copy(defaultRestSeconds = seconds))
                    // Keyed on profile so the lambda is rebuilt whenever the profile changes;
                    // copying a stale captured profile would overwrite newer fields with old
                    // values.
                    scope.launch {
                        val updated = profile.copy(defaultRestSeconds = seconds)
                        container.repository.saveProfile(updated)
                        // Only the rest time differs from the captured profile, so its training
                        // days and skill still give the same progression.
                        val storedState = WorkoutState(
                            profile = updated,
                            progression = container.progressionRepository.getProgress(profile.trainingDays, profile.targetSkill),
                            selectedMinutes = profileOf(profileState)?.sessionMinutes ?: selectedMinutesState.value,
                            todayPlan = todayPlanOf(todayPlanState),
                        )
                        profileStore.save(storedState)
                        workoutStore.save(storedState)
                        settingsStore.lastPlanDate = LocalDate.now().toString()
                        setProfile(profileState, updated)
                        setProgressionProgress(progressionProgressState, storedState.progression)
                        setTodayPlan(todayPlanState, storedState.todayPlan)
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
                        // The profile is reloaded from the repository and may be null. The
                        // null-safe goal lookup below depends on that.
                        val currentProfile = container.repository.getProfile()
                        val currentProgress = container.progressionRepository.getProgress(20, profileOf(profileState)?.targetSkill)
                        // Minutes come from the profile held in state before it is replaced below,
                        // falling back to the current selection. The same value is stored at the
                        // end, so the plan and the selection agree.
                        val generatedMinutes = profileOf(profileState)?.sessionMinutes ?: selectedMinutesState.value
                        val generatedPlan = WorkoutGenerator.generate(
                            profile = currentProfile,
                            progress = currentProgress,
                            sessionMinutes = generatedMinutes,
                        )
                        // One history read of at most 260 entries feeds the plan catalog,
                        // summaries, home stats and weekly goal, so they all agree.
                        val history = container.trainingRepository.getHistory(260)
                        val generatedPlans = container.planCatalogRepository.getAvailablePlans(
                            profile = currentProfile,
                            history = history,
                            progression = currentProgress,
                        )
                        setProfile(profileState, currentProfile)
                        setTodayPlan(todayPlanState, generatedPlan)
                        // The first available plan becomes selected, or none when the catalog is
                        // empty.
                        setSelectedPlan(selectedPlanState, generatedPlans.firstOrNull())
                        // A finished-session summary from before the reload is cleared.
                        setCompletedSummary(completedSummaryState, null)
                        setRemotePlans(remotePlansState, generatedPlans)
                        setProgressSummaries(progressSummariesState, history)
                        setMuscleCounts(muscleCountsState, container.trainingRepository.getMuscleUsageCounts())
                        setHomeStats(homeStatsState, TrainingStatsFormatter.homeSummary(history))
                        setWeeklyGoal(weeklyGoalState, WeeklyGoalCalculator.progressFor(currentProfile, history))
                        setProgressionProgress(progressionProgressState, currentProgress)
                        setSelectedMinutes(selectedMinutesState, generatedMinutes)
                        setPlannedGoal(plannedGoalState, goalLabel(currentProfile?.goal))
                        // Popping HOME inclusively and launching single-top leaves one fresh HOME
                        // entry, with settings and everything above the old HOME removed from the
                        // back stack.
                        navController.navigate(AppRoutes.HOME) {
                            popUpTo(AppRoutes.HOME) { inclusive = true }
                            launchSingleTop = true
                        }
                    }
                }
            },
            onOpenPremium = remember(navController) {
                { navController.navigate("premium") }
            },
            onOpenProgression = if (progression != null) {
                // Progression entry is offered only when the profile's target skill has a seed.
                // Null hides it.
                remember(navController) {
                    { navController.navigate("progression") }
                }
            } else {
                null
            },
            progressionRoadmapSummary = roadmapSummary,
            onOpenAchievements = remember(navController) {
                { navController.navigate("achievements") }
            },
            achievementsSummary = "$unlockedAchievements z $totalAchievements zdobytych",
            onOpenCalendar = remember(navController) {
                { navController.navigate("calendar") }
            },
            palette = palette,
            onPaletteChange = onPaletteChange,
            playerLevel = playerLevel,
            homeStats = homeStats,
        )
    }
}
