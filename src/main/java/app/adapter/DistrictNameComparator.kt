package app.adapter

import com.valdator.onneshon.model.District
import d.d.a.b.c.m.p_2
import java.util.Comparator

class DistrictNameComparator<T> : Comparator<T> {
    /**
     * Orders districts by name. Elements of other types throw ClassCastException.
     */
    override fun compare(a: T, b: T): Int = p_2.y((a as District).name, (b as District).name)
}
