/*
 * Builds the app's single navigation graph and owns the UI state that its screens share. Each
 * piece of shared state is a remembered MutableState created once in AppNavHost and handed to the
 * destination wrappers, so a value written through one holder is read by every screen and effect
 * holding it. A one-time startup effect seeds the exercise catalog, applies the migrated profile,
 * fills progression progress and today's plan, then syncs the local catalog and loads remote
 * plans. A second effect reloads data whenever the top route changes. refreshProgression must run
 * before refreshTodayPlan, because the plan generator reads the progress it sets.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.plans.TrainingPlan
import pl.dalrolix.app.settings.SettingsStore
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
import pl.dalrolix.app.workout.WorkoutStore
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
    // The profile is read synchronously from profileStore once, on first composition; the startup
    // effect may later replace it with the migrated profile.
    val profile = remember { mutableStateOf(profileStore.load()) }
    val todayPlan = remember { mutableStateOf<WorkoutPlan?>(null) }
    val selectedMinutes = remember { mutableStateOf(30) }
    // Seeded with the goal label of the stored profile, or with a fixed default label when no
    // profile is stored yet.
    val plannedGoal = remember { mutableStateOf(profile.value?.let { goalLabel(it.goal) } ?: "Siła") }
    val selectedPlan = remember { mutableStateOf<TrainingPlan?>(null) }
    val remotePlans = remember { mutableStateOf<List<TrainingPlan>>(emptyList()) }
    val completedSummary = remember { mutableStateOf<TrainingSummary?>(null) }
    val progressionProgress = remember { mutableStateOf<ProgressionProgress?>(null) }
    val progressionProposal = remember { mutableStateOf<ProgressionProposal?>(null) }
    // Initial totals shown until refreshHomeStats or a route reload replaces them with the result
    // of TotalStats.from.
    val homeStats = remember { mutableStateOf(Triple("0", "0m", "0")) }
    val weeklyGoal = remember { mutableStateOf<WeeklyGoalProgress?>(null) }
    val progressRange = remember { mutableStateOf(ChartRange.TYDZIEN) }
    val progressSummaries = remember { mutableStateOf<List<TrainingSummary>>(emptyList()) }
    val muscleCounts = remember { mutableStateOf<Map<MovementPattern, Int>>(emptyMap()) }
    val catalog = remember { mutableStateOf<List<Exercise>>(emptyList()) }
    val exerciseFilter = remember { mutableStateOf(ExerciseFilter.WSZYSTKIE) }
    val selectedExercise = remember { mutableStateOf<Exercise?>(null) }
    // YearMonth.now() is evaluated only on first composition, so the month stays fixed unless a
    // screen writes a new value.
    val calendarMonth = remember { mutableStateOf(YearMonth.now()) }
    val scope = rememberCoroutineScope()

    val navController = rememberNavController()

    // Recomputes both home figures from a single read of the stored summaries: the totals triple
    // and the weekly goal progress. The weekly target falls back to 3 whenever
    // profile.value?.weeklyGoal evaluates to null.
    suspend fun refreshHomeStats() {
        val summaries = workoutStore.getSummaries()
        homeStats.value = TotalStats.from(summaries)
        val progress = HomeProgressCalculator.calculate(summaries)
        weeklyGoal.value = WeeklyGoal.from(progress, profile.value?.weeklyGoal ?: 3)
    }

    // Keyed on Unit, so it runs once while AppNavHost stays in composition. Order matters: the
    // catalog is seeded before refreshTodayPlan asks the repository for exercises, and
    // refreshProgression runs before it because the generator resolves the skill step from
    // progressionProgress. With no migrated profile, none of the profile steps run and the route
    // is left alone. Catalog sync and remote plans run in either case, after the profile work, and
    // remote plans are loaded only after the sync call returns.
    LaunchedEffect(Unit) {
        seedCatalog(container)
        val migrated = profileMigration.loadProfile()
        if (migrated != null) {
            profile.value = migrated
            refreshProgression(profile, container, progressionProgress)
            refreshTodayPlan(workoutStore, container, settingsStore, profile, selectedMinutes, progressionProgress, todayPlan)
            // Leaves onboarding only when the user is currently on it. Popping ONBOARDING
            // inclusively removes it from the back stack, so Back from HOME does not return to it;
            // any other current route is left unchanged here.
            if (navController.currentDestination?.route == Routes.ONBOARDING) {
                navController.navigate(Routes.HOME) {
                    popUpTo(Routes.ONBOARDING) { inclusive = true }
                }
            }
        }
        container.localCatalogSync.refresh()
        remotePlans.value = container.remotePlansStore.load()
    }
    // Observed as state, so a route change recomposes the bottom bar and restarts the route effect
    // below; the route is null until an entry is on the back stack.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route

    // Restarts on every route change, cancelling a load still running for the previous route. Only
    // HOME, PROGRESS, TRAININGS and SETTINGS trigger reloads; other routes show whatever the
    // shared states already hold.
    LaunchedEffect(currentRoute) {
        val wr = container.workoutRepository
        when (currentRoute) {
            Routes.HOME -> refreshHomeStats()
            // PROGRESS and SETTINGS rebuild the totals from the summaries they just loaded but
            // leave weeklyGoal untouched; only HOME refreshes it.
            Routes.PROGRESS -> {
                progressSummaries.value = workoutStore.getSummaries()
                muscleCounts.value = wr.setCountByMovementPattern()
                homeStats.value = TotalStats.from(progressSummaries.value)
            }
            Routes.TRAININGS -> catalog.value = wr.getExercises()
            Routes.SETTINGS -> {
                progressSummaries.value = workoutStore.getSummaries()
                homeStats.value = TotalStats.from(progressSummaries.value)
            }
        }
    }

    // Routes of all AppTab entries; the bottom bar appears only when the current route is one of
    // them, so every other route renders without it.
    val bottomRoutes = AppTab.entries.map { it.route }

    Scaffold(
        bottomBar = {
            if (currentRoute in bottomRoutes) {
                AppBottomBar(currentRoute) { tab ->
                    navController.navigate(tab.route) {
                        // Tab switching pops back to the graph's start destination while saving
                        // the popped entries' state. It also avoids a duplicate entry when the tab
                        // is already on top, and restores the state saved for the chosen tab. For
                        // example, going from tab A to tab B and back to A leaves one A entry,
                        // restored as it was, instead of a growing stack.
                        popUpTo(navController.graph.startDestinationId) { saveState = true }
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
            startDestination = Routes.SPLASH,
            modifier = Modifier.padding(innerPadding),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            composable(Routes.SPLASH) {
                with(SplashDestination(navController, profile)) { RenderScreen(it) }
            }

            // Receives the same holders the startup effect fills (profile, progression progress,
            // minutes and today's plan), plus plannedGoal. Values it writes there are therefore
            // seen by HOME and the workout routes.
            composable(Routes.ONBOARDING) {
                OnboardingRoute(
                    entry = it,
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
                // HOME gets weeklyGoal and homeStats, which the route effect refreshes each time
                // HOME becomes the top route.
                with(HomeRouteContent(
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
                )) { invoke(it) }
            }

            // progressionProposal is passed only to this route and WORKOUT_SUMMARY, which also
            // share completedSummary.
            composable(Routes.ACTIVE_WORKOUT) {
                WorkoutSessionRoute(
                    settingsStore = settingsStore,
                    workoutStore = workoutStore,
                    profileState = profile,
                    todayPlanState = todayPlan,
                    selectedMinutesState = selectedMinutes,
                    scope = scope,
                    container = container,
                    navController = navController,
                    progressionProgressState = progressionProgress,
                    progressionProposalState = progressionProposal,
                    completedSummaryState = completedSummary,
                )(this, it)
            }

            composable(Routes.WORKOUT_SUMMARY) {
                WorkoutSummaryRoute(
                    scope = scope,
                    container = container,
                    navController = navController,
                    completedSummaryState = completedSummary,
                    progressionProposalState = progressionProposal,
                    progressionProgressState = progressionProgress,
                )(this, it)
            }

            // SETTINGS receives nearly every shared holder, including remote plans, muscle counts
            // and weekly goal, so it can change state that other screens read.
            composable(Routes.SETTINGS) {
                SettingsDestination(
                    settingsStore = settingsStore,
                    scope = scope,
                    container = container,
                    profileStore = profileStore,
                    workoutStore = workoutStore,
                    navController = navController,
                    palette = palette,
                    onPaletteChange = onPaletteChange,
                    profileState = profile,
                    progressionProgressState = progressionProgress,
                    progressSummariesState = progressSummaries,
                    homeStatsState = homeStats,
                    plannedGoalState = plannedGoal,
                    selectedMinutesState = selectedMinutes,
                    todayPlanState = todayPlan,
                    selectedPlanState = selectedPlan,
                    completedSummaryState = completedSummary,
                    remotePlansState = remotePlans,
                    muscleCountsState = muscleCounts,
                    weeklyGoalState = weeklyGoal,
                )(this, it)
            }

            composable(Routes.PROGRESS) {
                // progressRange is held here rather than inside the screen, so the chosen range
                // survives leaving and re-entering PROGRESS while AppNavHost stays composed.
                ProgressScreenContent(
                    progressSummariesState = progressSummaries,
                    progressRangeState = progressRange,
                    muscleCountsState = muscleCounts,
                    homeStatsState = homeStats,
                ).content(this, it)
            }

            composable(Routes.TRAININGS) {
                TrainingsScreenContent(
                    navController = navController,
                    catalogState = catalog,
                    exerciseFilterState = exerciseFilter,
                    selectedExerciseState = selectedExercise,
                ).content(this, it)
            }

            composable(Routes.EXERCISE_DETAIL) {
                ExerciseDetailContent(
                    navController = navController,
                    selectedExerciseState = selectedExercise,
                ).content(this, it)
            }

            composable(Routes.CALENDAR) {
                with(CalendarDestination(
                    navController = navController,
                    calendarMonth = calendarMonth,
                    progressSummaries = progressSummaries,
                )) { RenderScreen(it) }
            }

            composable(Routes.ACHIEVEMENTS) {
                with(AchievementsDestination(
                    navController = navController,
                    progressSummaries = progressSummaries,
                )) { RenderScreen(it) }
            }

            composable(Routes.PLANS) {
                with(PlansDestination(
                    navController = navController,
                    plannedGoal = plannedGoal,
                    selectedPlan = selectedPlan,
                    remotePlans = remotePlans,
                )) { RenderScreen(it) }
            }

            composable(Routes.PLAN_DETAIL) {
                PlanDetailDestination(
                    scope = scope,
                    container = container,
                    workoutStore = workoutStore,
                    navController = navController,
                    selectedPlanState = selectedPlan,
                    todayPlanState = todayPlan,
                )(this, it)
            }

            composable(Routes.PROGRESSION) {
                ProgressionDestination(
                    profileState = profile,
                    progressionProgressState = progressionProgress,
                    scope = scope,
                    container = container,
                    navController = navController,
                )(this, it)
            }

            composable(Routes.PREMIUM) {
                // PREMIUM gets only the billing repository and navController, and no shared state.
                PremiumDestination(
                    billing = billingRepository,
                    navController = navController,
                )(this, it)
            }
        }
    }
}

/** Wypełnia katalog ćwiczeniami startowymi, gdy jest pusty, i dokłada ćwiczenia progresji. */
internal suspend fun seedCatalog(container: AppContainer) {
    val wr = container.workoutRepository
    wr.seedExercisesIfEmpty(SeedData.exercises)
    wr.ensureExercises(SeedData.progressionExercises)
}

