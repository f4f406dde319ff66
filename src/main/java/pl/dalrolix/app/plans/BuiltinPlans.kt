/*
 * Holds a fixed set of ready-made bodyweight training plans. Each plan is built once, when the
 * object initializes, by passing per-day lists of exercise slugs to buildPlan. buildPlan gets one
 * sets-and-reps pair for the goal from setsFor, applies it to every exercise on every day, and
 * marks the plan as built in. all() gathers the six plan values into a new list on each call but
 * reuses the same TrainingPlan instances. PlanDayResolver later matches these slugs against the
 * exercise catalog and drops any entry whose slug is not found.
 */
package pl.dalrolix.app.plans

object BuiltinPlans {

    fun all(): List<TrainingPlan> = listOf(
        siła3dni,
        siła4dniSztanga,
        masa3dni,
        redukcja4dni,
        kondycja3dni,
        zdrowie5dni,
    )

    /**
     * Each inner list is one day and pairs by index with dayNames, so the third list becomes
     * "Piątek — całe ciało". Goal "Siła" gives every exercise 3 sets of "8".
     */
    private val siła3dni = buildPlan(
        id = "builtin-sila-3",
        name = "Siła — 3 dni",
        description = "Prosty plan siłowy na całe ciało. Trzy treningi w tygodniu bez sprzętu.",
        goal = "Siła",
        level = "Początkujący",
        equipment = listOf("Bez sprzętu"),
        dayNames = listOf("Poniedziałek — górna część", "Środa — dolna część", "Piątek — całe ciało"),
        dayExerciseIds = listOf(
            listOf("pompki", "plank", "brzuszki", "deska-boczna"),
            listOf("przysiady", "wykroki", "mostek", "plank"),
            listOf("przysiady", "pompki", "wykroki", "brzuszki", "deska-boczna"),
        ),
    )

    private val siła4dniSztanga = buildPlan(
        id = "builtin-sila-4",
        name = "Siła — 4 dni",
        description = "Rozszerzony plan siłowy na całe ciało. Cztery treningi w tygodniu bez sprzętu.",
        goal = "Siła",
        level = "Średniozaawansowany",
        equipment = listOf("Bez sprzętu"),
        dayNames = listOf("Poniedziałek — góra", "Wtorek — dół", "Czwartek — core", "Piątek — całe ciało"),
        dayExerciseIds = listOf(
            listOf("pompki", "plank", "mountain-climbers"),
            listOf("przysiady", "wykroki", "mostek"),
            listOf("brzuszki", "deska-boczna", "plank"),
            listOf("przysiady", "pompki", "wykroki", "burpees"),
        ),
    )

    private val masa3dni = buildPlan(
        id = "builtin-masa-3",
        name = "Siła — 3 dni (objętość)",
        description = "Plan z większą objętością serii, bez sprzętu. Trzy treningi całego ciała.",
        goal = "Siła",
        level = "Początkujący",
        equipment = listOf("Bez sprzętu"),
        dayNames = listOf("Poniedziałek", "Środa", "Piątek"),
        dayExerciseIds = listOf(
            listOf("przysiady", "pompki", "brzuszki"),
            listOf("wykroki", "pompki", "mostek"),
            listOf("przysiady", "wykroki", "brzuszki", "plank"),
        ),
    )

    /**
     * Goal "Kondycja" makes setsFor return 4 sets of "30 s", so each of the four exercises on
     * every day gets that timed target.
     */
    private val redukcja4dni = buildPlan(
        id = "builtin-redukcja-4",
        name = "Kondycja — 4 dni",
        description = "Intensywny plan spalający kalorie. Cztery treningi w tygodniu.",
        goal = "Kondycja",
        level = "Początkujący",
        equipment = listOf("Bez sprzętu"),
        dayNames = listOf("Poniedziałek", "Wtorek", "Czwartek", "Piątek"),
        dayExerciseIds = listOf(
            listOf("brzuszki", "mountain-climbers", "burpees", "przysiady"),
            listOf("burpees", "skakanka", "mountain-climbers", "plank"),
            listOf("mountain-climbers", "brzuszki", "przysiady", "deska-boczna"),
            listOf("burpees", "mountain-climbers", "skakanka", "wykroki"),
        ),
    )

    private val kondycja3dni = buildPlan(
        id = "builtin-kondycja-3",
        name = "Kondycja — 3 dni",
        description = "Plan wytrzymałościowy i cardio. Trzy treningi w tygodniu.",
        goal = "Kondycja",
        level = "Początkujący",
        equipment = listOf("Bez sprzętu"),
        dayNames = listOf("Poniedziałek", "Środa", "Piątek"),
        dayExerciseIds = listOf(
            listOf("jogging-w-miejscu", "skakanka", "mountain-climbers"),
            listOf("burpees", "jogging-w-miejscu", "deska-boczna"),
            listOf("skakanka", "burpees", "mountain-climbers", "plank"),
        ),
    )

    /**
     * Goal "Zdrowie" matches no explicit branch in setsFor, so it falls to the default of 3 sets
     * of "10".
     */
    private val zdrowie5dni = buildPlan(
        id = "builtin-zdrowie-5",
        name = "Zdrowie — 5 dni",
        description = "Łagodny plan ogólnorozwojowy. Pięć krótkich treningów w tygodniu.",
        goal = "Zdrowie",
        level = "Początkujący",
        equipment = listOf("Bez sprzętu"),
        dayNames = listOf("Pon", "Wt", "Śr", "Czw", "Pt"),
        dayExerciseIds = listOf(
            listOf("deska-boczna", "mostek", "przysiady"),
            listOf("plank", "brzuszki", "wykroki"),
            listOf("mostek", "deska-boczna", "jogging-w-miejscu"),
            listOf("przysiady", "plank", "brzuszki"),
            listOf("jogging-w-miejscu", "mostek", "deska-boczna"),
        ),
    )

    /**
     * Buduje plan z listami ID ćwiczeń per dzień.
     * Serie i powtórzenia są ustawiane domyślnie na podstawie celu planu.
     */
    private fun buildPlan(
        id: String,
        name: String,
        description: String,
        goal: String,
        level: String,
        equipment: List<String>,
        dayNames: List<String>,
        dayExerciseIds: List<List<String>>,
    ): TrainingPlan {
        // There is one pair per plan, so sets and reps never vary by day or by exercise.
        val (sets, reps) = setsFor(goal)
        // dayNames[i] needs at least as many names as there are day lists, or it throws
        // IndexOutOfBoundsException. Surplus names are ignored.
        val days = dayExerciseIds.mapIndexed { i, exerciseIds ->
            PlanDay(
                name = dayNames[i],
                exercises = exerciseIds.map { PlanExercise(it, sets, reps) },
            )
        }
        // isBuiltIn is set to true here, and all six ids passed in share the "builtin-" prefix.
        return TrainingPlan(
            id = id,
            name = name,
            description = description,
            goal = goal,
            level = level,
            equipment = equipment,
            days = days,
            isBuiltIn = true,
        )
    }

    /**
     * The goal string must match exactly, so any other spelling or case falls to the default. reps
     * is a String, so a timed value like "30 s" fits alongside counts. Example:
     * PlanDay.durationMinutes for a Siła day of four exercises, all at its 40-second fallback, is
     * 4 × 3 × 40 = 480 s, which gives 8 + 1 = 9 minutes.
     */
    private fun setsFor(goal: String): Pair<Int, String> =
        when (goal) {
            "Siła" -> 3 to "8"
            "Kondycja" -> 4 to "30 s"
            else -> 3 to "10"
        }
}
