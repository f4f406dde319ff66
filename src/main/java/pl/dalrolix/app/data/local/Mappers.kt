/*
 * Converts between Room entity classes and domain models in both directions, with one extension
 * function per direction for each pair. Most are field-for-field copies. The two exceptions are
 * the exercise rep range, stored as two nullable columns, and generated workouts. The domain
 * workout carries its items, while storage splits them into a parent row plus item rows linked by
 * generatedWorkoutId. Reading goes through GeneratedWorkoutWithItems, so item rows reach the
 * domain only when they are fetched with their parent.
 */
package pl.dalrolix.app.data.local

import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.domain.model.GeneratedWorkout
import pl.dalrolix.app.domain.model.ProgressionProgress
import pl.dalrolix.app.domain.model.SetResult
import pl.dalrolix.app.domain.model.TrainingSummary
import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.domain.model.WorkoutItem
import pl.dalrolix.app.domain.model.WorkoutSession

/**
 * Field-for-field copy of the profile; keep it in step with toEntity below so a load followed by a
 * save keeps every column.
 */
fun UserProfileEntity.toDomain(): UserProfile =
    UserProfile(
        id = id,
        goal = goal,
        experienceLevel = experienceLevel,
        availableEquipment = availableEquipment,
        defaultRestSeconds = defaultRestSeconds,
        weightUnit = weightUnit,
        onboardingCompleted = onboardingCompleted,
        targetSkill = targetSkill,
        displayName = displayName,
        weeklyGoal = weeklyGoal,
    )

/**
 * Inverse of the mapping above, used when writing; id is carried over unchanged, so the written
 * row keeps the same key.
 */
fun UserProfile.toEntity(): UserProfileEntity =
    UserProfileEntity(
        id = id,
        goal = goal,
        experienceLevel = experienceLevel,
        availableEquipment = availableEquipment,
        defaultRestSeconds = defaultRestSeconds,
        weightUnit = weightUnit,
        onboardingCompleted = onboardingCompleted,
        targetSkill = targetSkill,
        displayName = displayName,
        weeklyGoal = weeklyGoal,
    )

/**
 * Copies a progression row to the domain model; progressionSlug is the table key.
 */
fun ProgressionProgressEntity.toDomain(): ProgressionProgress =
    ProgressionProgress(
        progressionSlug = progressionSlug,
        stepIndex = stepIndex,
        successfulSessions = successfulSessions,
        updatedAt = updatedAt,
    )

/**
 * Inverse of the above; updatedAt is copied as given and not stamped here, so callers must set it
 * before saving.
 */
fun ProgressionProgress.toEntity(): ProgressionProgressEntity =
    ProgressionProgressEntity(
        progressionSlug = progressionSlug,
        stepIndex = stepIndex,
        successfulSessions = successfulSessions,
        updatedAt = updatedAt,
    )

/**
 * Rebuilds the rep range from two nullable columns. With no min the range is null, whatever max
 * holds. Min 8 with max 12 gives 8..12. Min 8 with no max falls back to max = min and gives 8..8.
 */
fun ExerciseEntity.toDomain(): Exercise =
    Exercise(
        id = id,
        slug = slug,
        name = name,
        movementPattern = movementPattern,
        equipment = equipment,
        difficulty = difficulty,
        instructions = instructions,
        isTimed = isTimed,
        defaultRepRange = defaultRepMin?.let { min -> min..(defaultRepMax ?: min) },
        defaultDurationSeconds = defaultDurationSeconds,
        isUnilateral = isUnilateral,
        videoUrl = videoUrl,
    )

/**
 * Splits the range into first and last, and a null range stores two nulls. A range of 8..8 stores
 * min 8 and max 8, so a row read with a missing max is saved back with max filled in.
 */
fun Exercise.toEntity(): ExerciseEntity =
    ExerciseEntity(
        id = id,
        slug = slug,
        name = name,
        movementPattern = movementPattern,
        equipment = equipment,
        difficulty = difficulty,
        instructions = instructions,
        isTimed = isTimed,
        defaultRepMin = defaultRepRange?.first,
        defaultRepMax = defaultRepRange?.last,
        defaultDurationSeconds = defaultDurationSeconds,
        isUnilateral = isUnilateral,
        videoUrl = videoUrl,
    )

/**
 * Flattens the Room relation into one domain workout. Each item gets workout.id passed down as its
 * workoutId rather than read from the item row. Item order follows the list Room returns, and
 * nothing here sorts by the order field.
 */
