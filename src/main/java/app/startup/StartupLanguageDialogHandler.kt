/*
 * Handles the startup language choice. It saves Bangla for index 0, or English for any other
 * index, into the default shared preferences, logs the choice to Firebase Analytics, then
 * relaunches the app from its launch intent.
 */
package app.startup

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.valdator.onneshon.R
import com.valdator.onneshon.activity.MainActivity
import com.afollestad.materialdialogs.MaterialDialog
import timber.log.Timber

class StartupLanguageDialogHandler(private val activity: MainActivity) : (MaterialDialog, Int, CharSequence) -> Unit {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        val params = Bundle()
        if (index == 0) {
            val language = activity.getString(R.string.pref_entry_val_bangla)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the relaunched activity already reads the new value.
            val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
            editor.putString(activity.getString(R.string.pref_key_language), language)
            editor.apply()
            params.putString("lang", "bangla")
        } else {
            val language = activity.getString(R.string.pref_entry_val_english)
            val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
            editor.putString(activity.getString(R.string.pref_key_language), language)
            editor.apply()
            params.putString("lang", "english")
        }

        // The "lang" parameter holds a fixed English label, not the stored preference value.
        activity.firebaseAnalytics.logEvent("startup_lang_selected", params)

        // Relaunch the app from its launch intent
        try {
            val pm = activity.packageManager
            val launchIntent = pm.getLaunchIntentForPackage(activity.packageName)
            // A null launch intent throws NullPointerException, which the NameNotFoundException
            // handler below does not catch, so it reaches the caller.
            launchIntent?.run {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(launchIntent)
            } ?: throw NullPointerException()
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
        }
    }

}
