/*
 * Holds app settings as properties over the private "settings" SharedPreferences file. Each getter
 * reads fresh with a default, and each setter writes its one key through asynchronous apply. Enum
 * settings are stored by name, and unreadable names fall back to a default or are dropped. Rest
 * time and hold multiplier setters clamp their input, and preferred patterns keep at most two
 * entries.
 */
package pl.dalrolix.app.settings

import android.content.Context
import pl.dalrolix.app.domain.model.MovementPattern
import pl.dalrolix.app.ui.theme.AppPalette
import pl.dalrolix.app.workout.NarratorVerbosity

class SettingsStore(context: Context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    var unitsKg: Boolean
        get() = preferences.getBoolean(KEY_UNITS, true)
        set(value) = preferences.edit().putBoolean(KEY_UNITS, value).apply()

    /**
     * Only the setter clamps, e.g. 10 is stored as 15 and 400 as 300; an unset key reads as 60.
     */
    var restSeconds: Int
        get() = preferences.getInt(KEY_REST, 60)
        set(value) = preferences.edit().putInt(KEY_REST, value.coerceIn(15, 300)).apply()

    /**
     * Clamped on write, e.g. 3.0 is stored as 2.0 and 0.2 as 0.5.
     */
    var holdTimeMultiplier: Float
        get() = preferences.getFloat(KEY_HOLD_TIME_MULTIPLIER, 1.0f)
        set(value) = preferences.edit()
            .putFloat(KEY_HOLD_TIME_MULTIPLIER, value.coerceIn(0.5f, 2.0f)).apply()

    /**
     * Stale names are dropped on read; the setter keeps the first two in the given set's iteration
     * order.
     */
    var preferredPatterns: Set<MovementPattern>
        get() = preferences.getStringSet(KEY_PREFERRED_PATTERNS, emptySet()).orEmpty()
            .mapNotNull { name -> runCatching { MovementPattern.valueOf(name) }.getOrNull() }
            .toSet()
        set(value) = preferences.edit().putStringSet(
            KEY_PREFERRED_PATTERNS,
            value.take(2).map { it.name }.toSet()
        ).apply()

    /**
     * A missing or unknown name reads as PELNE.
     */
    var narratorVerbosity: NarratorVerbosity
        get() = preferences.getString(KEY_NARRATOR_VERBOSITY, null)
            ?.let { runCatching { NarratorVerbosity.valueOf(it) }.getOrNull() }
            ?: NarratorVerbosity.PELNE
        set(value) = preferences.edit().putString(KEY_NARRATOR_VERBOSITY, value.name).apply()

    /**
     * A missing or unknown name reads as CLASSIC.
     */
    var appTheme: AppPalette
        get() = preferences.getString(KEY_THEME, null)
            ?.let { runCatching { AppPalette.valueOf(it) }.getOrNull() }
            ?: AppPalette.CLASSIC
        set(value) = preferences.edit().putString(KEY_THEME, value.name).apply()

    /**
     * After clearing, every getter returns its default value.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val KEY_UNITS = "units_kg"
        private const val KEY_REST = "rest_seconds"
        private const val KEY_HOLD_TIME_MULTIPLIER = "hold_time_multiplier"
        private const val KEY_PREFERRED_PATTERNS = "preferred_patterns"
        private const val KEY_NARRATOR_VERBOSITY = "narrator_verbosity"
        private const val KEY_THEME = "app_theme"
    }
}
