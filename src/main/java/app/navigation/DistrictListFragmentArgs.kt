/*
 * Rebuilds the district list screen's arguments from a Bundle, requiring a non-null Division under
 * "division", the key ActionNavDivisionsToNavDistricts writes.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.valdator.onneshon.model.Division
import java.io.Serializable

data class DistrictListFragmentArgs(
        val division: Division
) {

    companion object {
        /**
         * Reconstructs the arguments from the given bundle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DistrictListFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal app classes such as
            // Division instead of failing to find them.
            bundle.classLoader = DistrictListFragmentArgs::class.java.classLoader
            // A missing key and a key holding null are both rejected, each with its own message.
            if (!bundle.containsKey("division")) {
                throw IllegalArgumentException("Required argument \"division\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Division::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Division::class.java)) {
                throw UnsupportedOperationException("${Division::class.java} must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of another type under this key makes the cast throw ClassCastException.
            val division = bundle.get("division") as Division?
            if (division == null) {
                throw IllegalArgumentException("Argument \"division\" is marked as non-null but was passed a null value.")
            }
            return DistrictListFragmentArgs(division)
        }
    }

}
