/*
 * Rebuilds the four navigation arguments of the officer list screen from a Bundle. Keys are
 * checked in the fixed order type, division, district, upazila, and the first problem stops the
 * parse with an exception, so a caller sees only the earliest failing argument. An absent key and
 * a key holding null are reported with different messages. None of the arguments has a default.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.valdator.onneshon.model.District
import com.valdator.onneshon.model.Division
import com.valdator.onneshon.model.Upazila
import com.valdator.onneshon.util.OfficerType
import java.io.Serializable

/**
 * Immutable holder of the screen's arguments; once built by fromBundle, all four values are
 * non-null.
 */
@Suppress("UNCHECKED_CAST")
data class OfficerListFragmentArgs(
    val type: OfficerType,
    val division: Division,
    val district: District,
    val upazila: Upazila
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfficerListFragmentArgs {
            // The class loader is set before any read so that the model values stored in the
            // bundle can be unmarshalled with the app's classes.
            bundle.classLoader = OfficerListFragmentArgs::class.java.classLoader
            val __type : OfficerType?
            if (bundle.containsKey("type")) {
                // This tests the declared class, not the stored value, so it gives the same answer
                // on every call and throws only if OfficerType is neither Parcelable nor
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(OfficerType::class.java) ||
                            Serializable::class.java.isAssignableFrom(OfficerType::class.java)) {
                    // The cast relies on the stored type: a value of another class under this key
                    // throws ClassCastException rather than the IllegalArgumentException below.
                    __type = bundle.get("type") as OfficerType?
                    if(__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null "
                        + "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(OfficerType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does "
                        + "not have an android:defaultValue")
            }
            val __division : Division?
            if (bundle.containsKey("division")) {
                if (Parcelable::class.java.isAssignableFrom(Division::class.java) ||
                        Serializable::class.java.isAssignableFrom(Division::class.java)) {
                    __division = bundle.get("division") as Division?
                    if(__division == null) {
                        throw IllegalArgumentException("Argument \"division\" is marked as non-null "
                                + "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Division::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"division\" is missing and does "
                        + "not have an android:defaultValue")
            }
            // For example, a bundle with type and division but no district key throws here, naming
            // district, and upazila is never examined.
            val __district : District?
            if (bundle.containsKey("district")) {
                if (Parcelable::class.java.isAssignableFrom(District::class.java) ||
                        Serializable::class.java.isAssignableFrom(District::class.java)) {
                    __district = bundle.get("district") as District?
                    if(__district == null) {
                        throw IllegalArgumentException("Argument \"district\" is marked as non-null "
                                + "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(District::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"district\" is missing and does "
                        + "not have an android:defaultValue")
            }
            val __upazila : Upazila?
            if (bundle.containsKey("upazila")) {
                if (Parcelable::class.java.isAssignableFrom(Upazila::class.java) ||
                        Serializable::class.java.isAssignableFrom(Upazila::class.java)) {
                    __upazila = bundle.get("upazila") as Upazila?
                    if(__upazila == null) {
                        throw IllegalArgumentException("Argument \"upazila\" is marked as non-null "
                                + "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Upazila::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"upazila\" is missing and does "
                        + "not have an android:defaultValue")
            }
            // Reached only after all four reads succeed, so each local is known to be non-null
            // here.
            return OfficerListFragmentArgs(type = __type, division =  __division,
                    district = __district, upazila = __upazila)
        }
    }
}
