/*
 * Robolectric tests for the home screen's billing: connecting with and without a bindable billing
 * service, restoring purchases, handling a purchase update, the store button's buy request, and a
 * purchase flow on an unconnected client. Each test opens the home screen by saving a native
 * language, launching and posting RefreshEvent. It then waits on toasts, preferences or logs.
 */
package com.fendavo

import android.content.ComponentName
import android.content.IntentFilter
import android.os.Binder
import app.purchase.LearningLangFragment
import events.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import com.android.billingclient.api.PurchaseHistoryRecord
import prefs.AppPrefs

@RunWith(RobolectricTestRunner::class)
class BillingTest : AppTest() {
    /**
     * Goes through the client's f field, cast to g.f_2, to its a list; the tests compare the last
     * element's a.
     */
    private val failures get() = ((screen as LearningLangFragment).billingClient!!.f as g.f_2).a

    /** Installs a Play Store billing service that the billing client can bind. */
    private fun bindPlayStore() {
        val app = RuntimeEnvironment.getApplication()
        val service = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        // Registering the service and its BIND filter lets an intent for that action resolve, and
        // the bind then returns a plain Binder.
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager)
            .addIntentFilterForService(service, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        shadowOf(app).setComponentNameAndServiceForBindService(service, Binder())
    }

    private fun openHome(): LearningLangFragment {
        // commit writes synchronously, so the value is stored before launch.
        AppPrefs.getPrefs().edit().putInt("native_lang", 0).commit()
        launch()
        EventBus.getDefault().post(RefreshEvent())
        // Runs the posted work so that screen holds the home fragment.
        idle()
        return screen as LearningLangFragment
    }

    /** Lets the billing client's background requests answer on the main thread. */
    private fun awaitToast(text: String) {
        // Makes up to 100 rounds of about 20 ms before the final assert reports the latest toast.
        repeat(100) {
            idle()
            if (ShadowToast.getTextOfLatestToast() == text) return
            Thread.sleep(20)
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutPlayStoreConnectionIsUnavailable() {
        openHome()
        // With no service bound, the connection fails during the open, and its message is already
        // toasted.
        assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast())
        assertEquals(41, failures.last().a)
    }

    @Test
    fun restoreWithNothingOwned() {
        bindPlayStore()
        openHome()
        awaitToast("Nothing to restore.")
        assertFalse(AppPrefs.getPrefs().getBoolean("all_lessons_unlocked", false))
    }

    @Test
    fun restoreOwnedProductUnlocksLessons() {
        // Marks the product as owned before launch, so the restore finds it.
        y0.b_2.owned.add("phone_hhfrench_lesson_all")
        bindPlayStore()
        openHome()
        repeat(100) {
            idle()
            if (AppPrefs.getPrefs().getBoolean("all_lessons_unlocked", false)) return
            Thread.sleep(20)
        }
        assertTrue(AppPrefs.getPrefs().getBoolean("all_lessons_unlocked", false))
    }

    @Test
    fun purchasedUpdateUnlocksAndAcknowledges() {
        bindPlayStore()
        val home = openHome()
        awaitToast("Nothing to restore.")
        // Feeds the listener an all-lessons record with y0.r_2.h as the result, without going
        // through a purchase flow.
        home.purchasesListener.a(y0.r_2.h, listOf(PurchaseHistoryRecord("phone_hhfrench_lesson_all")))
        // The unlock happens synchronously inside the listener, so only the acknowledgement log is
        // awaited.
        assertTrue(AppPrefs.getPrefs().getBoolean("all_lessons_unlocked", false))
        repeat(100) {
            idle()
            if (ShadowLog.getLogsForTag("In-App-Purchase").any { it.msg == "onAcknowledgePurchaseResponse" }) return
            Thread.sleep(20)
        }
        throw AssertionError("purchase not acknowledged")
    }

    @Test
    fun storeBuyRequestIsCancelledAndShown() {
        bindPlayStore()
        // Clicking store connects, fetches the product details and launches the purchase; the test
        // expects the cancellation toast.
        openHome().binding.storeButton.performClick()
        awaitToast("Purchase cancelled by the user.")
    }

    @Test
    fun purchaseFlowOnDisconnectedClientFails() {
        val home = openHome()
        // Swaps in a fresh y0.b_2 on which no connection was started.
        home.billingClient = y0.b_2(activity, home.purchasesListener)
        home.launchPurchaseFlow(y0.h_2("""{"productId":"phone_hhfrench_lesson_all","type":"inapp"}"""))
        // The flow fails synchronously, so the failure carrying 2 and its toast are checked at
        // once.
        assertEquals(2, failures.last().a)
        assertEquals("Service connection is disconnected.", ShadowToast.getTextOfLatestToast())
    }
}
