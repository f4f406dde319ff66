/*
 * Room row for table progression_progress, one per progression slug, holding the step index and
 * successful-session count.
 */
package pl.dalrolix.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity(tableName = "progression_progress")
data class ProgressionProgressEntity(
    @PrimaryKey val progressionSlug: String,
    val stepIndex: Int,
    val successfulSessions: Int,
    val updatedAt: Instant,
)
