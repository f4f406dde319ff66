/*
 * Builds the app's shared objects in one place for the navigation to use. Kotlin runs property
 * initializers in declaration order, so each object is created after the ones passed to it.
 * workoutRepository and remotePlansStore are shared by several consumers, such as the catalog
 * sync, the migration and the eraser, so they all work on the same instances.
 */
package pl.dalrolix.app.core.di

import android.content.Context
import android.content.pm.ApplicationInfo
import pl.dalrolix.app.R
import pl.dalrolix.app.billing.BillingRepository
import pl.dalrolix.app.data.UserDataEraser
import pl.dalrolix.app.data.local.AppDatabase
import pl.dalrolix.app.data.remote.LocalCatalogSync
import pl.dalrolix.app.data.remote.RemoteCatalogConfig
import pl.dalrolix.app.data.remote.resolveCatalogSyncClient
import pl.dalrolix.app.data.repository.WorkoutRepositoryImpl
import pl.dalrolix.app.domain.repository.WorkoutRepository
import pl.dalrolix.app.plans.RemotePlansStore
import pl.dalrolix.app.profile.ProfileMigration
import pl.dalrolix.app.profile.ProfileStore
import pl.dalrolix.app.settings.SettingsStore
import pl.dalrolix.app.workout.WorkoutStore

/**
 * Creates the app's collaborators once and hands them to the navigation. The catalog's base URL
 * is the catalog_base_url setting; it is used while the app is debuggable, as it is here.
 */
class AppContainer(context: Context) {
    /**
     * The application context lives as long as the process, so the stores built from it do not
     * keep the activity that made the container.
     */
    private val appContext = context.applicationContext

    /**
     * One repository instance backed by the database's workout DAO. The migration, workout store,
     * catalog sync and eraser below all receive it, so it must stay declared above them.
     */
    val workoutRepository: WorkoutRepository = WorkoutRepositoryImpl(AppDatabase.get(appContext).workoutDao())
    val profileStore = ProfileStore(appContext)
    val profileMigration = ProfileMigration(profileStore, workoutRepository)
    val settingsStore = SettingsStore(appContext)
    val workoutStore = WorkoutStore(appContext, workoutRepository)
    internal val remotePlansStore = RemotePlansStore(appContext)
    /**
     * The debug flag is the FLAG_DEBUGGABLE bit of applicationInfo.flags, tested with a bitwise
     * and. remotePlansStore is passed in, so the sync writes to the same plans store the rest of
     * the app reads.
     */
    val localCatalogSync = LocalCatalogSync(
        client = resolveCatalogSyncClient(
            isDebug = appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
            debugBaseUrl = appContext.getString(R.string.catalog_base_url),
            productionConfig = RemoteCatalogConfig(baseUrl = "", accessToken = ""),
        ),
        repository = workoutRepository,
        plansStore = remotePlansStore,
    )
    /**
     * The eraser receives the repository and the profile, settings and plans stores, which are the
     * stores it can clear.
     */
    val userDataEraser = UserDataEraser(appContext, workoutRepository, profileStore, settingsStore, remotePlansStore)
    val billingRepository = BillingRepository()
}
