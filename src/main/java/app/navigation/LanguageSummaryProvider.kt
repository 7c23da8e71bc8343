/*
 * Supplies the summary for a list preference: a prompt to choose a language while no entry is
 * selected, otherwise a formatted string that includes the chosen entry's label.
 */
package app.navigation

import android.text.TextUtils
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.valdator.onneshon.R
import com.valdator.onneshon.fragment.SettingsFragment

internal class LanguageSummaryProvider<T : Preference>(
        private val fragment: SettingsFragment
) : Preference.SummaryProvider<T> {

    override fun provideSummary(preference: T): CharSequence {
        // The cast throws ClassCastException if this provider is attached to a preference that is
        // not a ListPreference.
        val listPref = preference as ListPreference
        val entry = listPref.entry
        return if (TextUtils.isEmpty(entry)) {
            fragment.getString(R.string.select_language)
        } else {
            fragment.getString(R.string.selected_lang, entry)
        }
    }
}
