package pl.dalrolix.app.jobs

import org.junit.Test

/** J13: the offer shows; the billing stand-in answers unpaid, so nothing unlocks; back returns. */
class PremiumJobTest : AppJobTest() {
    @Test
    fun purchaseStaysUnpaid() {
        onboard("Marek")
        tab("Profil")
        tap("★ Trening dzisiaj Premium")
        waitFor("Premium jest zablokowane.")
        tap("Kup Premium")
        waitFor("Zakup nie powiódł się. Premium pozostaje zablokowane.")
        tap("Wróć")
        waitFor("Przeładuj plany")
    }
}
