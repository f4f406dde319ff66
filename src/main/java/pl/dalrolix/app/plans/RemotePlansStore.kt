/*
 * Persists a list of training plans as one JSON string in a private shared-preferences file and
 * reads it back. save encodes the whole list into a single entry, load decodes that entry, and
 * clear wipes the file. Each write goes through apply, so it is committed asynchronously. Plans,
 * days and exercises use the same keys in both directions; isBuiltIn is never written, so loaded
 * plans get its default of false.
 */
package pl.dalrolix.app.plans

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

class RemotePlansStore(context: Context) {
    private val preferences = context.getSharedPreferences("remote_plans", Context.MODE_PRIVATE)

    /**
     * A missing key gives null, which orEmpty turns into an empty list, so nothing saved yet reads
     * as no plans.
     */
    fun load(): List<TrainingPlan> =
        preferences.getString("payload", null)?.decode().orEmpty()

    fun save(plans: List<TrainingPlan>) {
        // Overwrites any earlier payload as a whole, with no merging with the stored plans.
        preferences.edit().putString("payload", plans.encode()).apply()
    }

    fun clear() {
        // Removes every key in this preferences file, not only the payload.
        preferences.edit().clear().apply()
    }

    private fun List<TrainingPlan>.encode(): String = JSONArray().apply {
        forEach { plan ->
            put(JSONObject().apply {
                put("id", plan.id)
                put("name", plan.name)
                put("description", plan.description)
                put("goal", plan.goal)
                put("level", plan.level)
                // Equipment names are stored as a plain array of strings.
                put("equipment", JSONArray(plan.equipment))
                put("days", JSONArray().apply {
                    plan.days.forEach { day ->
                        put(JSONObject().apply {
                            put("name", day.name)
                            put("exercises", JSONArray().apply {
                                day.exercises.forEach { exercise ->
                                    put(JSONObject().apply {
                                        put("id", exercise.exerciseId)
                                        put("sets", exercise.sets)
                                        // Reps are written as they are and read back with
                                        // optString.
                                        put("reps", exercise.reps)
                                    })
                                }
                            })
                        })
                    }
                })
            })
        }
    }.toString()

    // Incomplete entries are skipped; a malformed payload yields an empty list.
    private fun String.decode(): List<TrainingPlan> = runCatching {
        val array = JSONArray(this)
        buildList {
            for (planIndex in 0 until array.length()) {
                val obj = array.optJSONObject(planIndex) ?: continue
                val daysArray = obj.optJSONArray("days") ?: continue
                val days = buildList {
                    for (dayIndex in 0 until daysArray.length()) {
                        val dayObj = daysArray.optJSONObject(dayIndex) ?: continue
                        val exercisesArray = dayObj.optJSONArray("exercises") ?: continue
                        val exercises = buildList {
                            for (exerciseIndex in 0 until exercisesArray.length()) {
                                val exerciseObj = exercisesArray.optJSONObject(exerciseIndex) ?: continue
                                val exerciseId = exerciseObj.optString("id")
                                val sets = exerciseObj.optInt("sets", 0)
                                val reps = exerciseObj.optString("reps")
                                // Drops the exercise if its id or reps is blank, or if its sets
                                // are missing or not positive; for example, an absent "sets" reads
                                // as 0 and is skipped.
                                if (exerciseId.isBlank() || sets <= 0 || reps.isBlank()) continue
                                add(PlanExercise(exerciseId, sets, reps))
                            }
                        }
                        val dayName = dayObj.optString("name")
                        // A day is kept only if it has a non-blank name and at least one valid
                        // exercise, so a day whose exercises were all dropped disappears as well.
                        if (dayName.isNotBlank() && exercises.isNotEmpty()) add(PlanDay(dayName, exercises))
                    }
                }
                val id = obj.optString("id")
                // A plan is skipped without an id or any surviving day; missing name, description,
                // goal or level become empty strings, and missing equipment becomes an empty list.
                if (id.isNotBlank() && days.isNotEmpty()) {
                    add(TrainingPlan(
                        id = id,
                        name = obj.optString("name"),
                        description = obj.optString("description"),
                        goal = obj.optString("goal"),
                        level = obj.optString("level"),
                        equipment = obj.optJSONArray("equipment")?.let { equipmentArray -> List(equipmentArray.length()) { equipmentArray.optString(it) } }.orEmpty(),
                        days = days
                    ))
                }
            }
        }
    }.getOrDefault(emptyList())
}
