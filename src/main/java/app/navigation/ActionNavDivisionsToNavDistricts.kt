package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.valdator.onneshon.R
import com.valdator.onneshon.model.Division
import java.io.Serializable

/**
 * Navigation action from divisions to districts; a() gives the action id.
 */
data class ActionNavDivisionsToNavDistricts(
        val division: Division?
) : i.t.j_2 {

    override
    fun a(): Int = R.id.action_nav_divisions_to_nav_districts

    override
    fun b(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Division::class.java)) {
            // The key "division" must match what DistrictListFragmentArgs.fromBundle reads.
            result.putParcelable("division", this.division as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Division::class.java)) {
            result.putSerializable("division", this.division as Serializable)
        } else {
            throw UnsupportedOperationException("${Division::class.java} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