fun GeneratedWorkoutWithItems.toDomain(): GeneratedWorkout =
    GeneratedWorkout(
        id = workout.id,
        createdAt = workout.createdAt,
        durationMinutes = workout.durationMinutes,
        energyLevel = workout.energyLevel,
        status = workout.status,
        items = items.map { it.toDomain(workout.id) },
    )

/**
 * Takes the parent id as a parameter, so the entity's own generatedWorkoutId is not read here.
 */
fun WorkoutItemEntity.toDomain(workoutId: Long): WorkoutItem =
    WorkoutItem(
        id = id,
        workoutId = workoutId,
        exerciseId = exerciseId,
        order = order,
        plannedSets = plannedSets,
        plannedRepetitions = plannedRepetitions,
        plannedDurationSeconds = plannedDurationSeconds,
        restSeconds = restSeconds,
    )

/**
 * Maps only the workout header and leaves the items out, so saving a full workout also needs
 * WorkoutItem.toEntity for each item.
 */
fun GeneratedWorkout.toWorkoutEntity(): GeneratedWorkoutEntity =
    GeneratedWorkoutEntity(
        id = id,
        createdAt = createdAt,
        durationMinutes = durationMinutes,
        energyLevel = energyLevel,
        status = status,
    )

/**
 * Writes the domain workoutId into the generatedWorkoutId column, the one
 * GeneratedWorkoutWithItems joins on. An item holding the wrong workoutId will not load under its
 * workout.
 */
fun WorkoutItem.toEntity(): WorkoutItemEntity =
    WorkoutItemEntity(
        id = id,
        generatedWorkoutId = workoutId,
        exerciseId = exerciseId,
        order = order,
        plannedSets = plannedSets,
        plannedRepetitions = plannedRepetitions,
        plannedDurationSeconds = plannedDurationSeconds,
        restSeconds = restSeconds,
    )

/**
 * Field-for-field copy of one logged set; SetResult.toEntity below is its inverse.
 */
fun SetResultEntity.toDomain(): SetResult =
    SetResult(
        id = id,
        workoutItemId = workoutItemId,
        setNumber = setNumber,
        repetitions = repetitions,
        weight = weight,
        durationSeconds = durationSeconds,
        completedAt = completedAt,
    )

fun SetResult.toEntity(): SetResultEntity =
    SetResultEntity(
        id = id,
        workoutItemId = workoutItemId,
        setNumber = setNumber,
        repetitions = repetitions,
        weight = weight,
        durationSeconds = durationSeconds,
        completedAt = completedAt,
    )

/**
 * Session state is copied as stored; remainingRestSeconds and restEndsAt are not checked against
 * the current time.
 */
fun WorkoutSessionEntity.toDomain(): WorkoutSession =
    WorkoutSession(
        workoutId = workoutId,
        isPaused = isPaused,
        remainingRestSeconds = remainingRestSeconds,
        restEndsAt = restEndsAt,
    )

/**
 * Inverse of the above; the session is identified by workoutId and has no separate id field in
 * this mapping.
 */
fun WorkoutSession.toEntity(): WorkoutSessionEntity =
    WorkoutSessionEntity(
        workoutId = workoutId,
        isPaused = isPaused,
        remainingRestSeconds = remainingRestSeconds,
        restEndsAt = restEndsAt,
    )

/**
 * Copies the stored totals such as setCount and totalVolumeKg; nothing is recalculated here from
 * set results.
 */
fun TrainingSummaryEntity.toDomain(): TrainingSummary =
    TrainingSummary(
        id = id,
        workoutId = workoutId,
        completedAt = completedAt,
        durationSeconds = durationSeconds,
        difficultyRating = difficultyRating,
        energyAfter = energyAfter,
        note = note,
        exerciseCount = exerciseCount,
        setCount = setCount,
        repetitionCount = repetitionCount,
        totalVolumeKg = totalVolumeKg,
        goal = goal,
    )

/**
 * Inverse of the above; the totals are written exactly as the caller computed them.
 */
fun TrainingSummary.toEntity(): TrainingSummaryEntity =
    TrainingSummaryEntity(
        id = id,
        workoutId = workoutId,
        completedAt = completedAt,
        durationSeconds = durationSeconds,
        difficultyRating = difficultyRating,
        energyAfter = energyAfter,
        note = note,
        exerciseCount = exerciseCount,
        setCount = setCount,
        repetitionCount = repetitionCount,
        totalVolumeKg = totalVolumeKg,
        goal = goal,
    )
