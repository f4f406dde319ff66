/*
 * Defines the app's Room database over eight entity tables at schema version 8, with one lazily
 * built instance per process. get() builds the database once from the application context under a
 * lock and registers every step migration, so an installed file at any version from 1 to 7 is
 * upgraded step by step to 8. Each migration runs raw SQL that must leave the tables matching what
 * the entities declare, because Room checks the schema after migrating.
 */
package pl.dalrolix.app.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Raising the version needs a Migration from the previous number registered in get(); without a
 * path, Room throws when it opens an older file.
 */
@Database(
    entities = [
        GeneratedWorkoutEntity::class, ExerciseEntity::class, WorkoutItemEntity::class,
        WorkoutSessionEntity::class, TrainingSummaryEntity::class, SetResultEntity::class,
        ProgressionProgressEntity::class,
        UserProfileEntity::class
    ],
    version = 8, exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun workoutDao(): WorkoutDao

    companion object {
        private const val DB_NAME = "trening_dzisiaj.db"

        /**
         * Volatile so a thread that reads a non-null instance outside the lock sees the fully
         * built database.
         */
        @Volatile private var instance: AppDatabase? = null

        /**
         * Double-checked: once set, the fast path skips the lock, and the second null check inside
         * the lock stops two racing threads from each building a database.
         */
        fun get(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                .addMigrations(
                    MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                    MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8
                )
                .build().also { instance = it }
        }

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // workoutId is both the key and a reference to generated_workouts, so each workout
                // has at most one session row and deleting a workout removes its session.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `workout_sessions` (
                        `workoutId` INTEGER NOT NULL,
                        `isPaused` INTEGER NOT NULL,
                        `remainingRestSeconds` INTEGER NOT NULL,
                        `restEndsAt` INTEGER,
                        PRIMARY KEY(`workoutId`),
                        FOREIGN KEY(`workoutId`) REFERENCES `generated_workouts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
                    )
                    """.trimIndent()
                )
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a default to add a NOT NULL column, so existing summaries get zero
                // counts, zero volume and an empty goal.
                database.execSQL("ALTER TABLE `training_summaries` ADD COLUMN `exerciseCount` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `training_summaries` ADD COLUMN `setCount` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `training_summaries` ADD COLUMN `repetitionCount` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `training_summaries` ADD COLUMN `totalVolumeKg` REAL NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `training_summaries` ADD COLUMN `goal` TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            // Position matters: index 0 is written to id 1 and index 21 to id 22.
            private val seedSlugs = listOf(
                "przysiady", "pompki", "wykroki", "plank", "brzuszki", "mountain-climbers", "burpees",
                "skakanka", "jogging-w-miejscu", "deska-boczna", "mostek", "przysiady-z-hantlami",
                "wyciskanie-hantli", "wioslowanie-hantlami", "uginanie-z-hantlami", "martwy-ciag-z-gumą",
                "przyciaganie-gumy", "wykroki-z-sztanga", "martwy-ciag", "wyciskanie-na-lawce",
                "przysiad-na-maszynie", "przyciaganie-do-brzochna-maszynie"
            )

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `exercises` ADD COLUMN `slug` TEXT NOT NULL DEFAULT ''")
                // Seeded exercises got ids 1..n in the order of this list
                seedSlugs.forEachIndexed { index, slug ->
                    database.execSQL("UPDATE `exercises` SET `slug` = ? WHERE `id` = ?", arrayOf(slug, (index + 1).toLong()))
                }
                // Rows not matched above would all keep '' and break the unique index on the next
                // line; this gives them distinct values, e.g. id 40 becomes 'legacy-40'.
                database.execSQL("UPDATE `exercises` SET `slug` = 'legacy-' || `id` WHERE `slug` = ''")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_exercises_slug` ON `exercises` (`slug`)")
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every exercise row is removed. The goal update maps any value outside the five
                // listed names to 'SILA', and every profile's equipment is overwritten with
                // 'BRAK'.
                database.execSQL("DELETE FROM `exercises`")
                database.execSQL("UPDATE `user_profile` SET `goal` = 'SILA' WHERE `goal` NOT IN ('SILA','UMIEJETNOSCI','KONDYCJA','MOBILNOSC','ZDROWIE')")
                database.execSQL("UPDATE `user_profile` SET `availableEquipment` = 'BRAK'")
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nullable, so existing profiles get NULL, which stringToSkill reads back as no
                // target skill.
                database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `targetSkill` TEXT")
            }
        }

        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // One row per progression slug, with no foreign key to other tables.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `progression_progress` (
                        `progressionSlug` TEXT NOT NULL,
                        `stepIndex` INTEGER NOT NULL,
                        `successfulSessions` INTEGER NOT NULL,
                        `updatedAt` INTEGER NOT NULL,
                        PRIMARY KEY(`progressionSlug`)
                    )
                    """.trimIndent()
                )
            }
        }

        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing profiles get an empty display name and a weekly goal of 3.
                database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `displayName` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `user_profile` ADD COLUMN `weeklyGoal` INTEGER NOT NULL DEFAULT 3")
            }
        }
    }
}
