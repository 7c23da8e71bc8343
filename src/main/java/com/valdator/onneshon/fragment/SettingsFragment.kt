/*
 * Builds the settings screen from an XML preference resource and gives the language list a summary
 * from LanguageSummaryProvider. The fragment listens for preference changes only between onResume
 * and onPause. When the language key changes, it logs an analytics event and starts the app's
 * launch activity again with task-clearing flags. It also empties the options menu while it is
 * shown.
 */
package com.valdator.onneshon.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import app.navigation.LanguageSummaryProvider
import com.valdator.onneshon.R
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

@Suppress("SpellCheckingInspection", "PropertyName")
class SettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing removes items that other menu owners have already added, so this screen shows
        // no options items.
        menu.clear()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the registration in onResume, so changes made while paused
        // are not handled.
        preferenceManager.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_settings, rootKey)
        // If the key is not in the XML, the safe call leaves the summary provider unset.
        findPreference<ListPreference>(getString(R.string.pref_key_language))?.summaryProvider =
            LanguageSummaryProvider<ListPreference>(this)
    }

    override fun onStart() {
        super.onStart()
        activity?.title = getString(R.string.settings)
    }

    override fun onSharedPreferenceChanged(pref: SharedPreferences?, key: String?) {
        val prefLangKey = getString(R.string.pref_key_language)
        // Changes to any other key are ignored.
        if (TextUtils.equals(key, getString(R.string.pref_key_language))) {
            // When no value is stored, the key string itself is returned as the default.
            val lang = pref?.getString(key, prefLangKey)
            Timber.d("Pref lang value was updated to: %s", lang)

            var firebaseParam = Bundle()
            firebaseParam.putString("lang", lang)
            firebaseAnalytics.logEvent("lang_selected", firebaseParam)

            val context: Context = requireContext()

            try {
                val launchIntent = context.packageManager
                    .getLaunchIntentForPackage(context.packageName)
                if (launchIntent != null) {
                    // The launch intent is restarted with clear-top and clear-task flags set.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    context.startActivity(launchIntent)
                } else {
                    throw NullPointerException()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
