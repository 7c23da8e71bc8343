package com.valdator.onneshon

import androidx.appcompat.widget.Toolbar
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
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DivisionListFragment)
        assertEquals(string(R.string.menu_divisions), activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.resources.getStringArray(R.array.pref_language).toList(), dialog.items().map { it.toString() })
    }
}
