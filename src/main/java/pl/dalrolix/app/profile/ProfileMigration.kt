package pl.dalrolix.app.profile

import pl.dalrolix.app.domain.model.UserProfile
import pl.dalrolix.app.domain.repository.WorkoutRepository

// One-shot migration of the profile from the SharedPreferences-backed ProfileStore
// into the repository.
class ProfileMigration(
    private val legacyStore: ProfileStore,
    private val repository: WorkoutRepository
) {

    suspend fun loadProfile(): UserProfile? {
        // If the repository already has a profile, use it (already migrated).
        repository.getProfile()?.let { return it }

        // Otherwise try legacy SharedPreferences.
        val legacy = legacyStore.load() ?: return null

        // Persist into the repository and wipe legacy prefs so migration never re-runs.
        repository.saveProfile(legacy)
        // Cleared only after saveProfile returns, so a failed save leaves the legacy data in place
        // for the next call to retry.
        legacyStore.clear()
        return legacy
    }
}
