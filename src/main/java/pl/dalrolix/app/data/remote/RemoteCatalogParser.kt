/*
 * Turns a JSON catalog body into RemoteExercise values, dropping each incomplete or malformed
 * entry instead of failing the whole list. parse walks the "exercises" array and hands each
 * element to parseExercise, which reads fields, maps names onto domain enums and enforces the
 * timed-versus-rep rules. Private extensions give null-returning reads for ints, strings and
 * equipment.
 */
package pl.dalrolix.app.data.remote

import org.json.JSONArray
import org.json.JSONObject
import pl.dalrolix.app.domain.model.Equipment
import pl.dalrolix.app.domain.model.ExperienceLevel
import pl.dalrolix.app.domain.model.MovementPattern

object RemoteCatalogParser {
    fun parse(body: String): List<RemoteExercise> {
        val root = JSONObject(body)
        // A missing "exercises" key yields an empty list, while a body that is not a JSON object
        // makes JSONObject throw.
        val array = root.optJSONArray("exercises") ?: JSONArray()
        return buildList {
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index)
                parseExercise(item)?.let(::add)
            }
        }
    }

    private fun parseExercise(json: JSONObject?): RemoteExercise? {
        json ?: return null

        val slug = json.optString("slug")
        val name = json.optString("name")
        val instructions = json.optString("instructions")
        // Enum names must match exactly, case included, and missing keys read as empty and map to
        // null.
        val movementPattern = enumValueOrNull<MovementPattern>(json.optString("muscle_group"))
        val difficulty = enumValueOrNull<ExperienceLevel>(json.optString("difficulty"))
        // Unknown equipment names are dropped, so an entry with none recognised is rejected below.
        val equipment = json.optJSONArray("equipment")?.toEquipment().orEmpty()

        if (slug.isBlank() || name.isBlank() || instructions.isBlank() || movementPattern == null || difficulty == null || equipment.isEmpty()) {
            return null
        }

        val isTimed = json.optBoolean("is_timed", false)
        val defaultRepMin = json.optIntOrNull("default_rep_min")
        val defaultRepMax = json.optIntOrNull("default_rep_max")
        val defaultDurationSeconds = json.optIntOrNull("default_duration_seconds")

        // Timed exercises need a duration; rep-based ones need a valid min..max range.
        if (isTimed && defaultDurationSeconds == null) return null
        if (!isTimed && (defaultRepMin == null || defaultRepMax == null || defaultRepMax < defaultRepMin)) return null

        return RemoteExercise(
            slug = slug,
            name = name,
            movementPattern = movementPattern,
            equipment = equipment,
            difficulty = difficulty,
            instructions = instructions,
            isTimed = isTimed,
            defaultRepRange = if (isTimed) null else defaultRepMin!!..defaultRepMax!!,
            defaultDurationSeconds = if (isTimed) defaultDurationSeconds else null,
            isUnilateral = json.optBoolean("is_unilateral", false),
            videoUrl = json.optStringOrNull("video_url")
        )
    }

    private fun JSONArray.toEquipment(): Set<Equipment> = buildSet {
        for (index in 0 until length()) {
            enumValueOrNull<Equipment>(optString(index))?.let(::add)
        }
    }

    private fun JSONObject.optIntOrNull(name: String): Int? {
        if (isNull(name) || !has(name)) return null
        // Zero, negative or non-numeric values also become null, so a duration of 0 rejects a
        // timed exercise.
        return optInt(name).takeIf { it > 0 }
    }

    private fun JSONObject.optStringOrNull(name: String): String? {
        if (isNull(name) || !has(name)) return null
        return optString(name).takeIf { it.isNotBlank() }
    }

    private inline fun <reified T : Enum<T>> enumValueOrNull(value: String): T? =
        enumValues<T>().firstOrNull { it.name == value }
}
