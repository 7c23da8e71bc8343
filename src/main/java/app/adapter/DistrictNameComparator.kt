/*
 * Orders District items by name with compareValues; other element types fail the cast.
 */
package app.adapter

import com.valdator.onneshon.model.District
import java.util.Comparator

class DistrictNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as District).name, (b as District).name)
}
