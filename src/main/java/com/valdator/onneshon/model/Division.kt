package com.valdator.onneshon.model

import android.os.Parcelable
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import kotlinx.android.parcel.Parcelize
import kotlin.jvm.Transient

/**
 * Parcelable entity. Only id, name and path are parcelled, not the relation lists.
 */
@Entity
@Parcelize
data class Division (
    var id: Long = 0,
    var name: String = "",
    var path: String? = ""
) : Parcelable{
    /**
     * Transient, so serialising a Division never includes the store reference.
     */
    @Transient
    var __boxStore: BoxStore? = null
    lateinit var officers: ToMany<Officer>
    lateinit var districts: ToMany<District>
}
