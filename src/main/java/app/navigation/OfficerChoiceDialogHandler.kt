/*
 * Handles a choice from an officer's option list: index 0 dials the officer, while any other index
 * composes an email, and the dialog and text are ignored.
 */
package app.navigation

import com.valdator.onneshon.fragment.OfficerListFragment
import com.valdator.onneshon.model.Officer
import com.afollestad.materialdialogs.MaterialDialog

class OfficerChoiceDialogHandler(private val fragment: OfficerListFragment, private val officer: Officer) : (MaterialDialog, Int, CharSequence) -> Unit {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        if (index == 0) {
            fragment.dialOfficer(officer)
        } else {
            fragment.composeEmail(officer)
        }
    }

}
