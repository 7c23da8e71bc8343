/*
 * Checks a first launch with nothing stored: the division list shows under the divisions menu
 * title, with a dialog over it.
 */
package com.valdator.onneshon

import com.valdator.onneshon.fragment.DivisionListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(OnneshonTestRunner::class)
class StartTest : AppTestSupport() {
    @Test
    fun freshInstallShowsTheLanguageDialogOverTheDivisionList() {
        val activity = launch().get()
        assertTrue(currentFragment(activity) is DivisionListFragment)
        assertEquals(string(R.string.menu_divisions), title(activity))
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's items must equal the pref_language array entries, in the same order.
        assertEquals(app.resources.getStringArray(R.array.pref_language).toList(), dialog.items().map { it.toString() })
    }
}
