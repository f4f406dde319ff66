/*
 * Shows the premium screen with the billing repository passed straight through, and pops the back
 * stack when the user goes back.
 */
package pl.dalrolix.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import pl.dalrolix.app.billing.BillingRepository
import pl.dalrolix.app.ui.premium.PremiumScreen

// Premium screen; finishing it does nothing here.
internal class PremiumDestination(
    private val billing: BillingRepository,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back and finish are separate callbacks, so finishing leaves this entry on the back
        // stack.
        PremiumScreen(
            billing = billing,
            onBack = { navController.popBackStack() },
            onFinish = {},
        )
    }
}
