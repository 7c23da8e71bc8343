package app.adapter

import com.valdator.onneshon.model.Upazila
import d.d.a.b.c.m.p_2
import java.util.Comparator

class UpazilaNameComparator<T> : Comparator<T> {
    /**
     * Orders upazilas by name. Elements of other types throw ClassCastException.
     */
    override fun compare(a: T, b: T): Int = p_2.y((a as Upazila).name, (b as Upazila).name)
}
