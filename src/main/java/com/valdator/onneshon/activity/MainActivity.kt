/*
 * Hosts the app's navigation drawer and action bar, runs first-launch setup, and turns list
 * selections into navigation actions with analytics events. Before any UI exists,
 * attachBaseContext reads the stored language preference and wraps the base context in a Bangla or
 * English locale. onCreate then ties the toolbar, drawer and NavigationView to one NavController,
 * which the selection callbacks navigate with. A launch counter kept in default SharedPreferences
 * orders the first-run work: the launch that reads 0 asks for a language, the launch that reads 1
 * fills the ObjectBox store with divisions and districts in that language, and each onCreate
 * raises the counter at its end. The division and district callbacks open a two-choice dialog and
 * navigate by the picked index, the upazila callback navigates directly, and each logs a Firebase
 * Analytics event, so onCreate must set firebaseAnalytics before any of them runs.
 */
package com.valdator.onneshon.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.valdator.onneshon.R
import com.valdator.onneshon.fragment.DistrictListFragment
import com.valdator.onneshon.fragment.DivisionListFragment
import com.valdator.onneshon.fragment.OfficerListFragment
import com.valdator.onneshon.fragment.UpazilaListFragment
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Division
import com.valdator.onneshon.model.Upazila
import com.valdator.onneshon.util.OfficerType
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import app.navigation.ActionNavDistrictsToNavOfficers
import app.navigation.ActionNavDistrictsToNavUpazilas
import app.navigation.ActionNavDivisionsToNavDistricts
import app.navigation.ActionNavDivisionsToNavOfficers
import app.navigation.UpazilaToOfficersAction
import app.base.core.database.AppDatabase
import app.base.core.database.OnneshonContextWrapper
import io.objectbox.Box
import timber.log.Timber
import java.util.Locale

/**
 * Implements the four list-listener interfaces, so any selection or title change reported through
 * them is handled here against this activity's single NavController and action bar.
 */
