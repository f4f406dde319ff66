/*
 * Builds a day's workout from an exercise list and a user profile, and estimates how long it
 * lasts. generate removes excluded slugs and the separately chosen skill step from the pool. It
 * then filters by equipment, difficulty and instructions, fills the remaining slots with
 * selectBalanced, and turns each pick into a WorkoutItem sized by durationPlan. generateForProfile
 * turns a shortage result into an exception, and generateToday maps the result to a UI plan.
 * Exercise choice depends only on the candidates, the date and the preferred patterns, while
 * createdAt still takes the current instant.
 */
package pl.dalrolix.app.workout

import java.time.Instant
import java.time.LocalDate
import kotlin.math.abs
import kotlin.random.Random
import pl.dalrolix.app.data.SeedData
import pl.dalrolix.app.domain.model.EnergyLevel
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.domain.model.GeneratedWorkout
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.domain.model.WorkoutItem
import pl.dalrolix.app.domain.model.WorkoutStatus

/**
 * Generator treningów. Dobór ćwiczeń jest deterministyczny w obrębie dnia:
 * ten sam profil + ta sama data = te same ćwiczenia.
 *
 * Zasady: uwzględnia czas, sprzęt, poziom i preferowane wzorce ruchu,
 * kolejne ćwiczenia nie powtarzają tego samego wzorca ruchu.
 */
object WorkoutGenerator {

    /**
     * Exercise count and sets per exercise for one session length in minutes.
     */
    data class DurationPlan(val exerciseCount: Int, val setsPerExercise: Int)

    /**
     * Keys are session minutes, and their order matters: the nearest-key search keeps the first of
     * equally distant keys, so 15 gives 10's plan (4, 2), 25 gives 20's plan and 90 gives 60's
     * plan.
     */
    private val durationTable = mapOf(
        5 to DurationPlan(3, 1),
        10 to DurationPlan(4, 2),
        20 to DurationPlan(5, 3),
        30 to DurationPlan(6, 3),
        45 to DurationPlan(8, 3),
        60 to DurationPlan(10, 4)
    )

    /**
     * Plan dla podanego czasu; dla czasu spoza tabeli bierze najbliższy wpis.
     */
    fun durationPlan(durationMinutes: Int): DurationPlan =
        durationTable[durationMinutes]
            ?: durationTable.entries.minBy { abs(it.key - durationMinutes) }.value

    /**
     * Generuje trening i przekształca go na [WorkoutPlan] dla UI.
     */
    fun generateToday(
        profile: UserProfile,
        durationMinutes: Int = 30,
        date: LocalDate = LocalDate.now(),
        exercises: List<Exercise> = SeedData.exercises,
        skillStep: SkillStepSelection? = null,
        preferredPatterns: Set<MovementPattern> = emptySet(),
        holdTimeMultiplier: Float = 1f
    ): WorkoutPlan {
        // Going through generateForProfile means a shortage surfaces here as
        // IllegalStateException, and generate's default excludedSlugs apply.
        val domain = generateForProfile(
            profile = profile,
            durationMinutes = durationMinutes,
            date = date,
            exercises = exercises,
            skillStep = skillStep,
            preferredPatterns = preferredPatterns,
            holdTimeMultiplier = holdTimeMultiplier
        )
        // The same exercises list is passed on so the plan can be built from it.
        return WorkoutMigrator.domainToPlan(domain, exercises)
    }

    /**
     * Generuje trening; gdy brakuje ćwiczeń, rzuca [IllegalStateException] z podpowiedzią.
     */
    fun generateForProfile(
        profile: UserProfile,
        durationMinutes: Int = 30,
        date: LocalDate = LocalDate.now(),
        exercises: List<Exercise> = SeedData.exercises,
        skillStep: SkillStepSelection? = null,
        preferredPatterns: Set<MovementPattern> = emptySet(),
        holdTimeMultiplier: Float = 1f
    ): GeneratedWorkout {
        // excludedSlugs is not passed, so SeedData.progressionOnlySlugs is always excluded on this
        // path.
        return when (val result = generate(
            profile,
            durationMinutes,
            date,
            exercises,
            skillStep,
            preferredPatterns = preferredPatterns,
            holdTimeMultiplier = holdTimeMultiplier
        )) {
            is WorkoutGenerationResult.Success -> result.workout
            is WorkoutGenerationResult.NotEnoughExercises -> throw IllegalStateException(result.hint)
        }
    }

