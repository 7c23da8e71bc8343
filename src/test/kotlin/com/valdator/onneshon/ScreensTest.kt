/*
 * Tests the search screen over officers put in the store before launch, along with the About
 * buttons, the Terms text, the share action, drawer navigation and ThemeColorHelper. Each screen
 * test starts from seeded and reads views and started intents through Robolectric shadows. The
 * search test keeps the IO dispatcher busy so that a query arrives before the list is loaded.
 */
package com.valdator.onneshon

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.helper.ThemeColorHelper
import app.base.core.database.AppDatabase
import com.valdator.onneshon.activity.MainActivity
import com.valdator.onneshon.model.Officer
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.EmptyCoroutineContext

/** Search, About, Terms, sharing, the drawer and theme colors. */
@RunWith(OnneshonTestRunner::class)
class ScreensTest : AppTestSupport() {
    @Test
    fun searchFiltersTheStoredOfficersByNameOrPositionAndContactsOne() {
        // These are put before the launch, so the store already holds two officers when search
        // opens.
        AppDatabase.boxStore.boxFor<Officer>().put(
            Officer(name = "Abdul Karim", position = "Divisional Commissioner", phone = "0431-1", email = "dc@example.com"),
            Officer(name = "Nasrin Akter", position = "Upazila Health Officer", phone = "0431-2", email = ""))
        val activity = seeded()
        val loading = CountDownLatch(1) // holds every IO thread, so the officers are still loading
        try {
            // By default Dispatchers.IO allows as many threads as the larger of 64 and the
            // processor count, so this many blocked tasks hold every one of them.
            repeat(maxOf(64, Runtime.getRuntime().availableProcessors())) {
                Dispatchers.IO.dispatch(EmptyCoroutineContext) { loading.await() }
            }
            openFromDrawer(activity, R.id.nav_search_officers)
            // This query is typed while the officers are still loading. Any crash it causes is
            // recorded and fails the test in closeStore.
            searchView(activity).setQuery("Abdul", false)
        } finally {
            // Released in finally, so a failed step never leaves the IO threads blocked for later
            // tests.
            loading.countDown()
        }
        // The rows can be read once the released load has set the list's adapter.
        waitFor { (currentFragment(activity).requireView() as RecyclerView).adapter != null }
        val search = searchView(activity)
        // Upper-case HEALTH still matches the position Upazila Health Officer, while neither of
        // Abdul Karim's fields contains it.
        search.setQuery("HEALTH", false)
        assertEquals(listOf("Nasrin Akter"), rowTexts(activity))
        search.setQuery("", true)
        assertEquals(listOf("Abdul Karim", "Nasrin Akter"), rowTexts(activity))

        // Abdul Karim has both phone and email, so each tap shows the two-option dialog, where 1
        // mails and 0 dials.
        tapRow(activity, 0)
        assertEquals(app.resources.getStringArray(R.array.officer_click_options).toList(), latestDialog().items().map { it.toString() })
        latestDialog().pick(1)
        assertEquals(Intent.ACTION_SENDTO, chosen(activity).action)
        tapRow(activity, 0)
        latestDialog().pick(0)
        assertEquals(Intent.ACTION_DIAL, chosen(activity).action)
    }

    private fun searchView(activity: MainActivity) =
        activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView

    @Test
    fun searchWithNoStoredOfficersSaysSo() {
        val activity = seeded()
        openFromDrawer(activity, R.id.nav_search_officers)
        assertEquals(string(R.string.no_officer_present), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutButtonsStartTheirIntents() {
        val activity = seeded()
        openFromDrawer(activity, R.id.nav_info)
        val about = currentFragment(activity).requireView()
        // Clicks a view and returns the intent it started, taking that intent off Robolectric's
        // queue.
        fun click(id: Int): Intent {
            about.findViewById<View>(id).performClick()
            return shadowOf(activity).nextStartedActivity
        }

        val mail = click(R.id.btnSendEmail).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The expected subject fills the format placeholders of email_subject, the first one with
        // the app name.
        val subject = string(R.string.email_subject).replace("%1\$s", string(R.string.app_name)).replace("%2\$s", "2")
        assertTrue(mail.data.toString().startsWith("mailto:${string(R.string.email_address)}?subject=$subject&body=Necessary information"))
        // Two of these buttons open the Play Store listing, and the other two open
        // store_url_shastho and store_url_bk.
        for ((id, url) in listOf(R.id.btnRateApp to R.string.play_store_url, R.id.imvBrowseApp to R.string.play_store_url,
                R.id.ivmBrowseMk to R.string.store_url_shastho, R.id.ivmBrowseBk to R.string.store_url_bk)) {
            val view = click(id)
            assertEquals(Intent.ACTION_VIEW to string(url), view.action to view.dataString)
        }
        val share = click(R.id.btnShareApp).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, string(R.string.app_promo), string(R.string.play_store_url)),
            listOf(share.action, share.getStringExtra(Intent.EXTRA_SUBJECT), share.getStringExtra(Intent.EXTRA_TEXT)))

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, so the rate button falls back to its toast.
        shadowOf(app).checkActivities(true)
        about.findViewById<View>(R.id.btnRateApp).performClick()
        assertEquals(string(R.string.toast_enable_browser), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun themeColorsResolveAColorResourceOrTheFallback() {
        assertEquals(app.getColor(R.color.colorAccent), ThemeColorHelper.resolveColor(app, R.color.colorAccent))
        // android.R.attr.label gives no color here, so resolveColor returns what fallBackAction
        // returns, which is 7.
        assertEquals(7, ThemeColorHelper.resolveColor(app, themeId = android.R.attr.label, fallBackAction = { 7 }))
    }

    @Test
    fun termsShowTheirText() {
        val activity = seeded()
        openFromDrawer(activity, R.id.nav_terms)
        val text = (currentFragment(activity).requireView() as android.view.ViewGroup).getChildAt(0) as TextView
        assertEquals(string(R.string.terms_text), text.text.toString())
    }

    @Test
    fun theShareActionOpensAChooser() {
        val activity = seeded()
        // clickMenuItem runs the toolbar's share item as a tap would.
        shadowOf(activity).clickMenuItem(R.id.action_share)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        val share = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(string(R.string.play_store_url), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theDrawerOpensEachScreenAndUpOpensTheDrawerOnTopLevelOnes() {
        val activity = seeded()
        for (item in listOf(R.id.nav_settings, R.id.nav_search_officers, R.id.nav_terms, R.id.nav_info, R.id.nav_divisions)) {
            openFromDrawer(activity, item)
            assertEquals(item, destination(activity))
        }
        tapRow(activity, 0)
        latestDialog().pick(1)
        // Option 1 on row 0 opens the districts, and up from there returns to the divisions.
        up(activity)
        assertEquals(R.id.nav_divisions, destination(activity))

        // On the top-level divisions screen, up opens the drawer instead of navigating.
        up(activity)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Sixty steps of 16 ms give the drawer about 960 ms to finish opening.
        repeat(60) { // Robolectric draws no frames: run the drawer's animation by hand
            drawer.computeScroll()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
    }
}
