/*
 * Rebuilds the single district argument of the upazila list screen from a Bundle. An absent key
 * and a key holding null both throw IllegalArgumentException, with different messages, so there is
 * no default. A value of another class stored under the key throws ClassCastException at the cast.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.valdator.onneshon.model.District
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
data class UpazilaListFragmentArgs(
    val district: District
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpazilaListFragmentArgs {
            // Set before reading so the bundle can unmarshal the District model with the app's
            // class loader.
            bundle.classLoader = UpazilaListFragmentArgs::class.java.classLoader
            val __district : District?
            if (bundle.containsKey("district")) {
                if (Parcelable::class.java.isAssignableFrom(District::class.java) ||
                            Serializable::class.java.isAssignableFrom(District::class.java)) {
                    __district = bundle.get("district") as District?
                    if(__district == null) {
                        throw  IllegalArgumentException("Argument \"district\" is marked as non-null "
                        + "but was passed a null value.")
                    }
                } else {
                    throw  UnsupportedOperationException(District::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw  IllegalArgumentException("Required argument \"district\" is missing and does "
                        + "not have an android:defaultValue")
            }
            return UpazilaListFragmentArgs(district = __district)
        }
    }
}
