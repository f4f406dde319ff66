/*
 * Builds the app's fixed exercise catalogue in memory as two lists of Exercise values: eleven base
 * exercises with ids 1 to 11, and thirty-four rungs of progression ladders with ids from 101. The
 * base entries are written out in full. Each rung goes through one private helper, which fixes
 * difficulty to POCZATKUJACY for every rung, marks a rung as timed exactly when seconds are given,
 * and builds its video name as slug plus ".mp4". A slug set is then derived from the rung list
 * alone. None of the base slugs appears among the rungs, so that set tells the two groups apart.
 */
package pl.dalrolix.app.data

import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.Exercise
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.MovementPattern

/**
 * Properties initialise in declaration order, so progressionOnlySlugs must stay below
 * progressionExercises: it reads the finished rung list, and moving it above would map a list not
 * yet built. Rung ids start a new ladder at each multiple of ten (101, 111 up to 181) and rise by
 * one per harder rung, for example 111 hang up to 115 pull-up. Rungs with hasVideo = false get a
 * null videoUrl. These are all of 141-144, 151-153, 161-164, 171-174 and 181-183. If two rungs
 * share a slug, toSet keeps that slug only once.
 */
object SeedData {

    /**
     * Base exercises, ids 1 to 11, all with equipment BRAK. Each entry sets isTimed to match
     * the default it supplies. Time-based entries give defaultDurationSeconds, for example plank
     * with 45. The others give a defaultRepRange, for example przysiady with 8..12. The two must be kept
     * in step by hand here, because unlike stopien nothing derives one from the other. Only
     * wykroki and deska-boczna set isUnilateral = true. Video file names here are written out as
     * ".webm" names rather than built from the slug. They usually match the slug, but not always:
     * burpees points to "burpee.webm". Changing a slug in this list therefore does not change its
     * video.
     */
    val exercises: List<Exercise> = listOf(
        Exercise(
            id = 1, slug = "przysiady", name = "Przysiady",
            movementPattern = MovementPattern.NOGI,
            equipment = setOf(Equipment.BRAK),
            difficulty = ExperienceLevel.POCZATKUJACY,
            instructions = "Stopy na szerokość barków, zginaj kolana i wracaj do pozycji stojącej.",
            isTimed = false, defaultRepRange = 8..12,
            videoUrl = VideoUrls.local("przysiady.webm")
        ),
        Exercise(
            id = 2, slug = "pompki", name = "Pompki",
            movementPattern = MovementPattern.PUSH,
            equipment = setOf(Equipment.BRAK),
            difficulty = ExperienceLevel.POCZATKUJACY,
            instructions = "Ciało w linii prostej, opuszczaj klatkę do podłogi i wracaj w górę.",
            isTimed = false, defaultRepRange = 8..15,
            videoUrl = VideoUrls.local("pompki.webm")
        ),
        Exercise(
            id = 3, slug = "wykroki", name = "Wykroki",
            movementPattern = MovementPattern.NOGI,
            equipment = setOf(Equipment.BRAK),
            difficulty = ExperienceLevel.POCZATKUJACY,
            instructions = "Zrób krok do przodu i zginaj oba kolana, potem zmień nogę.",
            isTimed = false, defaultRepRange = 8..12, isUnilateral = true,
            videoUrl = VideoUrls.local("wykroki.webm")
        ),
        Exercise(
            id = 4, slug = "plank", name = "Plank",
            movementPattern = MovementPattern.CORE,
            equipment = setOf(Equipment.BRAK),
            difficulty = ExperienceLevel.POCZATKUJACY,
            instructions = "Oprzyj się na przedramionach, utrzymaj ciało w linii prostej.",
            isTimed = true, defaultDurationSeconds = 45,
            videoUrl = VideoUrls.local("plank.webm")
        ),
        Exercise(
            id = 5, slug = "brzuszki", name = "Brzuszki",
            movementPattern = MovementPattern.CORE,
            equipment = setOf(Equipment.BRAK),
            difficulty = ExperienceLevel.POCZATKUJACY,
            instructions = "Leżąc na plecach, unieś tułów w kierunku kolan.",
            isTimed = false, defaultRepRange = 10..15,
            videoUrl = VideoUrls.local("brzuszki.webm")
        ),
        Exercise(
            id = 6, slug = "mountain-climbers", name = "Wspinaczka górska",
            movementPattern = MovementPattern.CORE,
            equipment = setOf(Equipment.BRAK),
            difficulty = ExperienceLevel.POCZATKUJACY,
            instructions = "W podporze naprzemiennie przyciągaj kolana do klatki.",
            isTimed = true, defaultDurationSeconds = 40,
            videoUrl = VideoUrls.local("mountain-climbers.webm")
        ),
        Exercise(
            id = 7, slug = "burpees", name = "Burpees",
            movementPattern = MovementPattern.NOGI,
            equipment = setOf(Equipment.BRAK),
            difficulty = ExperienceLevel.POCZATKUJACY,
            instructions = "Przysiad, podpór, wyskok — jedno płynne powtórzenie.",
            isTimed = true, defaultDurationSeconds = 45,
            videoUrl = VideoUrls.local("burpee.webm")
        ),
        Exercise(
            id = 8, slug = "skakanka", name = "Skakanka",
            movementPattern = MovementPattern.NOGI,
            equipment = setOf(Equipment.BRAK),
            difficulty = ExperienceLevel.POCZATKUJACY,
            instructions = "Podskakuj w rytmie, kręcąc skakanką.",
            isTimed = true, defaultDurationSeconds = 60,
            videoUrl = VideoUrls.local("skakanka.webm")
        ),
        Exercise(
            id = 9, slug = "jogging-w-miejscu", name = "Bieg w miejscu",
            movementPattern = MovementPattern.NOGI,
            equipment = setOf(Equipment.BRAK),
            difficulty = ExperienceLevel.POCZATKUJACY,
            instructions = "Podnoś kolana, biegając w miejscu w średnim tempie.",
            isTimed = true, defaultDurationSeconds = 60,
            videoUrl = VideoUrls.local("jogging-w-miejscu.webm")
        ),
        Exercise(
            id = 10, slug = "deska-boczna", name = "Deska boczna",
            movementPattern = MovementPattern.CORE,
            equipment = setOf(Equipment.BRAK),
            difficulty = ExperienceLevel.POCZATKUJACY,
            instructions = "Podeprzyj się na jednym przedramieniu, utrzymaj biodra wysoko.",
            isTimed = true, defaultDurationSeconds = 40, isUnilateral = true,
            videoUrl = VideoUrls.local("deska-boczna.webm")
        ),
        Exercise(
            id = 11, slug = "mostek", name = "Mostek",
            movementPattern = MovementPattern.NOGI,
            equipment = setOf(Equipment.BRAK),
            difficulty = ExperienceLevel.POCZATKUJACY,
            instructions = "Leżąc, wypychaj biodra w górę napinając pośladki.",
            isTimed = false, defaultRepRange = 10..15,
            videoUrl = VideoUrls.local("mostek.webm")
        )
    )

