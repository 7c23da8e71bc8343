/*
 * Builds the navigation action from the divisions screen to the officers screen, carrying an
 * officer type, division, district and upazila. Apart from the action id it returns, its argument
 * packing matches ActionNavDistrictsToNavOfficers key for key, so code that reads one bundle
 * layout can read the other. Each value's class is checked at runtime: Parcelable first, then
 * Serializable, and any other type throws UnsupportedOperationException.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valdator.onneshon.R
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Division
import com.valdator.onneshon.model.Upazila
import com.valdator.onneshon.util.OfficerType
import java.io.Serializable

/**
 * Navigation action from divisions to officers; getArguments() packs type, division, district
 * and upazila into one bundle.
 */
data class ActionNavDivisionsToNavOfficers(
    val type: OfficerType,
    val division: Division,
    val district: District,
    val upazila: Upazila
) : NavDirections {

    override fun getActionId(): Int = R.id.action_nav_divisions_to_nav_officers

    /**
     * A fresh Bundle is built on every call, and the four values are written in the fixed order
     * type, division, district, upazila.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OfficerType::class.java)) {
            // The cast follows the isAssignableFrom test, so it runs only when the class really is
            // Parcelable.
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OfficerType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException("${OfficerType::class.java} must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Division::class.java)) {
            result.putParcelable("division", this.division as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Division::class.java)) {
            result.putSerializable("division", this.division as Serializable)
        } else {
            throw UnsupportedOperationException("${Division::class.java} must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(District::class.java)) {
            result.putParcelable("district", this.district as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(District::class.java)) {
            result.putSerializable("district", this.district as Serializable)
        } else {
            throw UnsupportedOperationException("${District::class.java} must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Upazila::class.java)) {
            result.putParcelable("upazila", this.upazila as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Upazila::class.java)) {
            result.putSerializable("upazila", this.upazila as Serializable)
        } else {
            // Throwing here discards the three entries already written, because the bundle is
            // never returned.
            throw UnsupportedOperationException("${Upazila::class.java} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
