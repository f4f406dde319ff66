/*
 * Offers Premium with a back action and a purchase button. The purchase call returns a Boolean
 * right away. True passes control to onFinish. False sets the local failed flag, which switches
 * the status text to a failure message in the error color. Nothing clears the flag, so the message
 * stays while the screen remains composed.
 */
package pl.dalrolix.app.ui.premium

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.dalrolix.app.billing.BillingRepository
import pl.dalrolix.app.ui.components.GradientPrimaryButton

/** The Premium offer; onFinish follows only a purchase that went through. */
@Composable
fun PremiumScreen(
    billing: BillingRepository,
    onBack: () -> Unit,
    onFinish: () -> Unit,
) {
    // This is remembered but not saved, so it starts as false again whenever the screen is
    // composed anew.
    var failed by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp)) {
        TextButton(onClick = onBack) { Text("Wróć") }
        Spacer(Modifier.height(8.dp))
        Text("Premium", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(8.dp))
        Text(
            if (failed) "Zakup nie powiódł się. Premium pozostaje zablokowane." else "Premium jest zablokowane.",
            color = if (failed) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(24.dp))
        GradientPrimaryButton(
            onClick = { if (billing.purchasePremium()) onFinish() else failed = true },
            modifier = Modifier.fillMaxWidth().height(56.dp),
        ) {
            Text("Kup Premium", style = MaterialTheme.typography.labelLarge)
        }
    }
}
