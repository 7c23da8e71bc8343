package com.valdator.onneshon.model

import android.os.Parcelable
import app.objectbox.meta.DistrictInfo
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
    @JvmField var id: Long = 0,
    @JvmField var name: String = "",
    @JvmField var path: String? = ""
) : Parcelable {
    /**
     * The seed data's form: title is the text shown, kept as name, and name is the English
     * spelling that the site addresses are built from, kept as path.
     */
    constructor(title: String, name: String) : this(name = title, path = name)

    /**
     * Transient, so it is never serialised. The relations below are not carried across a Parcel
     * either.
     */
    @Transient
    @JvmField var __boxStore: BoxStore? = null
    @JvmField var upazilas: ToMany<Upazila> = ToMany(this, DistrictInfo.upazilasRelation)
    @JvmField var officers: ToMany<Officer> = ToMany(this, DistrictInfo.officersRelation)
}
