package com.valdator.onneshon.model

import android.os.Parcelable
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import kotlinx.android.parcel.Parcelize
import kotlin.jvm.Transient

/**
 * Parcelable so it can travel as a navigation argument. Only constructor properties are parcelled.
 */
@Entity
@Parcelize
data class District(
    var id: Long = 0,
    var name: String = "",
    var path: String? = ""
) : Parcelable {
    /**
     * Transient, so it is never serialised. The relations below are not carried across a Parcel
     * either.
     */
    @Transient
    var __boxStore: BoxStore? = null
    lateinit var upazilas: ToMany<Upazila>
    lateinit var officers: ToMany<Officer>
}
