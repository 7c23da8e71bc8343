package com.valdator.onneshon.model

import android.os.Parcelable
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import kotlinx.android.parcel.Parcelize
import kotlin.jvm.Transient

/**
 * Parcelable entity. Parcelling keeps only id, name and path.
 */
@Entity
@Parcelize
data class Upazila(
    var id: Long = 0,
    var name: String = "",
    var path: String? = ""
) : Parcelable {
    /**
     * Transient store reference. The officers relation is lost when an Upazila is parcelled.
     */
    @Transient
    var __boxStore: BoxStore? = null
    lateinit var officers: ToMany<Officer>
}
