/*
 * Handles a pick in a list dialog about one officer: index 0 calls the officer through the
 * fragment, and every other index emails them.
 */
package app.navigation

import com.afollestad.materialdialogs.MaterialDialog
import com.valdator.onneshon.fragment.SearchOfficerListFragment
import com.valdator.onneshon.model.Officer
import kotlin.jvm.internal.Lambda

internal class SearchOfficerDialogCallback(
        private val fragment: SearchOfficerListFragment,
        private val officer: Officer
) : Lambda<Unit>(3), Function3<MaterialDialog, Int, CharSequence, Unit> {
    override operator fun invoke(@Suppress("UNUSED_PARAMETER") dialog: MaterialDialog,
                        index: Int, text: CharSequence) {
        // The dialog and item text are ignored; only the index chooses the action.
        if (index == 0) {
            fragment.callOfficer(officer)
        } else {
            fragment.emailOfficer(officer)
        }
    }
}
