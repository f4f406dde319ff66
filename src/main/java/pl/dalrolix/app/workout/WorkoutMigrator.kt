/*
 * Converts workouts between the repository's domain models and the plan models the screens use.
 * domainToPlan reuses migrateExercise for each item. planToDomain stamps the current time, a
 * medium energy level and planned status, and numbers items by list position. It parses exercise
 * ids as Long (0 when not numeric) and reps as Int, so a range like "12-15" becomes null, and it
 * sets rest to 60 seconds. The two plan conversions are not inverses: goal, level and equipment
 * are not stored in the domain workout, and domainToPlan rebuilds goal from the energy level name
 * and leaves level and equipment empty.
 */
package pl.dalrolix.app.workout

import java.time.Instant
import java.time.ZoneId
import pl.dalrolix.app.domain.model.EnergyLevel
import pl.dalrolix.app.domain.model.GeneratedWorkout
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.WorkoutItem
import pl.dalrolix.app.domain.model.WorkoutStatus
import pl.dalrolix.app.domain.model.Exercise as DomainExercise

object WorkoutMigrator {

    /** Migruje domenowe ćwiczenie na model ćwiczenia używany przez UI. */
    fun migrateExercise(old: DomainExercise): Exercise {
        // The when is used as a value and has no else branch, so adding a MovementPattern constant
        // stops compilation until that constant gets a label here.
        val muscleGroup = when (old.movementPattern) {
            MovementPattern.PUSH -> "Pchanie"
            MovementPattern.PULL -> "Ciągnięcie"
            MovementPattern.NOGI -> "Nogi"
            MovementPattern.CORE -> "Stabilizacja"
            MovementPattern.SKILL -> "Umiejętność"
            MovementPattern.MOBILNOSC -> "Mobilność"
        }
        // Only the first equipment entry is labelled, and first() throws on an empty collection,
        // so each domain exercise needs at least one entry.
        val equipment = equipmentLabel(old.equipment.first())
        // A missing default duration becomes 0, which planToDomain later reads as no planned
        // duration.
        return Exercise(
            id = old.id.toString(),
            name = old.name,
            description = old.instructions,
            muscleGroup = muscleGroup,
            goal = levelLabel(old.difficulty),
            equipment = equipment,
            durationSeconds = old.defaultDurationSeconds ?: 0,
            videoUrl = old.videoUrl,
            movementPattern = old.movementPattern
        )
    }

    /** Zamienia stary plan treningu na model domenowy. */
    fun planToDomain(old: WorkoutPlan): GeneratedWorkout = GeneratedWorkout(
        createdAt = Instant.now(),
        durationMinutes = old.durationMinutes,
        energyLevel = EnergyLevel.SREDNI,
        status = WorkoutStatus.PLANOWANY,
        items = old.exercises.mapIndexed { index, ex ->
            WorkoutItem(
                workoutId = 0,
                exerciseId = ex.exercise.id.toLongOrNull() ?: 0,
                order = index,
                plannedSets = ex.sets,
                plannedRepetitions = ex.reps.toIntOrNull(),
                plannedDurationSeconds = ex.exercise.durationSeconds.takeIf { it > 0 },
                restSeconds = 60
            )
        }
    )

    /**
     * Items whose exerciseId is not in catalog are dropped, and items keep their list order
     * without sorting by order. The reps text is the planned repetitions, else the planned
     * duration such as "45 s", else empty.
     */
    fun domainToPlan(domain: GeneratedWorkout, catalog: List<DomainExercise>): WorkoutPlan = WorkoutPlan(
        date = domain.createdAt.atZone(ZoneId.systemDefault()).toLocalDate().toString(),
        goal = domain.energyLevel.name,
        level = "",
        equipment = emptySet(),
        durationMinutes = domain.durationMinutes,
        exercises = domain.items.mapNotNull { item ->
            catalog.find { it.id == item.exerciseId }?.let {
                WorkoutExercise(
                    migrateExercise(it),
                    item.plannedSets,
                    item.plannedRepetitions?.toString() ?: item.plannedDurationSeconds?.let { "$it s" } ?: ""
                )
            }
        }
    )
}
