// SuspendLambda and DebugMetadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.navigation

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.preference.PreferenceManager
import app.base.core.database.AppDatabase
import com.valdator.onneshon.R
import com.valdator.onneshon.fragment.UpazilaListFragment
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Upazila
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.jsoup.Jsoup
import timber.log.Timber
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

@DebugMetadata(
        className = "com.valdator.onneshon.fragment.UpazilaListFragment\$downloadUpazilaList\$2",
        sourceFile = "UpazilaListFragment.kt",
        lineNumbers = [],
        methodName = "invokeSuspend"
)
/**
 * Coroutine body that loads the district's site, reads the upazila options from its selector,
 * appends them to the district and saves it. It yields true when the page was fetched and has
 * the selector.
 */
internal class UpazilaListDownloader(
        private val fragment: UpazilaListFragment,
        private val districtName: String?,
        completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Boolean>, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? = fragment.run {
        result.getOrThrow()
        // The name is lowercased with the device locale. A null districtName stays null, and the
        // template below then writes the text null into the host name.
        val lowerDistName = districtName?.toLowerCase(Locale.getDefault())
        val upazilas = ArrayList<Upazila>()
        Timber.d("Path: $lowerDistName")
        // The lowered district name becomes the host label just before the gov.bd suffix.
        val uri = Uri.parse("http://www.$lowerDistName.gov.bd")
        val doc = @Suppress("BlockingMethodInNonBlockingContext") try {
            Jsoup.connect(uri.toString()).run {
                val context = requireContext()
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                // A missing preference falls back to the Bangla entry value and so sends bn; any
                // other stored value sends en.
                val lang = if (TextUtils.equals(preferences.getString(context.getString(R.string.pref_key_language),
                                context.getString(R.string.pref_entry_val_bangla)),
                                context.getString(R.string.pref_entry_val_bangla)))
                    "bn" else "en"
                // The language goes as a form field on a POST, and the response body is parsed as
                // the document.
                data("lang", lang)
                post()
            }
        } catch (e: IOException) {
            // Network and HTTP status errors leave doc null; other exceptions propagate to the
            // coroutine.
            Timber.e(e, "JSoup parse exception")
            null
        }

        if (doc != null) {
            val context = requireContext()
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // The selector uses the same language test as the request, so the title prefix it
            // matches is in the language the page was asked for.
            val cssQuerySelector =
                    if (TextUtils.equals(preferences.getString(context.getString(R.string.pref_key_language),
                                    context.getString(R.string.pref_entry_val_bangla)),
                                    context.getString(R.string.pref_entry_val_bangla)))
                        """[title^="উপজেলা নির্বাচন করতে এখানে ক্লিক করুন"]""" else
                        """[title^="Click here to select sub-district"]"""
            val elements = doc.select(cssQuerySelector)
            // A page without the selector yields false, as a failed fetch does.
            if (elements.isEmpty()) return@run false
            // One matcher is built on empty input and reset for each option, so the pattern is
            // compiled once; find(0) scans from the start of each value.
            val urlMatcher = Pattern.compile("http://[a-z]+").matcher("")
            // Starts at index 1, so the first child of the first matching element is skipped; only
            // elements[0] is read even when several match.
            for (i in 1 until elements[0].children().size) {
                val upazilaElement = elements[0].child(i)
                val name = upazilaElement.text()
                urlMatcher.reset(upazilaElement.attr("value"))
                val url = if (urlMatcher.find(0)) {
                    urlMatcher.group().substring(7)
                } else null
                val upazila = Upazila(name = name, path = url)
                Timber.d(upazila.toString())
                upazilas.add(upazila)
            }
            // New upazilas are appended to whatever the district already holds; nothing existing
            // is removed.
            district.upazilas.addAll(upazilas)
            // Putting the district writes it together with its upazilas relation, which stores the
            // new Upazila entities.
            AppDatabase.boxStore.boxFor<District>().put(district)
            Timber.d("Upazila list download success")
            analytics.logEvent("download_upazila_success",
                    Bundle().apply { putString("dist", district.name) })
        }

        // This is false only when the fetch failed or the page had no selector.
        doc != null
    }


    private lateinit var scope: CoroutineScope
    /**
     * Builds a fresh instance bound to the given completion; value must be a CoroutineScope or the
     * cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = UpazilaListDownloader(fragment, districtName, completion as Continuation<Any?>)
        instance.scope = value as CoroutineScope
        return instance
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Boolean>): Any? {
        // Runs the body of a new instance at once with success(Unit); the body never suspends, so
        // the Boolean is returned directly.
        return (create(p1, p2) as UpazilaListDownloader).invokeSuspend(Result.success(Unit))
    }
}
