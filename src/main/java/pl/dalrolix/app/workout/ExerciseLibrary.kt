/*
 * Keeps the current list of exercises as a single shared instance, starting from a built-in set of
 * 22 entries. Readers get the list through exercises. replace swaps in a whole new list, and reset
 * brings back the built-in one. Neither call merges, checks or deduplicates entries, so whatever
 * list was last passed in is exactly what every reader sees until the next call.
 */
package pl.dalrolix.app.workout

import pl.dalrolix.app.data.VideoUrls

object ExerciseLibrary {
    /**
     * Built-in entries, passed by position in Exercise's order: id, name, description,
     * muscleGroup, goal, equipment, durationSeconds (between 40 and 60 here), then an optional
     * videoUrl. Seven entries set a local clip and the rest leave videoUrl null. None passes
     * movementPattern, so it stays null for every default entry.
     */
    private val defaults = listOf(
        Exercise("przysiady", "Przysiady", "Stopy na szerokość barków, zginaj kolana i wracaj do pozycji stojącej.", "Nogi", "Siła", "Bez sprzętu", 40, VideoUrls.local("squat.webm")),
        Exercise("pompki", "Pompki", "Ciało w linii prostej, opuszczaj klatkę do podłogi i wracaj w górę.", "Klatka piersiowa", "Siła", "Bez sprzętu", 40),
        Exercise("wykroki", "Wykroki", "Zrób krok do przodu i zginaj oba kolana, potem zmień nogę.", "Nogi", "Siła", "Bez sprzętu", 40, VideoUrls.local("forward-lunge.webm")),
        Exercise("plank", "Plank", "Oprzyj się na przedramionach, utrzymaj ciało w linii prostej.", "Korpus", "Siła", "Bez sprzętu", 45),
        Exercise("brzuszki", "Brzuszki", "Leżąc na plecach, unieś tułów w kierunku kolan.", "Korpus", "Redukcja", "Bez sprzętu", 40, VideoUrls.local("hanging-crunches.webm")),
        Exercise("mountain-climbers", "Wspinaczka górska", "W podporze naprzemiennie przyciągaj kolana do klatki.", "Korpus", "Redukcja", "Bez sprzętu", 40),
        Exercise("burpees", "Burpees", "Przysiad, podpór, wyskok — jedno płynne powtórzenie.", "Całe ciało", "Redukcja", "Bez sprzętu", 45, VideoUrls.local("burpee.webm")),
        Exercise("skakanka", "Skakanka", "Podskakuj w rytmie, kręcąc skakanką.", "Całe ciało", "Kondycja", "Bez sprzętu", 60),
        Exercise("jogging-w-miejscu", "Bieg w miejscu", "Podnoś kolana, biegając w miejscu w średnim tempie.", "Nogi", "Kondycja", "Bez sprzętu", 60),
        Exercise("deska-boczna", "Deska boczna", "Podeprzyj się na jednym przedramieniu, utrzymaj biodra wysoko.", "Korpus", "Zdrowie", "Bez sprzętu", 40),
        Exercise("mostek", "Mostek", "Leżąc, wypychaj biodra w górę napinając pośladki.", "Pośladki", "Zdrowie", "Bez sprzętu", 40),
        Exercise("przysiady-z-hantlami", "Przysiady z hantlami", "Trzymaj hantle przy barkach i wykonuj przysiad.", "Nogi", "Masa mięśniowa", "Hantle", 45),
        Exercise("wyciskanie-hantli", "Wyciskanie hantli", "Leżąc, wypychaj hantle w górę nad klatkę.", "Klatka piersiowa", "Masa mięśniowa", "Hantle", 45),
        Exercise("wioslowanie-hantlami", "Wiosłowanie hantlami", "Pochyl tułów i przyciągaj hantle do biodra.", "Plecy", "Masa mięśniowa", "Hantle", 45, VideoUrls.local("bent-over-row.webm")),
        Exercise("uginanie-z-hantlami", "Uginanie przedramion", "Stojąc, uginaj ręce z hantlami do barków.", "Bicepsy", "Masa mięśniowa", "Hantle", 40),
        Exercise("martwy-ciag-z-gumą", "Martwy ciąg z gumą", "Stań na gumie, chwyć końce i prostuj tułów.", "Plecy", "Siła", "Gumy", 45),
        Exercise("przyciaganie-gumy", "Przyciąganie gumy", "Przymocuj gumę i przyciągaj ją do klatki.", "Plecy", "Siła", "Gumy", 40),
        Exercise("wykroki-z-sztanga", "Wykroki ze sztangą", "Trzymając sztangę na barkach, wykonuj wykroki.", "Nogi", "Siła", "Sztanga", 50),
        Exercise("martwy-ciag", "Martwy ciąg", "Chwyć sztangę i prostując nogi i tułów unieś ciężar.", "Plecy", "Siła", "Sztanga", 50, VideoUrls.local("deadlift.webm")),
        Exercise("wyciskanie-na-lawce", "Wyciskanie sztangi leżąc", "Leżąc na ławce, opuszczaj i wypychaj sztangę.", "Klatka piersiowa", "Siła", "Sztanga", 50, VideoUrls.local("bench-press.webm")),
        Exercise("przysiad-na-maszynie", "Przysiad na maszynie", "Ustaw opór maszyny i wykonuj przysiad.", "Nogi", "Siła", "Maszyny", 45),
        Exercise("przyciaganie-do-brzochna-maszynie", "Przyciąganie linki do brzucha", "Siedząc, przyciągaj uchwyt do pasa.", "Plecy", "Masa mięśniowa", "Maszyny", 45)
    )

    /**
     * Current list: it starts as defaults, and because the setter is private it changes only
     * through replace and reset.
     */
    var exercises: List<Exercise> = defaults
        private set

    /**
     * Stores the given list as it is, keeping the caller's reference, so later changes the caller
     * makes to a mutable list show through. An empty list leaves the library with no exercises
     * until reset.
     */
    fun replace(updated: List<Exercise>) {
        exercises = updated
    }

    /**
     * Points exercises back at the built-in defaults and drops whatever replace stored.
     */
    fun reset() {
        exercises = defaults
    }
}
