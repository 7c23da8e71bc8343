// SuspendLambda and DebugMetadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.navigation

import android.net.Uri
import android.os.Bundle
import app.base.core.database.AppDatabase
import com.valdator.onneshon.fragment.OfficerListFragment
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Division
import com.valdator.onneshon.model.Officer
import com.valdator.onneshon.model.Upazila
import com.valdator.onneshon.util.OfficerType
import io.objectbox.kotlin.boxFor
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.jsoup.Jsoup
import timber.log.Timber
import java.io.IOException

/**
 * Coroutine body taking a scope and yielding a Boolean. It fetches the page at path, hands every
 * table to the fragment's parser, and replaces the stored officer list of the fragment's division,
 * district or upazila, chosen by officerType.
 */
@DebugMetadata(
        className = "com.valdator.onneshon.fragment.OfficerListFragment\$downloadOfficerList\$2",
        sourceFile = "OfficerListFragment.kt",
        lineNumbers = [],
        methodName = "invokeSuspend"
)
internal class OfficerListDownloader(
        private val fragment: OfficerListFragment,
        private val path: String,
        completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Boolean>, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? = fragment.run {
        // Rethrows a failure passed in on resumption before any work starts; the first run from
        // invoke passes success(Unit), so it goes straight on.
        result.getOrThrow()
        val officers: MutableList<Officer> = ArrayList()
        Timber.d("Path: $path")
        val uri = Uri.parse(path)
        @Suppress("BlockingMethodInNonBlockingContext")
        val doc = try {
            // Blocking GET on the calling thread. An IOException, which includes Jsoup's HTTP
            // status errors, is logged and turns into a null document; other exception types are
            // not caught here.
            Jsoup.connect(uri.toString()).run {
                get()
            }
        } catch (e: IOException) {
            Timber.e(e, "JSoup parse exception")
            null
        }

        if (doc != null) {
            @Suppress("BlockingMethodInNonBlockingContext")
            val elements = doc.select("table")
            // Each table is handed to parseOfficerTable with the one shared officers list, and
            // that list is then used below as the complete replacement.
            elements.forEach { parseOfficerTable(it, officers) }
            // Every type other than Division and District is stored under the upazila.
            when (officerType) {
                OfficerType.Division -> {
                    // The old Officer entities are removed through the same list object before it
                    // is cleared; clearing first would make remove receive an empty list and
                    // delete nothing. The new officers are only attached in memory at this point.
                    AppDatabase.boxStore.boxFor<Officer>().apply {
                        remove(division.officers)
                        division.officers.clear()
                        division.officers.addAll(officers)
                    }
                    // Putting the division writes it together with its officers relation, which is
                    // what stores the newly added officers.
                    AppDatabase.boxStore.boxFor<Division>().put(division)
                    Timber.d("Division Officer list download success")
                    firebaseAnalytics.logEvent("download_division_officer_success",
                            Bundle().apply { putString("div", division.name) })
                }
                // Same remove, clear, add and put sequence, applied to the district.
                OfficerType.District -> {
                    AppDatabase.boxStore.boxFor<Officer>().apply {
                        remove(district.officers)
                        district.officers.clear()
                        district.officers.addAll(officers)
                    }
                    AppDatabase.boxStore.boxFor<District>().put(district)
                    Timber.d("District Officer list download success")
                    firebaseAnalytics.logEvent("download_district_officer_success",
                            Bundle().apply { putString("dist", district.name) })
                }
                else -> {
                    // Same sequence again for the upazila, whose analytics event also records the
                    // district name.
                    AppDatabase.boxStore.boxFor<Officer>().apply {
                        remove(upazila.officers)
                        upazila.officers.clear()
                        upazila.officers.addAll(officers)
                    }
                    AppDatabase.boxStore.boxFor<Upazila>().put(upazila)
                    Timber.d("Upazila Officer list download success")
                    firebaseAnalytics.logEvent("download_upazila_officer_success",
                            Bundle().apply {
                                putString("dist", district.name)
                                putString("upazila", upazila.name)
                            })
                }
            }
        }

        // Reports only whether the page loaded: a page with no tables still yields true and leaves
        // the stored list empty.
        doc != null
    }


    private lateinit var scope: CoroutineScope
    /**
     * Builds a fresh instance bound to the given completion, so each launch runs with its own
     * state; value must be a CoroutineScope or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = OfficerListDownloader(fragment, path, completion as Continuation<Any?>)
        instance.scope = value as CoroutineScope
        return instance
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Boolean>): Any? {
        // Creates a new instance and runs its body at once with a successful Unit result; the body
        // contains no suspending calls, so the Boolean comes back directly.
        return (create(p1, p2) as OfficerListDownloader).invokeSuspend(Result.success(Unit))
    }
}
