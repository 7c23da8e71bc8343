package com.valdator.onneshon

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import app.base.core.database.AppDatabase
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.navigation.NavigationView
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import com.valdator.onneshon.activity.MainActivity
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** What the tests share: launching MainActivity as a launcher does, dialogs, and closing the store. */
abstract class AppTestSupport {
    val app: OnneshonApplication get() = RuntimeEnvironment.getApplication() as OnneshonApplication
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    fun string(id: Int): String = app.getString(id)

    /** Stores the launch counter (and language) of earlier launches, as the app itself does. */
    fun earlierLaunches(counter: Int, language: Int? = null) {
        val edit = prefs.edit().putInt(string(R.string.pref_launch_counter), counter)
        if (language != null) edit.putString(string(R.string.pref_key_language), string(language))
        edit.commit()
    }

    fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until the condition holds: downloads run on Dispatchers.IO. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    fun currentFragment(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    fun destination(activity: MainActivity): Int =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    /** Taps row [index] of the RecyclerView that is the current screen's root. */
    fun tapRow(activity: MainActivity, index: Int) {
        laidOutList(activity).findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    /** The current screen's root RecyclerView, laid out tall enough to hold every row. */
    private fun laidOutList(activity: MainActivity) =
        (currentFragment(activity).requireView() as RecyclerView).apply { measure(0, 0); layout(0, 0, 480, 4000) }

    fun rowTexts(activity: MainActivity): List<String> {
        val list = laidOutList(activity)
        return (0 until list.adapter!!.itemCount).map {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            (if (row is TextView) row else row.findViewById<TextView>(R.id.tvOfficer)).text.toString()
        }
    }

    val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Picks a drawer item, as a user does. */
    fun openFromDrawer(activity: MainActivity, item: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        idle()
    }

    fun up(activity: MainActivity) {
        activity.onSupportNavigateUp()
        idle()
    }

    /** The intent handed to the chooser that the activity started last. */
    fun chosen(activity: MainActivity): Intent =
        shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!

    fun tapRowNamed(activity: MainActivity, name: String) = tapRow(activity, rowTexts(activity).indexOf(name))

    /** The second launch: it seeds in the given language and lists the divisions it has stored. */
    fun seeded(language: Int = R.string.pref_entry_val_english): MainActivity {
        earlierLaunches(1, language)
        return launch().get()
    }

    fun title(activity: MainActivity) = activity.findViewById<Toolbar>(R.id.toolbar).title.toString()

    fun latestDialog(): MaterialDialog = ShadowDialog.getLatestDialog() as MaterialDialog

    fun MaterialDialog.items(): List<CharSequence> =
        (getListAdapter() as PlainListDialogAdapter).items

    fun MaterialDialog.pick(index: Int) {
        (getListAdapter() as PlainListDialogAdapter).itemClicked(index)
        idle()
    }

    private val crashes = mutableListOf<Throwable>()

    /** A crash on the main thread that reaches no test call (a coroutine's, say) fails the test. */
    @Before
    fun recordCrashes() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }

    @After
    fun closeStore() {
        AppDatabase.boxStore.close()
        AppDatabase.boxStore.deleteAllFiles()
        Thread.currentThread().uncaughtExceptionHandler = null
        crashes.firstOrNull()?.let { throw it }
    }
}
