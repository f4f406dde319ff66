/*
 * Maps goal, skill, level and equipment enum values to Polish display strings. Each mapping is a
 * when expression over every constant without an else, so adding an enum constant stops
 * compilation until it gets a label here.
 */
package pl.dalrolix.app.workout

import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.TargetSkill
import pl.dalrolix.app.domain.model.TrainingGoal

/**
 * Polskie nazwy wartości enumów produktu.
 */
fun goalLabel(goal: TrainingGoal): String = when (goal) {
    TrainingGoal.SILA -> "Siła"
    TrainingGoal.UMIEJETNOSCI -> "Umiejętności"
    TrainingGoal.KONDYCJA -> "Kondycja"
    TrainingGoal.MOBILNOSC -> "Mobilność"
    TrainingGoal.ZDROWIE -> "Zdrowie"
}

/**
 * TargetSkill.KONDYCJA is a different enum from TrainingGoal.KONDYCJA and is shown as "Kondycja i
 * spalanie".
 */
fun skillLabel(skill: TargetSkill): String = when (skill) {
    TargetSkill.PIERWSZA_POMPKA -> "Pierwsza pompka"
    TargetSkill.PIERWSZE_PODCIAGNIECIE -> "Pierwsze podciągnięcie"
    TargetSkill.PISTOL_SQUAT -> "Pistol squat"
    TargetSkill.STANIE_NA_REKACH -> "Stanie na rękach"
    TargetSkill.L_SIT -> "L-sit"
    TargetSkill.MUSCLE_UP -> "Muscle-up"
    TargetSkill.FRONT_LEVER -> "Front lever"
    TargetSkill.PLANCHE -> "Planche"
    TargetSkill.PELNY_MOSTEK -> "Pełny mostek"
    TargetSkill.KONDYCJA -> "Kondycja i spalanie"
    TargetSkill.OGOLNA_SPRAWNOSC -> "Ogólna sprawność"
}

fun levelLabel(level: ExperienceLevel): String = when (level) {
    ExperienceLevel.POCZATKUJACY -> "Początkujący"
    ExperienceLevel.SREDNIOZAAWANSOWANY -> "Średniozaawansowany"
    ExperienceLevel.ZAAWANSOWANY -> "Zaawansowany"
}

fun equipmentLabel(equipment: Equipment): String = when (equipment) {
    // BRAK, which the generator's candidate filter accepts for every profile, is shown as no
    // equipment.
    Equipment.BRAK -> "Bez sprzętu"
    Equipment.DRAZEK -> "Drążek"
    Equipment.PORECZE -> "Poręcze"
    Equipment.GUMY -> "Gumy"
    Equipment.KOLKA -> "Kółka gimnastyczne"
    Equipment.SCIANA -> "Ściana"
    Equipment.PODWYZSZENIE -> "Podwyższenie (krzesło/schodek)"
}
