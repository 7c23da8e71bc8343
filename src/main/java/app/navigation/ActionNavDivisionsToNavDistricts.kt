/*
 * Supplies the action id and an argument bundle holding the selected division when navigating from
 * the divisions screen to the districts screen.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valdator.onneshon.R
import com.valdator.onneshon.model.Division
import java.io.Serializable

/**
 * Navigation action from divisions to districts; getActionId() gives the action id.
 */
data class ActionNavDivisionsToNavDistricts(
        val division: Division
) : NavDirections {

    override
    fun getActionId(): Int = R.id.action_nav_divisions_to_nav_districts

    override
    fun getArguments(): Bundle {
        val result = Bundle()
        // Division goes in under "division", the key DistrictListFragmentArgs.fromBundle reads
        // back. Parcelable wins over Serializable when the class implements both.
        if (Parcelable::class.java.isAssignableFrom(Division::class.java)) {
            result.putParcelable("division", this.division as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Division::class.java)) {
            result.putSerializable("division", this.division as Serializable)
        } else {
            throw UnsupportedOperationException("${Division::class.java} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
