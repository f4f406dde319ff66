package pl.dalrolix.app.core.navigation

import pl.dalrolix.app.workout.WorkoutStore

/**
 * The store's fourth argument, the weight, is always null here. Only reps and durationSeconds come
 * from the caller.
 */
internal suspend fun saveSetResult(
    store: WorkoutStore,
    exerciseIndex: Int,
    setIndex: Int,
    reps: Int?,
    durationSeconds: Int?,
) = store.saveSetResult(exerciseIndex, setIndex, reps, null, durationSeconds)
