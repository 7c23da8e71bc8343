/*
 * Supplies the action id and a single-entry argument bundle when navigating from districts to
 * upazilas.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valdator.onneshon.R
import com.valdator.onneshon.model.District
import java.io.Serializable

/**
 * Navigation action from districts to upazilas; getArguments() stores district under "district".
 */
data class ActionNavDistrictsToNavUpazilas(
    val district: District
) : NavDirections {

    override fun getActionId(): Int = R.id.action_nav_districts_to_nav_upazilas

    override fun getArguments(): Bundle {
        val result = Bundle()
        // District is stored as Parcelable if its class implements Parcelable, otherwise as
        // Serializable. A class with neither makes every call throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(District::class.java)) {
            result.putParcelable("district", this.district as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(District::class.java)) {
            result.putSerializable("district", this.district as Serializable)
        } else {
            throw UnsupportedOperationException("${District::class.java} must implement Parcelable or Serializable or must be an Enum.")
        }
        // Each call returns a new Bundle, so callers do not share one instance.
        return result
    }
}
