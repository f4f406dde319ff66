/*
 * Builds the fixed catalogue of skill progressions, where each path is an ordered list of steps
 * taken from SeedData exercises by slug. Each step pairs an exercise's name and instructions with
 * an AdvanceCriterion built by the reps or seconds helper. The step lookups run when the object is
 * first initialised, so a slug missing from both exercise lists makes that first access throw. The
 * all list gathers the eleven paths in a fixed order. forSkill and bySlug search that list from
 * the start and return the first match, or null.
 */
package pl.dalrolix.app.data

import pl.dalrolix.app.domain.model.AdvanceCriterion
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.domain.model.Progression
import pl.dalrolix.app.domain.model.ProgressionStep
import pl.dalrolix.app.domain.model.TargetSkill

/**
 * Seed ścieżek progresji.
 *
 * Każdy krok niesie jawne AdvanceCriterion. Domyślne kryterium to 2 sesje,
 * wybrane końcowe kroki ścieżek wymagają 3 sesji.
 */
object ProgressionSeed {

    /**
     * Builds a repetition criterion: reps(3, 20) yields sets = 3, repetitions = 20 and
     * successfulSessions = 2, while reps(3, 12, sessions = 3) raises only the session count.
     */
    private fun reps(sets: Int, reps: Int, sessions: Int = 2) =
        AdvanceCriterion(sets = sets, repetitions = reps, successfulSessions = sessions)

    /**
     * Hold-based variant that sets seconds instead of repetitions, with the same default of 2
     * sessions.
     */
    private fun seconds(sets: Int, seconds: Int, sessions: Int = 2) =
        AdvanceCriterion(sets = sets, seconds = seconds, successfulSessions = sessions)

    /** Krok z ćwiczenia o danym slugu z SeedData; brak sluga rzuca NoSuchElementException. */
    private fun step(slug: String, criterion: AdvanceCriterion): ProgressionStep {
        // Searches SeedData.exercises before progressionExercises, so a slug present in both
        // resolves to the entry in the main list; a new combined list is built on each call.
        val ex = (SeedData.exercises + SeedData.progressionExercises).first { it.slug == slug }
        // The step keeps the slug alongside the copied name and instructions, which ties it back
        // to its source exercise.
        return ProgressionStep(ex.name, ex.instructions, slug, criterion)
    }

    /**
     * Repetition targets fall 20, 15, 12, 10 across the four steps, and every step keeps the
     * default two sessions.
     */
    val pompki = Progression(
        slug = "pompki",
        name = "Pompki",
        skill = TargetSkill.PIERWSZA_POMPKA,
        movementPattern = MovementPattern.PUSH,
        steps = listOf(
            step("pompki-o-sciane", reps(3, 20)),
            step("pompki-na-podwyzszeniu", reps(3, 15)),
            step("pompki-na-kolanach", reps(3, 12)),
            step("pompki", reps(3, 10)),
        ),
    )

    /**
     * Opens with a timed hang and then switches to repetition criteria, so steps in one path can
     * mix both kinds.
     */
    val podciaganie = Progression(
        slug = "podciaganie",
        name = "Podciąganie",
        skill = TargetSkill.PIERWSZE_PODCIAGNIECIE,
        movementPattern = MovementPattern.PULL,
        steps = listOf(
            step("zwis-na-drazku", seconds(3, 30)),
            step("sciaganie-lopatek-w-zwisie", reps(3, 10)),
            step("podciaganie-australijskie", reps(3, 12)),
            step("negatywy", reps(3, 6)),
            step("podciagniecie", reps(3, 5)),
        ),
    )

    val przysiadNaJednejNodze = Progression(
        slug = "pistol-squat",
        name = "Przysiad na jednej nodze",
        skill = TargetSkill.PISTOL_SQUAT,
        movementPattern = MovementPattern.NOGI,
        steps = listOf(
            step("przysiady", reps(3, 20)),
            step("przysiad-bulgarski", reps(3, 10)),
            step("pistol-z-podparciem", reps(3, 8)),
            step("pistol-na-podwyzszeniu", reps(3, 6)),
            step("pistol-squat", reps(3, 5)),
        ),
    )

    /**
     * Every step here is timed, and only the final hold passes sessions = 3.
     */
    val stanieNaRekach = Progression(
        slug = "stanie-na-rekach",
        name = "Stanie na rękach",
        skill = TargetSkill.STANIE_NA_REKACH,
        movementPattern = MovementPattern.SKILL,
        steps = listOf(
            step("plank", seconds(3, 60)),
            step("pike-na-podwyzszeniu", seconds(3, 30)),
            step("wejscie-po-scianie", seconds(3, 30)),
            step("stanie-przy-scianie", seconds(3, 45)),
            step("stanie-na-rekach", seconds(3, 15, sessions = 3)),
        ),
    )

