/*
 * Runs the officer and upazila screens against PortalStandIn and checks what is shown, what is
 * stored in ObjectBox and which toasts appear. Downloads finish on IO threads, so most tests wait
 * for the list_updated toast before they read rows or the store. openDivision taps a division row
 * and picks a dialog option, and openBarisalDistrict goes on through Barisal's districts.
 */
package com.valdator.onneshon

import android.content.Intent
import app.base.core.database.AppDatabase
import com.valdator.onneshon.activity.MainActivity
import com.valdator.onneshon.fragment.OfficerListFragment
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Division
import com.valdator.onneshon.model.Officer
import com.valdator.onneshon.model.Upazila
import io.objectbox.kotlin.boxFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import portal.PortalStandIn

/** The officer and upazila lists, downloaded from the portal stand-in. */
@RunWith(OnneshonTestRunner::class)
class PortalTest : AppTestSupport() {
    @Before
    fun startPortal() = PortalStandIn.start()

    /**
     * True once a toast with that text has been shown since the last ShadowToast.reset.
     */
    private fun toast(id: Int) = ShadowToast.showedToast(string(id))

    private fun waitForListUpdated() = waitFor { toast(R.string.list_updated) }

    /** From the division list: row [division] of it, then the [option] of its dialog. */
    private fun openDivision(activity: MainActivity, division: Int, option: Int) {
        tapRow(activity, division)
        latestDialog().pick(option)
    }

    /**
     * The district is found by path, which the English and Bangla tests both rely on. Its stored
     * name then finds the row in either language.
     */
    private fun barisalDistrict() = AppDatabase.boxStore.boxFor<District>().all.first { it.path == "Barisal" }

    private fun openBarisalDistrict(activity: MainActivity, option: Int) {
        openDivision(activity, 0, 1)
        tapRowNamed(activity, barisalDistrict().name)
        latestDialog().pick(option)
    }

    @Test
    fun aDivisionsOfficersComeFromThePortalAndReplaceTheStoredOnes() {
        val activity = seeded()
        openDivision(activity, 0, 0)
        assertEquals("Barisal Division", title(activity))
        assertEquals(true, toast(R.string.downloading))
        waitForListUpdated()
        assertEquals(listOf("Abdul Karim", "Nasrin Akter", "Kamal Hossain"), rowTexts(activity))
        // Division id 1 is Barisal. Its first stored officer carries the position, phone and email
        // read from the page.
        val stored = AppDatabase.boxStore.boxFor<Division>().get(1).officers
        assertEquals(listOf("Divisional Commissioner", "+880-431-000101", "divcom@barisaldiv.gov.bd"),
            stored[0].let { listOf(it.position, it.phone, it.email) })

        up(activity)
        // Clears the first download's toast, so the wait below needs a second list_updated.
        ShadowToast.reset()
        openDivision(activity, 0, 0)
        waitForListUpdated()
        // The whole box still holds three officers after two downloads, because the second
        // download replaces the stored list instead of adding to it.
        assertEquals(3, AppDatabase.boxStore.boxFor<Officer>().count())
    }

    @Test
    fun aDistrictsOfficersReadPhoneAndEmailFromTheirColumns() {
        val activity = seeded()
        openBarisalDistrict(activity, 0)
        waitForListUpdated()
        assertEquals("Barisal District", title(activity))
        val officers = barisalDistrict().officers
        assertEquals(listOf("Rafiqul Islam", "Shirin Sultana"), officers.map { it.name })
        assertEquals(listOf("+880-431-000201", "dc@barisal.gov.bd"), listOf(officers[0].phone, officers[0].email))
    }

