/*
 * Refreshes local exercises and plans from a single remote catalog payload. refresh fetches the
 * payload through the client and parses exercises from it. Only when that list is non-empty does
 * it write the exercises to both the repository and ExerciseLibrary, then parse plans from the
 * same payload for the plans store. Private extensions map the remote models into domain, workout
 * and plan types, turning known upper-case codes into display labels.
 */
package pl.dalrolix.app.data.remote

import pl.dalrolix.app.domain.model.Exercise as DomainExercise
import pl.dalrolix.app.domain.repository.WorkoutRepository
import pl.dalrolix.app.plans.PlanDay
import pl.dalrolix.app.plans.PlanExercise
import pl.dalrolix.app.plans.RemotePlansStore
import pl.dalrolix.app.plans.TrainingPlan
import pl.dalrolix.app.workout.Exercise
import pl.dalrolix.app.workout.ExerciseLibrary

class LocalCatalogSync(
    private val client: RemoteCatalogClient?,
    private val repository: WorkoutRepository,
    private val plansStore: RemotePlansStore,
) {
    /**
     * Returns false and leaves every store untouched when there is no client, when the fetch
     * throws or gives null, or when parsing throws or finds no exercises; returns true once
     * exercises are replaced.
     */
    suspend fun refresh(): Boolean {
        val apiClient = client ?: return false
        val payload = runCatching { apiClient.fetchPayload() }.getOrNull() ?: return false
        val remoteExercises = runCatching { RemoteCatalogParser.parse(payload) }.getOrDefault(emptyList())
        if (remoteExercises.isEmpty()) return false

        repository.replaceExercises(remoteExercises.map { it.toDomain() })
        ExerciseLibrary.replace(remoteExercises.map { it.toWorkoutExercise() })
        // Stored plans are kept unless the payload brings at least one plan.
        RemotePlansParser.parse(payload).map { it.toDomain() }.takeIf { it.isNotEmpty() }?.let(plansStore::save)
        return true
    }

    private fun RemoteExercise.toDomain(): DomainExercise = DomainExercise(
        slug = slug,
        name = name,
        movementPattern = movementPattern,
        equipment = equipment,
        difficulty = difficulty,
        isTimed = isTimed,
        instructions = instructions,
        defaultRepRange = defaultRepRange,
        defaultDurationSeconds = defaultDurationSeconds,
        isUnilateral = isUnilateral,
        videoUrl = videoUrl,
    )

    /**
     * first() needs a non-empty equipment list and takes only its first entry; a missing duration
     * becomes 40 seconds, and enum names fill the muscle group and goal.
     */
    private fun RemoteExercise.toWorkoutExercise(): Exercise = Exercise(
        id = slug,
        name = name,
        description = instructions,
        muscleGroup = movementPattern.name,
        goal = difficulty.name,
        equipment = equipment.first().name,
        durationSeconds = defaultDurationSeconds ?: 40,
        videoUrl = videoUrl,
    )

    /**
     * Each plan exercise keeps the remote exercise id, sets and reps in order.
     */
    private fun RemotePlan.toDomain(): TrainingPlan = TrainingPlan(
        id = id,
        name = name,
        description = description,
        goal = goal.toLabel(),
        level = level.toLabel(),
        equipment = equipment.map { it.toEquipmentLabel() },
        days = days.map { day ->
            PlanDay(
                name = day.name,
                exercises = day.exercises.map { PlanExercise(it.exerciseId, it.sets, it.reps) },
            )
        },
    )

    /**
     * Unknown codes pass through unchanged, so "SILA" becomes "Siła" but any other text stays as
     * given.
     */
    private fun String.toLabel(): String = when (this) {
        "POCZATKUJACY" -> "Początkujący"
        "SREDNIOZAAWANSOWANY" -> "Średniozaawansowany"
        "MOBILNOSC" -> "Mobilność"
        "UMIEJETNOSCI" -> "Umiejętności"
        "ZAAWANSOWANY" -> "Zaawansowany"
        "SILA" -> "Siła"
        "ZDROWIE" -> "Zdrowie"
        "KONDYCJA" -> "Kondycja"
        else -> this
    }

    /**
     * Follows the same pass-through rule for equipment codes, with "BRAK" mapped to the
     * no-equipment label.
     */
    private fun String.toEquipmentLabel(): String = when (this) {
        "SCIANA" -> "Ściana"
        "PODWYZSZENIE" -> "Podwyższenie"
        "BRAK" -> "Bez sprzętu"
        "GUMY" -> "Gumy"
        "KOLKA" -> "Kółka gimnastyczne"
        "PORECZE" -> "Poręcze"
        "DRAZEK" -> "Drążek"
        else -> this
    }
}
