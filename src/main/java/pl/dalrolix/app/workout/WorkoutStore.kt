package pl.dalrolix.app.workout

import org.json.JSONArray
import org.json.JSONObject

/**
 * Duplicate entries collapse into one.
 */
private fun JSONArray.toSet(): Set<String> = buildSet {
    for (index in 0 until length()) add(getString(index))
}

/**
 * Returns null only without "exercises"; malformed JSON or any other missing or mistyped key
 * throws JSONException.
 */
fun parsePlan(json: String): WorkoutPlan? {
    val root = JSONObject(json)
    val array = root.optJSONArray("exercises") ?: return null
    val exercises = List(array.length()) { index ->
        val item = array.getJSONObject(index)
        val exercise = Exercise(item.getString("id"), item.getString("name"), item.getString("description"), item.getString("muscleGroup"), item.getString("goal"), item.getString("equipment"), item.getInt("durationSeconds"))
        WorkoutExercise(exercise, item.getInt("sets"), item.getString("reps"))
    }
    return WorkoutPlan(
        date = root.getString("date"),
        goal = root.getString("goal"),
        level = root.getString("level"),
        durationMinutes = root.getInt("durationMinutes"),
        equipment = root.getJSONArray("equipment").toSet(),
        exercises = exercises
    )
}
