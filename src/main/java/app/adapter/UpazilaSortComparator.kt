/*
 * Orders Upazila items by name, the same as UpazilaNameComparator; others fail the cast.
 */
package app.adapter

import com.valdator.onneshon.model.Upazila
import java.util.Comparator

class UpazilaSortComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Upazila).name, (b as Upazila).name)
}
