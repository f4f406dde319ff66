/*
 * Ties each target skill to the training goal it serves, exposed through the goal property.
 */
package pl.dalrolix.app.domain.model

/**
 * Cel-umiejętność użytkownika; każdy niesie ze sobą cel treningowy `goal`.
 */
enum class TargetSkill(val goal: TrainingGoal) {
    /**
     * Three skills map to SILA and five to UMIEJETNOSCI; each remaining goal has exactly one
     * skill.
     */
    PIERWSZA_POMPKA(TrainingGoal.SILA),
    PIERWSZE_PODCIAGNIECIE(TrainingGoal.SILA),
    PISTOL_SQUAT(TrainingGoal.SILA),
    STANIE_NA_REKACH(TrainingGoal.UMIEJETNOSCI),
    L_SIT(TrainingGoal.UMIEJETNOSCI),
    MUSCLE_UP(TrainingGoal.UMIEJETNOSCI),
    FRONT_LEVER(TrainingGoal.UMIEJETNOSCI),
    PLANCHE(TrainingGoal.UMIEJETNOSCI),
    PELNY_MOSTEK(TrainingGoal.MOBILNOSC),
    /**
     * The enum constant KONDYCJA here and TrainingGoal.KONDYCJA belong to different enums.
     */
    KONDYCJA(TrainingGoal.KONDYCJA),
    OGOLNA_SPRAWNOSC(TrainingGoal.ZDROWIE),
}