/**
 * Sets progressionProgress from the profile's target skill. The progress is cleared to null when
 * there is no profile, no target skill, or ProgressionSeed.forSkill returns null for it. Otherwise
 * the progress saved for the seed's slug is used. If nothing is saved yet, a new
 * ProgressionProgress holding only that slug is used, so a skill with a known seed always yields a
 * non-null value.
 */
internal suspend fun refreshProgression(
    profile: MutableState<UserProfile?>,
    container: AppContainer,
    progressionProgress: MutableState<ProgressionProgress?>,
) {
    val p = profile.value
    val seed = p?.targetSkill?.let { ProgressionSeed.forSkill(it) }
    if (seed == null) {
        progressionProgress.value = null
        return
    }
    val saved = container.workoutRepository.getProgressionProgress(seed.slug)
    progressionProgress.value = saved ?: ProgressionProgress(progressionSlug = seed.slug)
}

internal suspend fun refreshTodayPlan(
    workoutStore: WorkoutStore,
    container: AppContainer,
    settingsStore: SettingsStore,
    profile: MutableState<UserProfile?>,
    selectedMinutes: MutableState<Int>,
    progressionProgress: MutableState<ProgressionProgress?>,
    todayPlan: MutableState<WorkoutPlan?>,
) {
    // Without a profile nothing is generated, and todayPlan keeps its previous value.
    val p = profile.value ?: return
    val existing = workoutStore.load()
    // Only the duration is compared. With a stored 30-minute plan and selectedMinutes at 30, the
    // stored plan is reused; switching to 45 generates and saves a new plan that replaces it.
    if (existing != null && existing.durationMinutes == selectedMinutes.value) {
        // The goal label is taken from the current profile and applied to a copy. The displayed
        // goal therefore follows the profile, while the stored plan is not rewritten.
        todayPlan.value = existing.copy(goal = goalLabel(p.goal))
        return
    }
    val exercises = container.workoutRepository.getExercises()
    // Generation draws on the current catalog, the skill step resolved from progressionProgress,
    // and the preferred patterns and hold-time multiplier read from settingsStore at call time.
    val plan = WorkoutGenerator.generateToday(
        profile = p,
        durationMinutes = selectedMinutes.value,
        exercises = exercises,
        skillStep = ProgressionSession.resolveStep(p, progressionProgress.value, exercises),
        preferredPatterns = settingsStore.preferredPatterns,
        holdTimeMultiplier = settingsStore.holdTimeMultiplier,
    )
    // The plan is saved before the goal label is applied, so the stored copy keeps whatever goal
    // the generator set, and the label is applied again whenever the stored plan is reused.
    workoutStore.save(plan)
    todayPlan.value = plan.copy(goal = goalLabel(p.goal))
}