    @Test
    fun aDistrictsUpazilasDownloadInEnglishOnceAndOpenTheirOfficers() {
        val activity = seeded()
        openBarisalDistrict(activity, 1)
        waitForListUpdated()
        assertEquals(listOf("Agailjhara", "Babuganj", "Bakerganj"), rowTexts(activity))
        val barisal = barisalDistrict()
        // The upazilas are stored in download order under lower-case paths, while the rows above
        // are sorted by name.
        assertEquals(listOf("bakerganj", "agailjhara", "babuganj"), barisal.upazilas.map { it.path })

        tapRowNamed(activity, "Babuganj")
        assertEquals(R.id.nav_officers, destination(activity))
        assertEquals("Babuganj Upazila", title(activity))
        // waitForListUpdated would pass at once on the upazilas' earlier toast, so the test waits
        // for two rows instead.
        waitFor { rowTexts(activity).size == 2 }
        assertEquals(listOf("Mizanur Rahman", "Farhana Begum"), rowTexts(activity))

        // stored upazilas are shown without a download
        up(activity)
        // Clearing the toasts first means the false check below sees only toasts from reopening
        // the list.
        ShadowToast.reset()
        idle()
        assertEquals(listOf("Agailjhara", "Babuganj", "Bakerganj"), rowTexts(activity))
        assertEquals(false, toast(R.string.downloading))
    }

    @Test
    fun aDistrictsUpazilasDownloadInBangla() {
        val activity = seeded(R.string.pref_entry_val_bangla)
        openBarisalDistrict(activity, 1)
        waitForListUpdated()
        // The expected order comes from sorted() on the names, which is Kotlin's natural String
        // order by UTF-16 code units.
        assertEquals(listOf("আগৈলঝাড়া", "বাকেরগঞ্জ", "বাবুগঞ্জ").sorted(), rowTexts(activity))
    }

    @Test
    fun offlineWithNothingStoredToastsAndAPageThatCantBeFetchedOrReadLeavesTheList() {
        val activity = seeded()
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        openDivision(activity, 0, 0)
        idle()
        assertEquals(string(R.string.enable_internet), ShadowToast.getTextOfLatestToast())
        assertEquals(0, AppDatabase.boxStore.boxFor<Officer>().count())

        // Chittagong's site is not served: the download fails and nothing is stored
        shadowOf(connectivity).setActiveNetworkInfo(network)
        up(activity)
        openDivision(activity, 1, 0)
        // A failed download shows no toast to wait for, so the test sleeps a second and then
        // drains the main looper.
        Thread.sleep(1000)
        idle()
        assertEquals(false, toast(R.string.list_updated))
        assertEquals(0, AppDatabase.boxStore.boxFor<Officer>().count())

        // Bhola's site answers a page with no upazila selector: no upazila is listed or stored
        up(activity)
        openDivision(activity, 0, 1)
        tapRowNamed(activity, "Bhola")
        latestDialog().pick(1)
        Thread.sleep(1000)
        idle()
        assertEquals(false, toast(R.string.list_updated))
        assertEquals(0, AppDatabase.boxStore.boxFor<Upazila>().count())
    }

    @Test
    fun tappingAnOfficerDialsOrMailsOrDoesNothingWithoutContacts() {
        val activity = seeded()
        openDivision(activity, 0, 0)
        waitForListUpdated()
        tapRow(activity, 0)
        assertEquals(app.resources.getStringArray(R.array.officer_click_options).toList(), latestDialog().items().map { it.toString() })
        latestDialog().pick(0)
        // Each chosen call takes the started intent off Robolectric's queue, so later checks see
        // only newer starts.
        val dial = chosen(activity)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel" to "+880-431-000101", dial.data!!.scheme to dial.data!!.schemeSpecificPart)

        tapRow(activity, 1)
        latestDialog().pick(1)
        val mail = chosen(activity)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:adc@barisaldiv.gov.bd?body=Dear Sir,\n", mail.data.toString())

        // phone only: dialled at once
        tapRow(activity, 2)
        assertEquals("+880-431-000103", chosen(activity).data!!.schemeSpecificPart)

        // neither: nothing happens
        val nobody = AppDatabase.boxStore.boxFor<Officer>().get(3).apply { phone = ""; email = "" }
        (currentFragment(activity) as OfficerListFragment).onOfficerClick(nobody)
        // The result is null because chosen already took every earlier start. The blanked officer
        // was never put back in the store.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
