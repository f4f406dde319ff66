package pl.dalrolix.app.plans

import java.time.LocalDate
import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.workout.WorkoutExercise
import pl.dalrolix.app.workout.WorkoutMigrator
import pl.dalrolix.app.workout.WorkoutPlan

/**
 * Zamienia dzień planu treningowego na obiekt [WorkoutPlan] gotowy do uruchomienia.
 *
 * Dopasowuje ćwiczenia po slug z katalogu i tworzy [WorkoutExercise]
 * z predefiniowanymi seriami i powtórzeniami.
 */
object PlanDayResolver {

    fun toWorkoutPlan(
        plan: TrainingPlan,
        day: PlanDay,
        catalog: List<Exercise>,
        date: LocalDate = LocalDate.now(),
    ): WorkoutPlan {
        // A slug that isn't in the catalog is skipped, so the workout can have fewer exercises
        // than the day.
        val exercises = day.exercises.mapNotNull { planEx ->
            val dbExercise = catalog.find { it.slug == planEx.exerciseId }
                ?: return@mapNotNull null
            val def = WorkoutMigrator.migrateExercise(dbExercise)
            WorkoutExercise(
                exercise = def,
                sets = planEx.sets,
                reps = planEx.reps,
            )
        }
        // durationMinutes still counts every plan exercise, including skipped ones; the date is
        // stored as ISO yyyy-MM-dd text.
        return WorkoutPlan(
            date = date.toString(),
            goal = plan.goal,
            level = plan.level,
            equipment = plan.equipment.toSet(),
            durationMinutes = day.durationMinutes,
            exercises = exercises,
        )
    }
}
