/*
 * Collects the route strings used to navigate between destinations. The tab routes are taken from
 * AppTab, so the tabs and the navigation graph share one value.
 */
package pl.dalrolix.app.core.navigation

import pl.dalrolix.app.ui.components.AppTab

internal object Routes {
    const val SPLASH = "splash"
    const val ONBOARDING = "onboarding"
    const val PLAN_DETAIL = "plan_detail"
    const val EXERCISE_DETAIL = "exercise_detail"
    const val ACTIVE_WORKOUT = "active_workout"
    const val WORKOUT_SUMMARY = "workout_summary"
    const val PROGRESSION = "progression"
    const val PREMIUM = "premium"
    const val ACHIEVEMENTS = "achievements"

    // Tab destinations reuse the routes declared by AppTab.
    val HOME: String = AppTab.START.route
    val TRAININGS: String = AppTab.TRENINGI.route
    /**
     * PLANS and CALENDAR are plain literals rather than AppTab routes, so their strings are not
     * tied to any tab entry.
     */
    const val PLANS = "plans"
    const val CALENDAR = "calendar"
    val PROGRESS: String = AppTab.POSTEP.route
    val SETTINGS: String = AppTab.PROFIL.route
}
