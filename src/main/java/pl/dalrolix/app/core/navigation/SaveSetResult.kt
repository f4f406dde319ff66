package pl.dalrolix.app.core.navigation

import pl.dalrolix.app.workout.WorkoutStore

/**
 * The store's fourth argument is always null here. Only reps and rpe come from the caller.
 */
internal suspend fun saveSetResult(
    store: WorkoutStore,
    exerciseIndex: Int,
    setIndex: Int,
    reps: Int?,
    rpe: Int?,
) = store.saveSetResult(exerciseIndex, setIndex, reps, null, rpe)
