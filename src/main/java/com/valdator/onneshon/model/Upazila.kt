/*
 * Upazila entity, listed under a District, stored by ObjectBox and Parcelable, with its own
 * officers relation.
 */
package com.valdator.onneshon.model

import android.os.Parcelable
import app.objectbox.meta.UpazilaInfo
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import kotlinx.android.parcel.Parcelize
import kotlin.jvm.Transient

@Entity
@Parcelize
data class Upazila(
    @JvmField var id: Long = 0,
    @JvmField var name: String = "",
    @JvmField var path: String? = ""
) : Parcelable {
    @Transient
    @JvmField var __boxStore: BoxStore? = null
    @JvmField var officers: ToMany<Officer> = ToMany(this, UpazilaInfo.officersRelation)
}
