/*
 * Starts from the seeded English division list and checks three things: a division's dialog opens
 * its districts sorted by name, a district's dialog opens its upazilas or its officers even
 * offline, and changing the language preference restarts MainActivity with a cleared task.
 */
package com.valdator.onneshon

import android.content.Intent
import androidx.preference.ListPreference
import com.valdator.onneshon.activity.MainActivity
import com.valdator.onneshon.fragment.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(OnneshonTestRunner::class)
class ListsAndSettingsTest : AppTestSupport() {
    /**
     * Row 0 is Barisal. Its dialog must list the division options before option 1, the districts,
     * is picked.
     */
    private fun openBarisalDistricts(activity: MainActivity) {
        tapRow(activity, 0)
        val dialog = latestDialog()
        assertEquals(app.resources.getStringArray(R.array.division_click_options).toList(), dialog.items().map { it.toString() })
        dialog.pick(1)
    }

    @Test
    fun aDivisionOpensItsDistrictsInNameOrderUnderItsTitle() {
        val activity = seeded()
        openBarisalDistricts(activity)
        assertEquals(R.id.nav_districts, destination(activity))
        assertEquals(listOf("Barguna", "Barisal", "Bhola", "Jhalokati", "Patuakhali", "Pirojpur"), rowTexts(activity))
        assertEquals("Barisal Division", title(activity))
    }

    @Test
    fun aDistrictOpensItsUpazilasOrItsOfficers() {
        val activity = seeded()
        // With no network, opening the upazilas and officers screens must still navigate.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        openBarisalDistricts(activity)
        tapRow(activity, 1)
        assertEquals(app.resources.getStringArray(R.array.district_click_options).toList(), latestDialog().items().map { it.toString() })
        latestDialog().pick(1)
        assertEquals(R.id.nav_upazilas, destination(activity))
        assertEquals("Barisal District", title(activity))

        up(activity)
        // Back on the districts list, row 1 is still Barisal, and option 0 opens its officers.
        tapRow(activity, 1)
        latestDialog().pick(0)
        assertEquals(R.id.nav_officers, destination(activity))
    }

    @Test
    fun settingsShowsTheChosenLanguageAndAChangeRestartsTheApp() {
        val activity = seeded()
        openFromDrawer(activity, R.id.nav_settings)
        val settings = currentFragment(activity) as SettingsFragment
        val language = settings.findPreference<ListPreference>(string(R.string.pref_key_language))!!
        // The summary is the selected_lang text with its placeholder filled by the entry name.
        assertEquals(string(R.string.selected_lang).replace("%1\$s", "English"), language.summary.toString())

        // Picking Bangla must start MainActivity afresh. The flag check tests only the CLEAR_TASK
        // bit among the intent's flags.
        language.value = string(R.string.pref_entry_val_bangla)
        idle()
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