    val lSit = Progression(
        slug = "l-sit",
        name = "L-sit",
        skill = TargetSkill.L_SIT,
        movementPattern = MovementPattern.SKILL,
        steps = listOf(
            step("plank", seconds(3, 45)),
            step("l-sit-stopy-na-ziemi", seconds(3, 20)),
            step("l-sit-kolana-do-klatki", seconds(3, 15)),
            step("l-sit-jedna-noga", seconds(3, 12)),
            step("l-sit", seconds(3, 10, sessions = 3)),
        ),
    )

    /**
     * Reuses podciagniecie, the last step of podciaganie, but asks for 8 reps instead of 5, so one
     * exercise can carry different criteria in different paths; the final step needs only 1 rep
     * but three sessions.
     */
    val muscleUp = Progression(
        slug = "muscle-up",
        name = "Muscle-up",
        skill = TargetSkill.MUSCLE_UP,
        movementPattern = MovementPattern.PULL,
        steps = listOf(
            step("podciagniecie", reps(3, 8)),
            step("podciagniecie-wysokie", reps(3, 5)),
            step("przejscie-nad-drazkiem", reps(3, 5)),
            step("muscle-up", reps(3, 1, sessions = 3)),
        ),
    )

    val frontLever = Progression(
        slug = "front-lever",
        name = "Front lever",
        skill = TargetSkill.FRONT_LEVER,
        movementPattern = MovementPattern.PULL,
        steps = listOf(
            step("zwis-na-drazku", seconds(3, 45)),
            step("front-lever-tuck", seconds(3, 15)),
            step("front-lever-tuck-otwarty", seconds(3, 12)),
            step("front-lever-jedna-noga", seconds(3, 8)),
            step("front-lever", seconds(3, 5, sessions = 3)),
        ),
    )

    val planche = Progression(
        slug = "planche",
        name = "Planche",
        skill = TargetSkill.PLANCHE,
        movementPattern = MovementPattern.PUSH,
        steps = listOf(
            step("plank", seconds(3, 60)),
            step("planche-lean", seconds(3, 20)),
            step("planche-tuck", seconds(3, 15)),
            step("planche-tuck-otwarty", seconds(3, 10)),
            step("planche-straddle", seconds(3, 5, sessions = 3)),
        ),
    )

    /**
     * Starts with a repetition step and then moves to timed holds.
     */
    val pelnyMostek = Progression(
        slug = "pelny-mostek",
        name = "Pełny mostek",
        skill = TargetSkill.PELNY_MOSTEK,
        movementPattern = MovementPattern.MOBILNOSC,
        steps = listOf(
            step("mostek", reps(3, 15)),
            step("mostek-na-barkach", seconds(3, 30)),
            step("mostek-z-podwyzszenia", seconds(3, 20)),
            step("pelny-mostek", seconds(3, 15, sessions = 3)),
        ),
    )

    /**
     * The three timed steps run 60, 90 and 45 seconds, and the path ends on a repetition step that
     * needs three sessions.
     */
    val kondycja = Progression(
        slug = "kondycja",
        name = "Kondycja",
        skill = TargetSkill.KONDYCJA,
        movementPattern = MovementPattern.NOGI,
        steps = listOf(
            step("jogging-w-miejscu", seconds(3, 60)),
            step("skakanka", seconds(3, 90)),
            step("mountain-climbers", seconds(3, 45)),
            step("burpees", reps(3, 12, sessions = 3)),
        ),
    )

    /**
     * Built entirely from exercises that also appear in the push-up, single-leg squat and pull-up
     * paths, with plank between them.
     */
    val ogolnaSprawnosc = Progression(
        slug = "ogolna-sprawnosc",
        name = "Ogólna sprawność",
        skill = TargetSkill.OGOLNA_SPRAWNOSC,
        movementPattern = MovementPattern.CORE,
        steps = listOf(
            step("przysiady", reps(3, 20)),
            step("plank", seconds(3, 45)),
            step("pompki-na-kolanach", reps(3, 12)),
            step("pompki", reps(3, 10)),
            step("podciaganie-australijskie", reps(3, 10, sessions = 3)),
        ),
    )

    /** Lista wszystkich ścieżek progresji. */
    val all: List<Progression> = listOf(
        pompki, podciaganie, przysiadNaJednejNodze, stanieNaRekach,
        lSit, muscleUp, frontLever, planche, pelnyMostek,
        kondycja, ogolnaSprawnosc,
    )

    /**
     * Every path in all has a distinct skill, so at most one can match; a TargetSkill with no path
     * here returns null.
     */
    fun forSkill(skill: TargetSkill): Progression? = all.firstOrNull { it.skill == skill }

    /** Lookup po slugu ścieżki. */
    fun bySlug(slug: String): Progression? = all.firstOrNull { it.slug == slug }
}
