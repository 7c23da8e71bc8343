/*
 * Tests first-launch language choice, the one-time division and district seeding, and the locale
 * that follows the stored language. The tests read stored values straight from prefs and
 * AppDatabase.boxStore. earlierLaunches sets up prior launches, with an optional language value,
 * so the launch that follows acts as a later one.
 */
package com.valdator.onneshon

import app.base.core.database.AppDatabase
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Division
import io.objectbox.kotlin.boxFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(OnneshonTestRunner::class)
class StoreAndLanguageTest : AppTestSupport() {
    private val languageKey get() = string(R.string.pref_key_language)

    @Test
    fun pickingALanguageOnFirstLaunchStoresItsValueAndDismissingStoresNothing() {
        launch()
        // Index 1 must store the English entry value.
        latestDialog().pick(1)
        assertEquals(string(R.string.pref_entry_val_english), prefs.getString(languageKey, null))
        assertEquals(1, prefs.getInt(string(R.string.pref_launch_counter), -1))

        // commit clears synchronously, so the next launch sees a fresh install again.
        prefs.edit().clear().commit()
        launch()
        latestDialog().cancel()
        // Lets the cancel's queued work finish before checking that no language key was written.
        idle()
        assertFalse(prefs.contains(languageKey))
    }

    @Test
    fun turningTheScreenOnFirstLaunchOffersTheLanguageAgainAndSeedsNothing() {
        // Recreating the activity must neither seed the database nor count as a second launch, and
        // the language dialog is still offered.
        launch().recreate()
        idle()
        assertEquals(0, AppDatabase.boxStore.boxFor<Division>().count())
        assertEquals(1, prefs.getInt(string(R.string.pref_launch_counter), -1))
        latestDialog().pick(1)
        assertEquals(string(R.string.pref_entry_val_english), prefs.getString(languageKey, null))
    }

    @Test
    fun secondLaunchSeedsEnglishOnceAndTheLocaleFollows() {
        earlierLaunches(1, R.string.pref_entry_val_english)
        val activity = launch().get()
        assertEquals("en", activity.resources.configuration.locales[0].language)
        val divisions = AppDatabase.boxStore.boxFor<Division>().all
        assertEquals(listOf("Barisal", "Chittagong", "Dhaka", "Khulna", "Mymensingh", "Rajshahi", "Rangpur", "Sylhet"),
            divisions.map { it.name })
        assertEquals(64, AppDatabase.boxStore.boxFor<District>().count())
        // divisions[1] is Chittagong by the sorted list above.
        val coxsBazar = divisions[1].districts.single { it.path == "coxsbazar" }
        assertEquals("Cox's Bazar", coxsBazar.name)
        // the seeding launch's start screen lists the divisions it has just stored
        assertEquals(divisions.map { it.name }, rowTexts(activity))

        // the third launch seeds nothing more
        launch()
        // Still 8 after the third launch, so seeding happens only once.
        assertEquals(8, AppDatabase.boxStore.boxFor<Division>().count())
    }

    @Test
    fun withNoLanguageStoredTheSeedIsBanglaAndTheLocaleBn() {
        // No language is stored, so the seed falls back to Bangla.
        earlierLaunches(1)
        val activity = launch().get()
        assertEquals("bn", activity.resources.configuration.locales[0].language)
        val barisal = AppDatabase.boxStore.boxFor<Division>().all.first()
        assertEquals("Barisal", barisal.path)
        // The path keeps the English "Barisal", while the Bangla name differs from it.
        assertNotEquals(barisal.path, barisal.name)
    }
}
