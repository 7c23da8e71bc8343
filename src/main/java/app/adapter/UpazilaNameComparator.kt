/*
 * Orders Upazila items by name with compareValues; other element types fail the cast.
 */
package app.adapter

import com.valdator.onneshon.model.Upazila
import java.util.Comparator

class UpazilaNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Upazila).name, (b as Upazila).name)
}
