// Stand-in for the app store's billing service, which can't be had here: every purchase answers
// unpaid, so Premium stays locked. Only a test may make a purchase go through, by overriding it.
package pl.dalrolix.app.billing

open class BillingRepository {
    /** Asks to buy Premium; true only when the purchase went through. */
    open fun purchasePremium(): Boolean = false
}