class MainActivity : AppCompatActivity(), DivisionListFragment.DivisionListListener,
    DistrictListFragment.DistrictListListener, UpazilaListFragment.UpazilaListListener,
    OfficerListFragment.OfficerListListener {
    /**
     * Set in onCreate from the host fragment R.id.nav_host_fragment; the listener callbacks
     * navigate through it, so none of them may run before onCreate.
     */
    private lateinit var navController: NavController
    /**
     * Built in onCreate with the top-level destination set and the drawer, and passed to
     * navigateUp in onSupportNavigateUp so both use the same rules for Up.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Public and lateinit: assigned in onCreate after the navigation setup, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Runs before onCreate, so the preferences are read through the raw newBase, and the locale is
     * fixed before this activity resolves any of its own resources.
     */
    override fun attachBaseContext(newBase: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(newBase)
        // A missing preference falls back to the Bangla entry value and so gives "bn"; any stored
        // value other than that entry value gives "en". TextUtils.equals also accepts null on
        // either side.
        val language = if (TextUtils.equals(
                prefs.getString(
                    newBase.getString(R.string.pref_key_language),
                    newBase.getString(R.string.pref_entry_val_bangla)
                ),
                newBase.getString(R.string.pref_entry_val_bangla)
            )
        ) "bn" else "en"

        // The wrapped context, not newBase, is passed to super below, so it becomes this
        // activity's base context and later getString calls here go through it.
        val context = OnneshonContextWrapper.wrap(newBase, Locale(language))

        super.attachBaseContext(context)
    }

    /**
     * Sets the action bar title exactly as given; does nothing when supportActionBar is null.
     */
    override fun setTitle(title: String?) {
        supportActionBar?.setTitle(title)
    }

    /**
     * Implementation of a listener interface to update the title of this activity.
     *
     * @param name Name of the title to be set.
     */
    override fun onTitleChanged(name: String) {
        // Formats name into R.string.title_division rather than showing it bare; showTitle below
        // does the same with the district format.
        supportActionBar?.title = getString(R.string.title_division, name)
    }

    /**
     * Same pattern as onTitleChanged but with R.string.title_district; does nothing when there is
     * no action bar.
     */
    override fun showTitle(name: String) {
        supportActionBar?.title = getString(R.string.title_district, name)
    }

    /**
     * Unlike the division and district callbacks there is no choice dialog: the action is built at
     * once from OfficerType.Upazila, a newly constructed Division, the district and the upazila,
     * in that order.
     */
    override fun onUpazilaSelected(district: District, upazila: Upazila) {
        //  Navigate to see the officers list within this upazila.
        navController
            .navigate(
                UpazilaToOfficersAction(
                    OfficerType.Upazila,
                    Division(),
                    district,
                    upazila
                )
            )
        Timber.d("onUpazilaSelected district: $district upazila: $upazila")
        // The event parameters are the name fields, the text shown in the chosen language.
        val bundle = Bundle()
        bundle.putString("dist", district.name)
        bundle.putString("upazila", upazila.name)
        // The event "upazila_selected" uses the keys "dist" and "upazila", while the district and
        // division events below use the single key "name".
        firebaseAnalytics.logEvent("upazila_selected", bundle)
    }

    /**
     * A dialog asks whether to open the district's officers or its upazila list. show returns at
     * once, so the lines after the dialog run as soon as it appears, before any item is picked.
     */
    override fun onDistrictSelected(district: District) {
        MaterialDialog(this).show {
            title(R.string.see)
            // Index 0 opens the officer list; every other index, whatever
            // R.array.district_click_options holds, opens the upazila list. Dismissing the dialog
            // without a pick navigates nowhere.
            listItems(R.array.district_click_options) { dialog, index, text ->
                if (index == 0) {
                    // OfficerType.District is paired with a new Division and a new Upazila around
                    // the chosen district.
                    navController
                        .navigate(
                            ActionNavDistrictsToNavOfficers(
                                OfficerType.District,
                                Division(),
                                district,
                                Upazila()
                            )
                        )
                    // These events carry no parameters (null bundle); which district was tapped is
                    // reported only by "dist_selected" below.
                    firebaseAnalytics
                        .logEvent("dist_officer_list_opened", null)
                } else {
                    // Only the district is handed to the upazila list action.
                    navController
                        .navigate(ActionNavDistrictsToNavUpazilas(district))
                    firebaseAnalytics
                        .logEvent("upazila_list_opened", null)
                }
            }
        }

        Timber.d("onDistrictSelected: $district")
        // Logged for every tap on a district, whether or not the user then picks an option in the
        // dialog.
        val bundle = Bundle()
        bundle.putString("name", district.name)
        firebaseAnalytics.logEvent("dist_selected", bundle)
    }

    /**
     * Mirrors onDistrictSelected one level up: index 0 of R.array.division_click_options opens the
     * division's officers, any other index its district list.
     */
    override fun onDivisionSelected(division: Division) {
        MaterialDialog(this).show {
            title(R.string.see)
            // Show the options for division click.
            listItems(R.array.division_click_options) { dialog, index, text ->
                if (index == 0) {
                    // OfficerType.Division goes with the real division and a new District and
                    // Upazila.
                    navController
                        .navigate(
                            ActionNavDivisionsToNavOfficers(
                                OfficerType.Division,
                                division,
                                District(),
                                Upazila()
                            )
                        )
                    firebaseAnalytics
                        .logEvent("div_officer_list_opened", null)
                } else {
                    // Only the division is handed to the district list action, and the event
                    // "district_list_opened" carries no parameters.
                    navController
                        .navigate(ActionNavDivisionsToNavDistricts(division))
                    firebaseAnalytics
                        .logEvent("district_list_opened", null)
                }
            }
        }
        // As in the district callback, "div_selected" is logged when the dialog appears, not when
        // an option is picked.
        Timber.d("onDivisionSelected: $division")
        val bundle = Bundle()
        bundle.putString("name", division.name)
        firebaseAnalytics.logEvent("div_selected", bundle)
    }

    /**
     * Order matters: the content view must be set before the views and the NavController are
     * looked up, and the NavController must exist before the action bar and drawer are tied to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        //  Configure application bars.
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // Makes the toolbar the support action bar, which the title methods above and
        // setupActionBarWithNavController then drive.
        setSupportActionBar(toolbar)
        // The DrawerLayout goes into appBarConfiguration so that Up on a top-level destination
        // opens the drawer.
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        // Finds the controller of the NavHostFragment inside the layout just set; without
        // setContentView first, the view would not exist and this call throws.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_divisions, R.id.nav_search_officers,
                R.id.nav_settings, R.id.nav_terms, R.id.nav_info
            ), drawerLayout
        ) {
            // Fallback for navigateUp when it cannot go up; returning false lets
            // onSupportNavigateUp fall through to the superclass.
            false
        }

        // Keeps the action bar title and the Up or drawer icon in step with the current
        // destination.
        setupActionBarWithNavController(navController, appBarConfiguration)
        //  Set the menu for navigation drawer.
        navView.setupWithNavController(navController)

        // Assigned here, after the navigation setup, because the selection callbacks log through
        // it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        //  Show preferred language dialog launching the app for the first time.
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The counter defaults to 0 when it has never been stored, which makes the first launch
        // take the language branch. An activity recreated within a launch (the screen turned, say)
        // counts as that launch, whose onCreate has already raised the stored counter; so the
        // language dialog, gone with the old window, is shown again.
        val launchCounterPrevious =
            preferences.getInt(getString(R.string.pref_launch_counter), 0) -
                (if (savedInstanceState == null) 0 else 1)
        // The logged value is the adjusted one, with 1 already subtracted for a recreated
        // activity.
        Timber.d("Launch counter: %d", launchCounterPrevious)
        // The counter read here is the value saved by the previous launch. 0 shows the language
        // dialog, and 1 seeds the database in the language picked then. Any higher value takes
        // neither branch, so each of these runs for exactly one launch in which the counter
        // holds that value.
        when (launchCounterPrevious) {
            // A pick in this dialog only writes the preference. attachBaseContext has already run
            // for this activity, so the chosen locale takes effect the next time a context is
            // attached, which the seeding launch then reads.
            0 -> {
                // If this is the first launch of the app
                MaterialDialog(this).show {
                    title(R.string.select_language)
                    // The tapped label is what gets mapped, so R.array.pref_language must list its
                    // entries in the same order as R.array.pref_language_values for mapping to
                    // return the matching value.
                    listItems(R.array.pref_language) {
                            dialog, index, text ->
                        val newEntry = text.toString()
                        // Find the entry in preference array's that matches with the select entry
                        // of the language dialog list.
                        val entryKey = mapping(newEntry, true)
                        // If mapping finds no match it returns null, and putString with null
                        // removes the key, so attachBaseContext and the seeding branch then fall
                        // back to the Bangla value.
                        val prefs = PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                        prefs.edit()
                            .putString(
                                getString
                                    (R.string.pref_key_language), entryKey
                            )
                            .apply()
                    }
                }
            }
            // The seeding runs one launch after the language dialog because the choice is only
            // written once the user taps an item, after this onCreate has already run. If no item
            // was ever picked, the pref lookup below falls back to the Bangla value and the Bangla
            // dataset is stored.
            // An activity recreated within the seeding launch does not seed twice.
            1 -> if (savedInstanceState == null) {
                //  Seed the database in the language chosen on the first launch.
                val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                // The same comparison as in attachBaseContext, so the dataset stored matches the
                // locale this launch was attached with.
                if (TextUtils.equals(
                        prefs.getString(
                            getString(R.string.pref_key_language),
                            getString(R.string.pref_entry_val_bangla)
                        ),
                        getString(R.string.pref_entry_val_bangla)
                    )
                ) {
                    // One store reference serves all eight blocks below, which put eight divisions
                    // and 64 districts: 6, 11, 13, 10, 4, 8, 8 and 4 in block order. Each block
                    // asks the store for the Division box again.
                    val boxStore = AppDatabase.boxStore
                    run {
                        // Each block builds one division with its districts and puts it in a
                        // single call. Putting the division also stores the new districts added to
                        // its relation. title is the text shown to the user, and name is the
                        // English spelling that the site addresses are built from.
                        val division = Division(title = "\u09ac\u09b0\u09bf\u09b6\u09be\u09b2", name = "Barisal")
                        // In every block the first district carries the same title and name as its
                        // division.
                        division.districts.add(District(title = "\u09ac\u09b0\u09bf\u09b6\u09be\u09b2", name = "Barisal"))
                        division.districts.add(District(title = "\u09ac\u09b0\u0997\u09c1\u09a8\u09be", name = "Barguna"))
                        division.districts.add(District(title = "\u09ad\u09cb\u09b2\u09be", name = "Bhola"))
                        division.districts.add(District(title = "\u099d\u09be\u09b2\u0995\u09be\u09a0\u09bf", name = "jhalakathi"))
                        division.districts.add(District(title = "\u09aa\u099f\u09c1\u09df\u09be\u0996\u09be\u09b2\u09c0", name = "Patuakhali"))
                        division.districts.add(District(title = "\u09aa\u09bf\u09b0\u09cb\u099c\u09aa\u09c1\u09b0", name = "Pirojpur"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        // Each block ends in its own put call rather than one batch for all eight
                        // divisions.
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "\u099a\u099f\u09cd\u099f\u0997\u09cd\u09b0\u09be\u09ae", name = "Chittagong")
                        division.districts.add(District(title = "\u099a\u099f\u09cd\u099f\u0997\u09cd\u09b0\u09be\u09ae", name = "Chittagong"))
                        division.districts.add(District(title = "\u09ac\u09cd\u09b0\u09be\u09b9\u09cd\u09ae\u09a3\u09ac\u09be\u09a1\u09bc\u09bf\u09af\u09bc\u09be", name = "Brahmanbaria"))
                        division.districts.add(District(title = "\u0995\u09c1\u09ae\u09bf\u09b2\u09cd\u09b2\u09be", name = "Comilla"))
                        division.districts.add(District(title = "\u099a\u09be\u0981\u09a6\u09aa\u09c1\u09b0", name = "Chandpur"))
                        division.districts.add(District(title = "\u09b2\u0995\u09cd\u09b7\u09cd\u09ae\u09c0\u09aa\u09c1\u09b0", name = "Lakshmipur"))
                        division.districts.add(District(title = "\u09a8\u09cb\u09af\u09bc\u09be\u0996\u09be\u09b2\u09c0", name = "Noakhali"))
                        division.districts.add(District(title = "\u09ab\u09c7\u09a8\u09c0", name = "Feni"))
                        division.districts.add(District(title = "\u0996\u09be\u0997\u09dc\u09be\u099b\u09dc\u09bf", name = "Khagrachhari"))
                        division.districts.add(District(title = "\u09b0\u09be\u0999\u09cd\u0997\u09be\u09ae\u09be\u099f\u09bf", name = "Rangamati"))
                        division.districts.add(District(title = "\u09ac\u09be\u09a8\u09cd\u09a6\u09b0\u09ac\u09be\u09a8", name = "Bandarban"))
                        division.districts.add(District(title = "\u0995\u0995\u09cd\u09b8\u09ac\u09be\u099c\u09be\u09b0", name = "CoxsBazar"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "\u09a2\u09be\u0995\u09be", name = "Dhaka")
                        division.districts.add(District(title = "\u09a2\u09be\u0995\u09be", name = "Dhaka"))
                        division.districts.add(District(title = "\u0997\u09be\u099c\u09c0\u09aa\u09c1\u09b0", name = "gazipur"))
                        division.districts.add(District(title = "\u0995\u09bf\u09b6\u09cb\u09b0\u0997\u099e\u09cd\u099c", name = "Kishoreganj"))
                        division.districts.add(District(title = "\u09ae\u09be\u09a8\u09bf\u0995\u0997\u099e\u09cd\u099c", name = "Manikganj"))
                        division.districts.add(District(title = "\u09ae\u09c1\u09a8\u09cd\u09b8\u09bf\u0997\u099e\u09cd\u099c", name = "Munshiganj"))
                        division.districts.add(District(title = "\u09a8\u09be\u09b0\u09be\u09df\u09a3\u0997\u099e\u09cd\u099c", name = "Narayanganj"))
                        division.districts.add(District(title = "\u09a8\u09b0\u09b8\u09bf\u0982\u09a6\u09c0", name = "Narsingdi"))
                        division.districts.add(District(title = "\u099f\u09be\u0999\u09cd\u0997\u09be\u0987\u09b2", name = "Tangail"))
                        division.districts.add(District(title = "\u09ab\u09b0\u09bf\u09a6\u09aa\u09c1\u09b0", name = "Faridpur"))
                        division.districts.add(District(title = "\u0997\u09cb\u09aa\u09be\u09b2\u0997\u099e\u09cd\u099c", name = "Gopalganj"))
                        division.districts.add(District(title = "\u09ae\u09be\u09a6\u09be\u09b0\u09c0\u09aa\u09c1\u09b0", name = "Madaripur"))
                        division.districts.add(District(title = "\u09b0\u09be\u099c\u09ac\u09be\u09dc\u09c0", name = "Rajbari"))
                        division.districts.add(District(title = "\u09b6\u09b0\u09c0\u09af\u09bc\u09a4\u09aa\u09c1\u09b0", name = "Shariatpur"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "\u0996\u09c1\u09b2\u09a8\u09be", name = "Khulna")
                        division.districts.add(District(title = "\u0996\u09c1\u09b2\u09a8\u09be", name = "Khulna"))
                        division.districts.add(District(title = "\u09ac\u09be\u0997\u09c7\u09b0\u09b9\u09be\u099f", name = "Bagerhat"))
                        division.districts.add(District(title = "\u099a\u09c1\u09df\u09be\u09a1\u09be\u0999\u09cd\u0997\u09be", name = "Chuadanga"))
                        division.districts.add(District(title = "\u09af\u09b6\u09cb\u09b0", name = "Jessore"))
                        division.districts.add(District(title = "\u099d\u09bf\u09a8\u09be\u0987\u09a6\u09b9", name = "Jhenaidah"))
                        division.districts.add(District(title = "\u0995\u09c1\u09b7\u09cd\u099f\u09bf\u09df\u09be", name = "Kushtia"))
                        division.districts.add(District(title = "\u09ae\u09be\u0997\u09c1\u09b0\u09be", name = "Magura"))
                        division.districts.add(District(title = "\u09ae\u09c7\u09b9\u09c7\u09b0\u09aa\u09c1\u09b0", name = "Meherpur"))
                        division.districts.add(District(title = "\u09a8\u09a1\u09bc\u09be\u0987\u09b2", name = "Narail"))
                        division.districts.add(District(title = "\u09b8\u09be\u09a4\u0995\u09cd\u09b7\u09c0\u09b0\u09be", name = "Satkhira"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "\u09ae\u09df\u09ae\u09a8\u09b8\u09bf\u0982\u09b9", name = "Mymensingh")
                        division.districts.add(District(title = "\u09ae\u09df\u09ae\u09a8\u09b8\u09bf\u0982\u09b9", name = "Mymensingh"))
                        division.districts.add(District(title = "\u09a8\u09c7\u09a4\u09cd\u09b0\u0995\u09cb\u09a3\u09be", name = "Netrokona"))
                        division.districts.add(District(title = "\u099c\u09be\u09ae\u09be\u09b2\u09aa\u09c1\u09b0", name = "Jamalpur"))
                        division.districts.add(District(title = "\u09b6\u09c7\u09b0\u09aa\u09c1\u09b0", name = "Sherpur"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "\u09b0\u09be\u099c\u09b6\u09be\u09b9\u09c0", name = "Rajshahi")
                        division.districts.add(District(title = "\u09b0\u09be\u099c\u09b6\u09be\u09b9\u09c0", name = "Rajshahi"))
                        division.districts.add(District(title = "\u09ac\u0997\u09c1\u09dc\u09be", name = "bogra"))
                        division.districts.add(District(title = "\u099a\u09be\u0981\u09aa\u09be\u0987\u09a8\u09ac\u09be\u09ac\u0997\u099e\u09cd\u099c", name = "Chapainawabganj"))
                        division.districts.add(District(title = "\u099c\u09df\u09aa\u09c1\u09b0\u09b9\u09be\u099f", name = "Joypurhat"))
                        division.districts.add(District(title = "\u09a8\u0993\u0997\u09be\u0981", name = "Naogaon"))
                        division.districts.add(District(title = "\u09a8\u09be\u099f\u09cb\u09b0", name = "Natore"))
                        division.districts.add(District(title = "\u09aa\u09be\u09ac\u09a8\u09be", name = "Pabna"))
                        division.districts.add(District(title = "\u09b8\u09bf\u09b0\u09be\u099c\u0997\u099e\u09cd\u099c", name = "Sirajganj"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "\u09b0\u0982\u09aa\u09c1\u09b0", name = "Rangpur")
                        division.districts.add(District(title = "\u09b0\u0982\u09aa\u09c1\u09b0", name = "Rangpur"))
                        division.districts.add(District(title = "\u09a6\u09bf\u09a8\u09be\u099c\u09aa\u09c1\u09b0", name = "Dinajpur"))
                        division.districts.add(District(title = "\u0995\u09c1\u09dc\u09bf\u0997\u09cd\u09b0\u09be\u09ae", name = "Kurigram"))
                        division.districts.add(District(title = "\u09a8\u09c0\u09b2\u09ab\u09be\u09ae\u09be\u09b0\u09c0", name = "Nilphamari"))
                        division.districts.add(District(title = "\u0997\u09be\u0987\u09ac\u09be\u09a8\u09cd\u09a7\u09be", name = "Gaibandha"))
                        division.districts.add(District(title = "\u09a0\u09be\u0995\u09c1\u09b0\u0997\u09be\u0981\u0993", name = "Thakurgaon"))
                        division.districts.add(District(title = "\u09aa\u099e\u09cd\u099a\u0997\u09a1\u09bc", name = "Panchagarh"))
                        division.districts.add(District(title = "\u09b2\u09be\u09b2\u09ae\u09a8\u09bf\u09b0\u09b9\u09be\u099f", name = "Lalmonirhat"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "\u09b8\u09bf\u09b2\u09c7\u099f", name = "Sylhet")
                        division.districts.add(District(title = "\u09b8\u09bf\u09b2\u09c7\u099f", name = "Sylhet"))
                        division.districts.add(District(title = "\u09b9\u09ac\u09bf\u0997\u099e\u09cd\u099c", name = "Habiganj"))
                        division.districts.add(District(title = "\u09ae\u09cc\u09b2\u09ad\u09c0\u09ac\u09be\u099c\u09be\u09b0", name = "Moulvibazar"))
                        division.districts.add(District(title = "\u09b8\u09c1\u09a8\u09be\u09ae\u0997\u099e\u09cd\u099c", name = "Sunamganj"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                } else {
                    // It is a english dataset.
                    val boxStore = AppDatabase.boxStore
                    // Same eight divisions and 64 districts in the same block order as the Bangla
                    // branch, here with English text in title.
                    run {
                        val division = Division(title = "Barisal", name = "Barisal")
                        division.districts.add(District(title = "Barisal", name = "Barisal"))
                        division.districts.add(District(title = "Barguna", name = "Barguna"))
                        division.districts.add(District(title = "Bhola", name = "Bhola"))
                        division.districts.add(District(title = "Jhalokati", name = "jhalakathi"))
                        division.districts.add(District(title = "Patuakhali", name = "Patuakhali"))
                        division.districts.add(District(title = "Pirojpur", name = "Pirojpur"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "Chittagong", name = "Chittagong")
                        division.districts.add(District(title = "Chittagong", name = "Chittagong"))
                        division.districts.add(District(title = "Brahmanbaria", name = "Brahmanbaria"))
                        division.districts.add(District(title = "Comilla", name = "Comilla"))
                        division.districts.add(District(title = "Chandpur", name = "Chandpur"))
                        division.districts.add(District(title = "Lakshmipur", name = "Lakshmipur"))
                        division.districts.add(District(title = "Noakhali", name = "Noakhali"))
                        division.districts.add(District(title = "Feni", name = "Feni"))
                        division.districts.add(District(title = "Khagrachhari", name = "Khagrachhari"))
                        division.districts.add(District(title = "Rangamati", name = "Rangamati"))
                        division.districts.add(District(title = "Bandarban", name = "Bandarban"))
                        // Here title has the apostrophe and the space, while name has neither.
                        division.districts.add(District(title = "Cox's Bazar", name = "coxsbazar"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "Dhaka", name = "Dhaka")
                        division.districts.add(District(title = "Dhaka", name = "Dhaka"))
                        division.districts.add(District(title = "Ghazipur", name = "gazipur"))
                        division.districts.add(District(title = "Kishoreganj", name = "Kishoreganj"))
                        division.districts.add(District(title = "Manikganj", name = "Manikganj"))
                        division.districts.add(District(title = "Munshiganj", name = "Munshiganj"))
                        division.districts.add(District(title = "Narayanganj", name = "Narayanganj"))
                        division.districts.add(District(title = "Narsingdi", name = "Narsingdi"))
                        division.districts.add(District(title = "Tangail", name = "Tangail"))
                        division.districts.add(District(title = "Faridpur", name = "Faridpur"))
                        division.districts.add(District(title = "Gopalganj", name = "Gopalganj"))
                        division.districts.add(District(title = "Madaripur", name = "Madaripur"))
                        division.districts.add(District(title = "Rajbari", name = "Rajbari"))
                        division.districts.add(District(title = "Shariatpur", name = "Shariatpur"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "Khulna", name = "Khulna")
                        division.districts.add(District(title = "Khulna", name = "Khulna"))
                        division.districts.add(District(title = "Bagerhat", name = "Bagerhat"))
                        division.districts.add(District(title = "Chuadanga", name = "Chuadanga"))
                        division.districts.add(District(title = "Jessore", name = "Jessore"))
                        division.districts.add(District(title = "Jhenaidah", name = "Jhenaidah"))
                        division.districts.add(District(title = "Kushtia", name = "Kushtia"))
                        division.districts.add(District(title = "Magura", name = "Magura"))
                        division.districts.add(District(title = "Meherpur", name = "Meherpur"))
                        division.districts.add(District(title = "Narail", name = "Narail"))
                        division.districts.add(District(title = "Satkhira", name = "Satkhira"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "Mymensingh", name = "Mymensingh")
                        division.districts.add(District(title = "Mymensingh", name = "Mymensingh"))
                        division.districts.add(District(title = "Netrokona", name = "Netrokona"))
                        division.districts.add(District(title = "Jamalpur", name = "Jamalpur"))
                        division.districts.add(District(title = "Sherpur", name = "Sherpur"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "Rajshahi", name = "Rajshahi")
                        division.districts.add(District(title = "Rajshahi", name = "Rajshahi"))
                        division.districts.add(District(title = "Bogura", name = "bogra"))
                        division.districts.add(District(title = "Chapainawabganj", name = "Chapainawabganj"))
                        division.districts.add(District(title = "Joypurhat", name = "Joypurhat"))
                        division.districts.add(District(title = "Naogaon", name = "Naogaon"))
                        division.districts.add(District(title = "Natore", name = "Natore"))
                        division.districts.add(District(title = "Pabna", name = "Pabna"))
                        division.districts.add(District(title = "Sirajgonj", name = "Sirajganj"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "Rangpur", name = "Rangpur")
                        division.districts.add(District(title = "Rangpur", name = "Rangpur"))
                        division.districts.add(District(title = "Dinajpur", name = "Dinajpur"))
                        division.districts.add(District(title = "Kurigram", name = "Kurigram"))
                        division.districts.add(District(title = "Nilphamari", name = "Nilphamari"))
                        division.districts.add(District(title = "Gaibandha", name = "Gaibandha"))
                        division.districts.add(District(title = "Thakurgaon", name = "Thakurgaon"))
                        division.districts.add(District(title = "Panchagarh", name = "Panchagarh"))
                        division.districts.add(District(title = "Lalmonirhat", name = "Lalmonirhat"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                    run {
                        val division = Division(title = "Sylhet", name = "Sylhet")
                        division.districts.add(District(title = "Sylhet", name = "Sylhet"))
                        division.districts.add(District(title = "Habiganj", name = "Habiganj"))
                        division.districts.add(District(title = "Moulvibazar", name = "Moulvibazar"))
                        division.districts.add(District(title = "Sunamganj", name = "Sunamganj"))
                        val divisionBox: Box<Division> = boxStore.boxFor(Division::class.java)
                        divisionBox.put(division)
                    }
                }
            }
        }
        //  Increase the number of launch counter by 1.
        val counter = launchCounterPrevious + 1
        // Trace: the first launch stores 0+1=1, a rotation during it reads 1-1=0 and stores 1
        // again, the next fresh launch reads 1, seeds and stores 2, and later launches read 2, 3
        // and so on and take no branch. Because this runs after the when, a throw during seeding
        // leaves the counter unchanged.
        preferences.edit().putInt(getString(R.string.pref_launch_counter), counter).apply()
    }

    /**
     * Maps a language preference entry to its value when toValue is true, and a value to its
     * entry otherwise. Gives null when nothing matches.
     */
    fun mapping(text: String, toValue: Boolean): String? {
        // Two parallel arrays: an entry and its value share an index, so both must keep the same
        // order and length.
        val entries = resources.getStringArray(R.array.pref_language)
        val values = resources.getStringArray(R.array.pref_language_values)
        // Searches entries when toValue is true and values otherwise, using exact string equality.
        val index = (if (toValue) entries else values).indexOf(text)
        // Example: with toValue true and text equal to the entry at index 1, the value at index 1
        // is returned. indexOf gives -1 when nothing matches, and that becomes null.
        return if (index < 0) null else (if (toValue) values else entries)[index]
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        // Returning true lets the inflated menu be shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Builds a plain-text ACTION_SEND whose subject and body both come from string
            // resources.
            R.id.action_share -> {
                //  Send the play store link to somebody.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_promo))
                    putExtra(Intent.EXTRA_TEXT, getString(R.string.play_store_url))
                }

                try {
                    // Wrapping the intent in a chooser makes the user pick the sending app each
                    // time instead of going straight to a default one.
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_client_app)))
                } catch (exception: ActivityNotFoundException) {
                    // If no app can take the intent, the failure is only logged and the item still
                    // counts as handled.
                    Timber.e("ActivityNotFoundException for shareIntent")
                }
                true
            } else -> {
                // Any item other than share goes to the superclass handling.
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Called when the toolbar's Up or drawer icon is tapped.
     */
    override fun onSupportNavigateUp(): Boolean {
        // Looked up again from the host view rather than read from the navController field set in
        // onCreate.
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Up moves back in the graph, or opens the drawer on a top-level destination. Only when
        // that gives false, through the fallback lambda in onCreate, does the superclass handling
        // run.
        return navController.navigateUp(appBarConfiguration) ||
                super.onSupportNavigateUp()
    }
}
