package pl.dalrolix.app.workout

import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.Exercise

/**
 * Czysty wybór zamiany ćwiczenia w aktywnej sesji.
 *
 * Reguły:
 * - kandydat musi mieć w pełni zgodny wzorzec ruchu z bieżącym ćwiczeniem;
 * - co najmniej jeden element sprzętu kandydata musi być `BRAK` albo należeć do
 *   [availableEquipment];
 * - kandydat nie może już występować w bieżącej sesji ([usedExerciseIds]);
 * - deterministyczna, stabilna kolejność po `id` — bez losowości;
 * - brak kandydata ⇒ `null`.
 */
object ExerciseReplacementSelector {

    /**
     * An exercise with an empty equipment list never qualifies. The current exercise itself can be
     * returned unless its id is in usedExerciseIds. Equal ids keep catalog order because the sort
     * is stable.
     */
    fun select(
        current: Exercise,
        catalog: List<Exercise>,
        availableEquipment: Set<Equipment>,
        usedExerciseIds: Set<Long>,
    ): Exercise? = catalog.asSequence()
        .filter { it.id !in usedExerciseIds }
        .filter { it.movementPattern == current.movementPattern }
        .filter { candidate ->
            candidate.equipment.any { required ->
                required == Equipment.BRAK || required in availableEquipment
            }
        }
        .sortedBy { it.id }
        .firstOrNull()
}