    // Stopnie drabiny postępu.
    val progressionExercises: List<Exercise> = listOf(
        // --- Pchanie ---
        stopien(101, "pompki-o-sciane", "Pompki o ścianę", MovementPattern.PUSH, setOf(Equipment.SCIANA),
            "Stań na wyciągnięcie rąk od ściany, dłonie na wysokości barków. Zbliż klatkę do ściany i odepchnij się.",
            reps = 15..20),
        stopien(102, "pompki-na-podwyzszeniu", "Pompki na podwyższeniu", MovementPattern.PUSH, setOf(Equipment.PODWYZSZENIE),
            "Dłonie na krześle lub schodku, ciało w linii. Im niżej podwyższenie, tym trudniej.",
            reps = 10..15),
        stopien(103, "pompki-na-kolanach", "Pompki na kolanach", MovementPattern.PUSH, setOf(Equipment.BRAK),
            "Kolana na podłodze, biodra w linii z tułowiem. Klatka do podłogi, łokcie pod kątem ok. 45°.",
            reps = 8..12),
        // --- Ciągnięcie ---
        stopien(111, "zwis-na-drazku", "Zwis na drążku", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "Chwyt nachwytem na szerokość barków, barki aktywne (ściągnięte w dół), ciało nieruchome.",
            seconds = 30),
        stopien(112, "sciaganie-lopatek-w-zwisie", "Ściąganie łopatek w zwisie", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "W zwisie ściągaj łopatki w dół i do siebie bez zginania łokci, potem rozluźnij.",
            reps = 8..10),
        stopien(113, "podciaganie-australijskie", "Podciąganie australijskie", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "Drążek na wysokości bioder, ciało pod nim w linii, pięty na ziemi. Klatka do drążka.",
            reps = 8..12),
        stopien(114, "negatywy", "Negatywy", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "Wskocz na drążek z brodą nad nim i opuszczaj się powoli, 3-5 sekund, do pełnego zwisu.",
            reps = 4..6),
        stopien(115, "podciagniecie", "Podciągnięcie", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "Z pełnego zwisu podciągnij brodę nad drążek, bez bujania. Opuszczaj kontrolowanie.",
            reps = 3..5),
        // --- Nogi ---
        stopien(121, "przysiad-bulgarski", "Przysiad bułgarski", MovementPattern.NOGI, setOf(Equipment.PODWYZSZENIE),
            "Tylna stopa na krześle, przednia noga robi przysiad. Kolano nad stopą, tułów prosto.",
            reps = 8..10, unilateral = true),
        stopien(122, "pistol-z-podparciem", "Pistol z podparciem", MovementPattern.NOGI, setOf(Equipment.BRAK),
            "Trzymaj się framugi lub słupka, druga noga wyprostowana przed sobą. Zejdź nisko, wróć.",
            reps = 6..8, unilateral = true),
        stopien(123, "pistol-na-podwyzszeniu", "Pistol na podwyższeniu", MovementPattern.NOGI, setOf(Equipment.PODWYZSZENIE),
            "Stań na krześle, wolna noga zwisa obok. Zejdź, aż udo będzie równoległe, i wróć.",
            reps = 5..6, unilateral = true),
        stopien(124, "pistol-squat", "Pistol squat", MovementPattern.NOGI, setOf(Equipment.BRAK),
            "Pełny przysiad na jednej nodze, druga wyprostowana przed sobą, pięta na ziemi.",
            reps = 3..5, unilateral = true),
        // --- Umiejętności ---
        stopien(131, "pike-na-podwyzszeniu", "Pike na podwyższeniu", MovementPattern.SKILL, setOf(Equipment.PODWYZSZENIE),
            "Stopy na krześle, biodra wysoko nad dłońmi, plecy pionowo. Trzymaj pozycję.",
            seconds = 30),
        stopien(132, "wejscie-po-scianie", "Wejście po ścianie", MovementPattern.SKILL, setOf(Equipment.SCIANA),
            "Z pozycji pompki stopy idą po ścianie w górę, dłonie zbliżają się do ściany. Zejdź kontrolowanie.",
            seconds = 30),
        stopien(133, "stanie-przy-scianie", "Stanie przy ścianie", MovementPattern.SKILL, setOf(Equipment.SCIANA),
            "Klatką do ściany, tylko pięty dotykają ściany, barki nad nadgarstkami, spójrz między dłonie.",
            seconds = 45),
        stopien(134, "stanie-na-rekach", "Stanie na rękach", MovementPattern.SKILL, setOf(Equipment.BRAK),
            "Wolne stanie, ciało w linii, palce dłoni pracują dla równowagi. Schodź zawsze tą samą stroną.",
            seconds = 15),
        // --- L-sit (bez wideo) ---
        stopien(141, "l-sit-stopy-na-ziemi", "L-sit ze stopami na ziemi", MovementPattern.SKILL, setOf(Equipment.PODWYZSZENIE),
            "Dłonie na dwóch podwyższeniach, biodra uniesione, pięty na ziemi. Barki w dół, ramiona proste.",
            seconds = 20, hasVideo = false),
        stopien(142, "l-sit-kolana-do-klatki", "L-sit z kolanami do klatki", MovementPattern.SKILL, setOf(Equipment.PODWYZSZENIE),
            "Ten sam podpór, ale kolana podciągnięte do klatki, stopy nad ziemią. Plecy zaokrąglone, barki nisko.",
            seconds = 15, hasVideo = false),
        stopien(143, "l-sit-jedna-noga", "L-sit z jedną nogą", MovementPattern.SKILL, setOf(Equipment.PODWYZSZENIE),
            "Jedna noga wyprostowana poziomo, druga zgięta przy klatce. Zmieniaj nogę między seriami.",
            seconds = 12, unilateral = true, hasVideo = false),
        stopien(144, "l-sit", "L-sit", MovementPattern.SKILL, setOf(Equipment.PODWYZSZENIE),
            "Obie nogi wyprostowane poziomo, kolana proste, palce stóp naciągnięte. Ramiona proste, barki w dół.",
            seconds = 10, hasVideo = false),
        // --- Pull-up: wysokie → przejście nad drążkiem → muscle-up ---
        stopien(151, "podciagniecie-wysokie", "Podciągnięcie wysokie", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "Podciągnij się tak wysoko, żeby drążek dotknął mostka, nie brody. Bez bujania, łokcie do tyłu.",
            reps = 3..5, hasVideo = false),
        stopien(152, "przejscie-nad-drazkiem", "Przejście nad drążkiem", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "Z podporu na wyprostowanych rękach opuszczaj się powoli przez przejście do zwisu. Ruch odwrotny do muscle-upa.",
            reps = 3..5, hasVideo = false),
        stopien(153, "muscle-up", "Muscle-up", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "Wybicie, przejście łokci nad drążek i wypchnięcie do podporu na prostych rękach. Jeden płynny ruch.",
            reps = 1..3, hasVideo = false),
        // --- Front lever: tuck → otwarty tuck → jedna noga → pełny ---
        stopien(161, "front-lever-tuck", "Front lever w zgięciu", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "W zwisie odchyl się do poziomu z kolanami przy klatce, plecy równoległe do ziemi. Ramiona proste.",
            seconds = 15, hasVideo = false),
        stopien(162, "front-lever-tuck-otwarty", "Front lever w zgięciu otwartym", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "To samo, ale kolana odsunięte od klatki, uda równoległe do ziemi. Biodra nie mogą opaść.",
            seconds = 12, hasVideo = false),
        stopien(163, "front-lever-jedna-noga", "Front lever z jedną nogą", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "Jedna noga wyprostowana w linii ciała, druga zgięta. Zmieniaj nogę między seriami.",
            seconds = 8, unilateral = true, hasVideo = false),
        stopien(164, "front-lever", "Front lever", MovementPattern.PULL, setOf(Equipment.DRAZEK),
            "Całe ciało poziomo pod drążkiem, ramiona proste, biodra w linii z barkami.",
            seconds = 5, hasVideo = false),
        // --- Planche: lean → tuck → otwarty tuck → straddle ---
        stopien(171, "planche-lean", "Wychylenie w podporze", MovementPattern.PUSH, setOf(Equipment.BRAK),
            "Z pozycji deski przenieś barki daleko przed nadgarstki, ramiona proste. Im dalej, tym trudniej.",
            seconds = 20, hasVideo = false),
        stopien(172, "planche-tuck", "Planche w zgięciu", MovementPattern.PUSH, setOf(Equipment.BRAK),
            "Kolana przy klatce, kolana oderwane od ramion, całe ciało na prostych rękach. Barki przed dłońmi.",
            seconds = 15, hasVideo = false),
        stopien(173, "planche-tuck-otwarty", "Planche w zgięciu otwartym", MovementPattern.PUSH, setOf(Equipment.BRAK),
            "Kolana odsunięte od klatki, plecy płaskie, biodra na wysokości barków.",
            seconds = 10, hasVideo = false),
        stopien(174, "planche-straddle", "Planche w rozkroku", MovementPattern.PUSH, setOf(Equipment.BRAK),
            "Nogi wyprostowane i rozłożone szeroko, ciało poziomo na prostych rękach.",
            seconds = 5, hasVideo = false),
        // --- Mostek: mostek na barkach → z podwyższenia → pełny ---
        stopien(181, "mostek-na-barkach", "Mostek na barkach", MovementPattern.MOBILNOSC, setOf(Equipment.BRAK),
            "Leżąc, stopy przy pośladkach, wypchnij biodra maksymalnie w górę i przytrzymaj. Kolana nad stopami.",
            seconds = 30, hasVideo = false),
        stopien(182, "mostek-z-podwyzszenia", "Mostek z podwyższenia", MovementPattern.MOBILNOSC, setOf(Equipment.PODWYZSZENIE),
            "Dłonie na krześle za głową, biodra w górę, klatka otwarta. Im niżej dłonie, tym bliżej pełnego mostka.",
            seconds = 20, hasVideo = false),
        stopien(183, "pelny-mostek", "Pełny mostek", MovementPattern.MOBILNOSC, setOf(Equipment.BRAK),
            "Dłonie i stopy na podłodze, biodra wysoko, ramiona i nogi wyprostowane, głowa swobodnie między ramionami.",
            seconds = 15, hasVideo = false),
    )

    // Wspólny helper dla stopni drabiny; ćwiczenie jest na czas, gdy podano sekundy.
    private fun stopien(
        id: Long, slug: String, name: String,
        pattern: MovementPattern, equipment: Set<Equipment>, instructions: String,
        reps: IntRange? = null, seconds: Int? = null,
        unilateral: Boolean = false, hasVideo: Boolean = true
    ): Exercise = Exercise(
        id = id, slug = slug, name = name,
        movementPattern = pattern,
        equipment = equipment,
        difficulty = ExperienceLevel.POCZATKUJACY,
        instructions = instructions,
        isTimed = seconds != null,
        defaultRepRange = reps,
        defaultDurationSeconds = seconds,
        isUnilateral = unilateral,
        videoUrl = if (hasVideo) VideoUrls.local("$slug.mp4") else null
    )

    // Slugi ćwiczeń-stopni drabiny.
    val progressionOnlySlugs: Set<String> = progressionExercises.map { it.slug }.toSet()
}