    /**
     * Returns NotEnoughExercises instead of throwing when the filtered candidates cannot fill the
     * slots left after the skill step.
     */
    fun generate(
        profile: UserProfile,
        durationMinutes: Int,
        date: LocalDate = LocalDate.now(),
        exercises: List<Exercise> = SeedData.exercises,
        skillStep: SkillStepSelection? = null,
        excludedSlugs: Set<String> = SeedData.progressionOnlySlugs,
        preferredPatterns: Set<MovementPattern> = emptySet(),
        holdTimeMultiplier: Float = 1f
    ): WorkoutGenerationResult {
        // Minutes not in the table map to the nearest entry, e.g. 25 minutes gives 5 exercises × 3
        // sets.
        val plan = durationPlan(durationMinutes)

        // The excluded set is matched by slug, but the skill step exercise is matched by id.
        val pool = exercises
            .filter { ex -> excludedSlugs.none { it == ex.slug } }
            // Krok progresji wybierany osobno – nie dublujemy go w puli.
            .filter { ex -> skillStep?.exercise?.let { it.id != ex.id } ?: true }
        val candidates = filterCandidates(profile, pool)
        // With a skill step, one slot is taken by it, e.g. 30 minutes needs 5 drawn exercises
        // instead of 6.
        val slots = plan.exerciseCount - if (skillStep == null) 0 else 1
        // Checking here guarantees selectBalanced finds enough candidates, since it never discards
        // one without picking it.
        if (candidates.size < slots) {
            return WorkoutGenerationResult.NotEnoughExercises(slots, candidates.size, buildHint(profile, slots, candidates.size))
        }

        // The skill step takes sets, reps and seconds from its criterion rather than from the
        // duration plan, with the profile's rest.
        val skillItem = skillStep?.let { selection ->
            WorkoutItem(
                workoutId = 0L,
                order = 0,
                exerciseId = selection.exercise.id,
                plannedSets = selection.criterion.sets,
                plannedRepetitions = selection.criterion.repetitions,
                plannedDurationSeconds = selection.criterion.seconds,
                restSeconds = profile.defaultRestSeconds
            )
        }

        // The skill step keeps order 0, so the other exercises start at 1.
        val startIndex = if (skillItem == null) 0 else 1
        val selected = selectBalanced(candidates, slots, date, preferredPatterns)

        // Timed exercises get a hold time and no reps, and the others get reps and no hold time;
        // all drawn ones share the plan's set count.
        val items = listOfNotNull(skillItem) + selected.mapIndexed { index, exercise ->
            WorkoutItem(
                workoutId = 0L,
                order = startIndex + index,
                exerciseId = exercise.id,
                plannedSets = plan.setsPerExercise,
                plannedRepetitions = if (exercise.isTimed) null else repetitionsFor(exercise),
                plannedDurationSeconds = if (exercise.isTimed) durationFor(exercise, holdTimeMultiplier) else null,
                restSeconds = profile.defaultRestSeconds
            )
        }

        // Energy level and status are fixed values here, and items keep workoutId 0.
        val workout = GeneratedWorkout(
            createdAt = Instant.now(),
            durationMinutes = durationMinutes,
            energyLevel = EnergyLevel.SREDNI,
            status = WorkoutStatus.PLANOWANY,
            items = items
        )
        return WorkoutGenerationResult.Success(workout)
    }

    /**
     * An exercise listing several equipment items passes if any one is BRAK or owned; difficulty
     * and experience level are compared by enum ordinal.
     */
    private fun filterCandidates(profile: UserProfile, exercises: List<Exercise>): List<Exercise> =
        exercises
            .filter { ex -> ex.equipment.any { e -> e == Equipment.BRAK || e in profile.availableEquipment } }
            .filter { it.difficulty.ordinal <= profile.experienceLevel.ordinal }
            // Brak opisu = ćwiczenie nie wchodzi do planu.
            .filter { it.instructions.isNotBlank() }

