package app.navigation

import com.valdator.onneshon.fragment.OfficerListFragment
import com.valdator.onneshon.model.Officer
import d.a.a.e

class OfficerChoiceDialogHandler(private val fragment: OfficerListFragment, private val officer: Officer) : (e, Int, CharSequence) -> Unit {

    override fun invoke(dialog: e, index: Int, text: CharSequence) {
        // Index 0 calls the officer; every other index emails the officer instead.
        if (index == 0) {
            OfficerListFragment.callOfficer(fragment, officer)
        } else {
            OfficerListFragment.emailOfficer(fragment, officer)
        }
    }

}
