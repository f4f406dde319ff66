/*
 * Turns a JSON response body into RemotePlan values, walking plans, then their days, then each
 * day's exercises. At every level an entry that is not an object or fails a check is skipped
 * instead of failing the parse, so a plan whose days all drop out is dropped too. Only malformed
 * JSON in the body makes JSONObject throw.
 */
package pl.dalrolix.app.data.remote

import org.json.JSONArray
import org.json.JSONObject

object RemotePlansParser {
    fun parse(body: String): List<RemotePlan> {
        val data = JSONObject(body)
        // A missing or non-array plans key gives an empty result instead of an error.
        val plans = data.optJSONArray("plans") ?: JSONArray()
        return (0 until plans.length()).mapNotNull { parsePlan(plans.optJSONObject(it)) }
    }

    private fun parsePlan(item: JSONObject?): RemotePlan? {
        if (item == null) return null
        val id = item.optString("id")
        val name = item.optString("name")
        val description = item.optString("description")
        val goal = item.optString("goal")
        val level = item.optString("level")
        val equipment = item.optJSONArray("equipment")?.strings().orEmpty()
        val days = item.optJSONArray("days")?.days().orEmpty()
        // Absent keys read as blank through optString, so these checks also reject missing fields.
        if (id.isBlank() || name.isBlank() || description.isBlank() || goal.isBlank() || level.isBlank() || equipment.isEmpty() || days.isEmpty()) return null
        return RemotePlan(id, name, description, goal, level, equipment, days)
    }

    private fun JSONArray.strings(): List<String> = (0 until length()).mapNotNull { optString(it).takeIf(String::isNotBlank) }

    private fun JSONArray.days(): List<RemotePlanDay> = (0 until length()).mapNotNull { index ->
        val day = optJSONObject(index) ?: return@mapNotNull null
        val name = day.optString("name")
        val exercises = day.optJSONArray("exercises")?.exercises().orEmpty()
        if (name.isBlank() || exercises.isEmpty()) null else RemotePlanDay(name, exercises)
    }

    private fun JSONArray.exercises(): List<RemotePlanExercise> = (0 until length()).mapNotNull { index ->
        val exercise = optJSONObject(index) ?: return@mapNotNull null
        val exerciseId = exercise.optString("exercise_id")
        // Absent or non-numeric sets default to 0, which the 1..20 check below rejects, as it does
        // 25.
        val sets = exercise.optInt("sets", 0)
        val reps = exercise.optString("reps")
        if (exerciseId.isBlank() || sets !in 1..20 || reps.isBlank()) null else RemotePlanExercise(exerciseId, sets, reps)
    }
}