    /**
     * Wybiera ćwiczenia tak, by kolejne nie powtarzały tego samego wzorca ruchu.
     * Deterministyczne ranking per (exercise, data) daje stabilne, ale codziennie inne plany.
     */
    private fun selectBalanced(
        candidates: List<Exercise>,
        count: Int,
        date: LocalDate,
        preferredPatterns: Set<MovementPattern> = emptySet()
    ): List<Exercise> {
        // When preferences are given, preferred-pattern exercises sort first; within each group
        // the seeded rank fixes the order for that date.
        val ranked = candidates
            .sortedWith(
                compareBy<Exercise>(
                    { if (preferredPatterns.isNotEmpty() && it.movementPattern !in preferredPatterns) 1 else 0 },
                    { seededRank(it.id, date) }
                )
            )
            .toMutableList()
        val selected = mutableListOf<Exercise>()
        // Each step takes the highest-ranked remaining exercise whose pattern differs from the
        // last pick; the first pick has no previous pattern, so it is simply the top-ranked one.
        while (selected.size < count && ranked.isNotEmpty()) {
            val lastPattern = selected.lastOrNull()?.movementPattern
            // When every remaining exercise repeats the last pattern, index 0 is taken, so a
            // repeat is accepted rather than returning fewer exercises.
            val index = ranked.indexOfFirst { it.movementPattern != lastPattern }
                .let { if (it == -1) 0 else it }
            selected += ranked.removeAt(index)
        }
        return selected
    }

    private fun buildHint(profile: UserProfile, required: Int, available: Int): String {
        val missing = required - available
        // A profile with at most one equipment item gets the advice to add equipment.
        val equipmentAdvice = if (profile.availableEquipment.size <= 1) {
            "Dodaj sprzęt w profilu albo skróć trening."
        } else {
            "Skróć trening albo obniż wymagania w profilu."
        }
        // For example, required 6 and available 4 ends with "dostępne 4 (brakuje 2)".
        return "$equipmentAdvice Potrzeba $required ćwiczeń, dostępne $available (brakuje $missing)."
    }

    private fun repetitionsFor(exercise: Exercise): Int {
        val range = exercise.defaultRepRange ?: return FALLBACK_REPETITIONS
        // Integer midpoint of the range, e.g. 8..12 gives 10 and 5..8 gives 6.
        return (range.first + range.last) / 2
    }

    /**
     * Default or 40 seconds, scaled, truncated and floored at 5: 30 s × 1.5 gives 45, and 40 s ×
     * 0.1 gives 4, raised to 5.
     */
    private fun durationFor(exercise: Exercise, holdTimeMultiplier: Float = 1f): Int =
        (((exercise.defaultDurationSeconds ?: FALLBACK_DURATION_SECONDS) * holdTimeMultiplier).toInt()).coerceAtLeast(5)

    /**
     * Used only to estimate rep-based sets in totalTimeSeconds.
     */
    private const val SECONDS_PER_REPETITION = 3
    private const val FALLBACK_REPETITIONS = 10
    private const val FALLBACK_DURATION_SECONDS = 40

    /**
     * A Random seeded from the id and the epoch day yields the same first int for the same pair,
     * so rankings repeat within a day and change across days.
     */
    private fun seededRank(exerciseId: Long, date: LocalDate): Int =
        Random(exerciseId * 1_000_003L + date.toEpochDay() * 7919L).nextInt()

    /**
     * Czas trwania sesji po przeliczeniu planowanych serii i odpoczynków.
     */
    fun totalTimeSeconds(workout: GeneratedWorkout): Int {
        // A set lasts its hold time, or reps × 3 seconds, with 10 reps when reps are missing.
        val work = workout.items.sumOf { item ->
            val oneSet = item.plannedDurationSeconds
                ?: ((item.plannedRepetitions ?: FALLBACK_REPETITIONS) * SECONDS_PER_REPETITION)
            oneSet * item.plannedSets
        }
        val rest = workout.items.drop(1).sumOf { it.restSeconds } // rest między ćwiczeniami
        // Rest inside an exercise counts sets − 1 per item; rest between exercises counts every
        // item except the first.
        val inner = (workout.items.sumOf { (it.plannedSets - 1) * it.restSeconds })
        // For example, two items of 3 sets × 10 reps with 60 s rest give 180 work + 240 inner + 60
        // between = 480 seconds.
        return work + inner + rest
    }
}
