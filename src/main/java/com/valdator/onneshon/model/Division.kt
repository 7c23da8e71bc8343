package com.valdator.onneshon.model

import android.os.Parcelable
import app.objectbox.meta.DivisionInfo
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
    @JvmField var id: Long = 0,
    @JvmField var name: String = "",
    @JvmField var path: String? = ""
) : Parcelable{
    /**
     * The seed data's form: title is the text shown, kept as name, and name is the English
     * spelling that the site addresses are built from, kept as path.
     */
    constructor(title: String, name: String) : this(name = title, path = name)

    /**
     * Transient, so serialising a Division never includes the store reference.
     */
    @Transient
    @JvmField var __boxStore: BoxStore? = null
    @JvmField var officers: ToMany<Officer> = ToMany(this, DivisionInfo.officersRelation)
    @JvmField var districts: ToMany<District> = ToMany(this, DivisionInfo.districtsRelation)
}
