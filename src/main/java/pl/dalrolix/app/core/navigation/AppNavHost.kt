package pl.dalrolix.app.core.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import java.time.YearMonth
import pl.dalrolix.app.core.di.AppContainer
import pl.dalrolix.app.data.ProgressionSeed
import pl.dalrolix.app.data.SeedData
import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.plans.TrainingPlan
import pl.dalrolix.app.ui.components.AppBottomBar
import pl.dalrolix.app.ui.components.AppTab
import pl.dalrolix.app.ui.theme.AppPalette
import pl.dalrolix.app.workout.ChartRange
import pl.dalrolix.app.workout.ExerciseFilter
import pl.dalrolix.app.workout.HomeProgressCalculator
import pl.dalrolix.app.workout.ProgressionProposal
import pl.dalrolix.app.workout.ProgressionSession
import pl.dalrolix.app.workout.TotalStats
import pl.dalrolix.app.workout.WeeklyGoal
import pl.dalrolix.app.workout.WeeklyGoalProgress
import pl.dalrolix.app.workout.WorkoutGenerator
import pl.dalrolix.app.workout.WorkoutPlan
import pl.dalrolix.app.workout.goalLabel

@Composable
fun AppNavHost(
    container: AppContainer,
    palette: AppPalette = AppPalette.CLASSIC,
    onPaletteChange: (AppPalette) -> Unit = {},
) {
    val profileStore = container.profileStore
    val profileMigration = container.profileMigration
    val workoutStore = container.workoutStore
    val settingsStore = container.settingsStore
    val billingRepository = container.billingRepository
    // Loaded synchronously once; replaced later by the migrated profile if migration returns one.
    var profile by remember { mutableStateOf(profileStore.load()) }
    var todayPlan by remember { mutableStateOf<WorkoutPlan?>(null) }
    var selectedMinutes by remember { mutableStateOf(30) }
    // Computed once at first composition from the profile loaded then; later profile changes do
    // not update it. "Siła" is the fallback label when no profile exists.
    var plannedGoal by remember { mutableStateOf(profile?.let { goalLabel(it.goal) } ?: "Siła") }
    var selectedPlan by remember { mutableStateOf<TrainingPlan?>(null) }
    var remotePlans by remember { mutableStateOf<List<TrainingPlan>>(emptyList()) }
    var completedSummary by remember { mutableStateOf<TrainingSummary?>(null) }
    var progressionProgress by remember { mutableStateOf<ProgressionProgress?>(null) }
    var progressionProposal by remember { mutableStateOf<ProgressionProposal?>(null) }
    // Display strings for the totals, shown as zeros until the first refresh.
    var homeStats by remember { mutableStateOf(Triple("0", "0m", "0")) }
    var weeklyGoal by remember { mutableStateOf<WeeklyGoalProgress?>(null) }
    var progressRange by remember { mutableStateOf(ChartRange.TYDZIEN) }
    var progressSummaries by remember { mutableStateOf<List<TrainingSummary>>(emptyList()) }
    var muscleCounts by remember { mutableStateOf<Map<MovementPattern, Int>>(emptyMap()) }
    var catalog by remember { mutableStateOf<List<Exercise>>(emptyList()) }
    var exerciseFilter by remember { mutableStateOf(ExerciseFilter.WSZYSTKIE) }
    var selectedExercise by remember { mutableStateOf<Exercise?>(null) }
    // Captured once, so the calendar stays on the month the screen was first composed in.
    var calendarMonth by remember { mutableStateOf(YearMonth.now()) }
    val scope = rememberCoroutineScope()

    val navController = rememberNavController()

    /** Wypełnia katalog ćwiczeniami startowymi, gdy jest pusty, i dokłada ćwiczenia progresji. */
    suspend fun seedCatalog() {
        val wr = container.workoutRepository
        wr.seedExercisesIfEmpty(SeedData.exercises)
        wr.ensureExercises(SeedData.progressionExercises)
    }

    suspend fun refreshHomeStats() {
        val summaries = workoutStore.getSummaries()
        homeStats = TotalStats.from(summaries)
        val progress = HomeProgressCalculator.calculate(summaries)
        // Falls back to a goal of 3 when there is no profile or no weeklyGoal set.
        weeklyGoal = WeeklyGoal.from(progress, profile?.weeklyGoal ?: 3)
    }

    suspend fun refreshProgression() {
        val p = profile
        // No profile, no target skill, or no seed for that skill all end in progressionProgress
        // being cleared.
        val seed = p?.targetSkill?.let { ProgressionSeed.forSkill(it) }
        val exercise = seed
        if (exercise == null) {
            progressionProgress = null
            return
        }
        val saved = container.workoutRepository.getProgressionProgress(exercise.slug)
        // When nothing is saved yet, progress starts as a fresh ProgressionProgress for the seed's
        // slug.
        progressionProgress = saved ?: ProgressionProgress(slug = exercise.slug)
    }

    suspend fun refreshTodayPlan() {
        // Without a profile nothing is generated and todayPlan keeps whatever value it had.
        val p = profile ?: return
        val existing = workoutStore.load()
        // A stored plan is reused only when its duration equals the selected minutes; any other
        // duration triggers a fresh plan. The label is always rebuilt from the current goal, so a
        // changed goal shows without regenerating.
        if (existing != null && existing.durationMinutes == selectedMinutes) {
            todayPlan = existing.copy(label = goalLabel(p.goal))
            return
        }
        val exercises = container.workoutRepository.getExercises()
        val plan = WorkoutGenerator.generateToday(
            profile = p,
            minutes = selectedMinutes,
            exercises = exercises,
            progression = ProgressionSession.resolveStep(p, progressionProgress, exercises),
            patternOrder = settingsStore.getPreferredPatterns(),
            holdMultiplier = settingsStore.getHoldTimeMultiplier(),
        )
        // Saved before updating state so the next call can reuse this plan through
        // workoutStore.load().
        workoutStore.save(plan)
        todayPlan = plan.copy(label = goalLabel(p.goal))
    }

    // Runs once when this composable enters composition, not on recomposition. The catalog is
    // seeded first so that plan generation below has exercises to draw from.
    LaunchedEffect(Unit) {
        seedCatalog()
        val migrated = profileMigration.loadProfile()
        if (migrated != null) {
            profile = migrated
            // Must run before refreshTodayPlan, which passes progressionProgress into
            // ProgressionSession.resolveStep; in the other order the plan would be built from the
            // previous (possibly null) progress.
            refreshProgression()
            refreshTodayPlan()
            // Only redirects when onboarding is the current screen, so a user already on another
            // route is not moved. Popping onboarding inclusively keeps Back from returning to it.
            if (navController.currentDestination?.route == "onboarding") {
                navController.navigate(Routes.HOME) {
                    popUpTo("onboarding") { inclusive = true }
                }
            }
        }
        // Catalog sync and remote plan loading come after the profile work, so a slow refresh does
        // not delay today's plan.
        container.localCatalogSync.refresh()
        remotePlans = container.remotePlansStore.load()
    }
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route

    // Restarts on every route change and cancels the previous load, so each screen reloads its
    // data on every visit. A null route, or a route with no branch below, loads nothing.
    LaunchedEffect(currentRoute) {
        val wr = container.workoutRepository
        when (currentRoute) {
            Routes.HOME -> refreshHomeStats()
            Routes.PROGRESS -> {
                progressSummaries = workoutStore.getSummaries()
                muscleCounts = wr.setCountByMovementPattern()
                // homeStats is shared by Home, Progress and Settings; each of them recomputes it
                // from the summaries when opened.
                homeStats = TotalStats.from(progressSummaries)
            }
            Routes.TRAININGS -> catalog = wr.getExercises()
            Routes.SETTINGS -> {
                progressSummaries = workoutStore.getSummaries()
                homeStats = TotalStats.from(progressSummaries)
            }
        }
    }

    // The bottom bar is shown only on tab routes, not on detail, workout or onboarding screens.
    val bottomRoutes = AppTab.entries.map { it.route }

    Scaffold(
        bottomBar = {
            if (currentRoute in bottomRoutes) {
                AppBottomBar(currentRoute) { tab ->
                    navController.navigate(tab.route) {
                        // Pops back to the graph's start destination while saving the popped tab's
                        // state, so the stack holds at most one tab above it. restoreState brings
                        // that tab's saved state back when it is reselected.
                        popUpTo(navController.graph.startDestinationId) { saveState = true }
                        // Re-tapping the current tab does not push a second copy of it.
                        launchSingleTop = true
                        restoreState = true
                    }
                }
            }
        },
    ) { innerPadding ->
        /* Animacje przejść między ekranami wyłączone. */
        NavHost(
            navController = navController,
            startDestination = "splash",
            modifier = Modifier.padding(innerPadding),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            composable("splash") {
                SplashRoute(navController, profile)
            }

            composable("onboarding") {
                OnboardingRoute(
                    scope = scope,
                    container = container,
                    profileStore = profileStore,
                    workoutStore = workoutStore,
                    settingsStore = settingsStore,
                    navController = navController,
                    profile = profile,
                    plannedGoal = plannedGoal,
                    progressionProgress = progressionProgress,
                    selectedMinutes = selectedMinutes,
                    todayPlan = todayPlan,
                )
            }

            composable(Routes.HOME) {
                HomeRoute(
                    scope = scope,
                    workoutStore = workoutStore,
                    container = container,
                    settingsStore = settingsStore,
                    navController = navController,
                    todayPlan = todayPlan,
                    profile = profile,
                    weeklyGoal = weeklyGoal,
                    homeStats = homeStats,
                    selectedMinutes = selectedMinutes,
                    progressionProgress = progressionProgress,
                )
            }

            composable("active_workout") {
                ActiveWorkoutRoute(
                    settingsStore = settingsStore,
                    workoutStore = workoutStore,
                    profile = profile,
                    todayPlan = todayPlan,
                    selectedMinutes = selectedMinutes,
                    scope = scope,
                    container = container,
                    navController = navController,
                    progressionProgress = progressionProgress,
                    progressionProposal = progressionProposal,
                    completedSummary = completedSummary,
                )
            }

            composable("workout_summary") {
                WorkoutSummaryRoute(
                    scope = scope,
                    container = container,
                    navController = navController,
                    completedSummary = completedSummary,
                    progressionProposal = progressionProposal,
                    progressionProgress = progressionProgress,
                )
            }

            composable(Routes.SETTINGS) {
                SettingsRoute(
                    settingsStore = settingsStore,
                    scope = scope,
                    container = container,
                    profileStore = profileStore,
                    workoutStore = workoutStore,
                    navController = navController,
                    palette = palette,
                    onPaletteChange = onPaletteChange,
                    profile = profile,
                    progressionProgress = progressionProgress,
                    progressSummaries = progressSummaries,
                    homeStats = homeStats,
                    plannedGoal = plannedGoal,
                    selectedMinutes = selectedMinutes,
                    todayPlan = todayPlan,
                    selectedPlan = selectedPlan,
                    completedSummary = completedSummary,
                    remotePlans = remotePlans,
                    muscleCounts = muscleCounts,
                    weeklyGoal = weeklyGoal,
                )
            }

            composable(Routes.PROGRESS) {
                ProgressRoute(
                    progressSummaries = progressSummaries,
                    progressRange = progressRange,
                    muscleCounts = muscleCounts,
                    homeStats = homeStats,
                )
            }

            composable(Routes.TRAININGS) {
                TrainingsRoute(
                    navController = navController,
                    catalog = catalog,
                    exerciseFilter = exerciseFilter,
                    selectedExercise = selectedExercise,
                )
            }

            composable("exercise_detail") {
                ExerciseDetailRoute(
                    navController = navController,
                    selectedExercise = selectedExercise,
                )
            }

            composable("calendar") {
                CalendarRoute(
                    navController = navController,
                    calendarMonth = calendarMonth,
                    progressSummaries = progressSummaries,
                )
            }

            composable("achievements") {
                AchievementsRoute(
                    navController = navController,
                    progressSummaries = progressSummaries,
                )
            }

            composable("plans") {
                PlansRoute(
                    navController = navController,
                    plannedGoal = plannedGoal,
                    selectedPlan = selectedPlan,
                    remotePlans = remotePlans,
                )
            }

            composable("plan_detail") {
                PlanDetailRoute(
                    scope = scope,
                    container = container,
                    workoutStore = workoutStore,
                    navController = navController,
                    selectedPlan = selectedPlan,
                    todayPlan = todayPlan,
                )
            }

            composable("progression") {
                ProgressionRoute(
                    profile = profile,
                    progressionProgress = progressionProgress,
                    scope = scope,
                    container = container,
                    navController = navController,
                )
            }

            composable("premium") {
                PremiumRoute(
                    billingRepository = billingRepository,
                    navController = navController,
                )
            }
        }
    }
}
