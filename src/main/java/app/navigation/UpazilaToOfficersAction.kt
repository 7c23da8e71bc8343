package app.navigation

import androidx.navigation.NavDirections
import com.valdator.onneshon.R
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Division
import com.valdator.onneshon.model.Upazila
import com.valdator.onneshon.util.OfficerType

/**
 * Navigation action from upazilas to officers; the arguments are packed as in
 * ActionNavDistrictsToNavOfficers.
 */
class UpazilaToOfficersAction(
    type: OfficerType,
    division: Division,
    district: District,
    upazila: Upazila
) : NavDirections by ActionNavDistrictsToNavOfficers(type, division, district, upazila) {

    override fun getActionId(): Int = R.id.action_nav_upazilas_to_nav_officers
}
