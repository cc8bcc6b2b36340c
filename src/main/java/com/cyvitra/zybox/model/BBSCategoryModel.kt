/*
 * Holds one forum category and copies it into and out of an Android Parcel. Each field is written
 * in declaration order and read back in the same order by the companion creator. Child categories
 * nest recursively: writeToParcel calls itself on each child and createFromParcel calls itself for
 * each child, so a whole tree travels as one flat sequence.
 */
package com.cyvitra.zybox.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Parcel layout is positional: writeToParcel order must match createFromParcel argument order
 * exactly, or every later field shifts. Also Serializable, because a list of these is put into a
 * Bundle with bundleOf, which stores a List as Serializable.
 */
data class BBSCategoryModel(val android_download_url:String?=null,
                            val box_package_id:Int=0,
                            val canCreateThread:Boolean=false,
                            var categoryId:Int=0,
                            var category_id:Int=0,
                            val children:List<BBSCategoryModel>?=null,
                            var description:String?="",
                            var icon:String?="",
                            val ios_download_url:String?="",
                            var name:String?="",
                            var parentName:String?="",
                            var background:String?=null,
                            var parentid:Int=0,
                            val pid:Int=0,
                            val project_id:Int=0,
                            var property:Int=0,
                            val sort:Int=0,
                            val threadCount:Int=0,
                            var isSelect:Boolean = false):Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(android_download_url)
        parcel.writeInt(box_package_id)
        // Booleans travel as ints 1 or 0 and are read back with != 0, so any nonzero int reads as
        // true.
        parcel.writeInt(if (canCreateThread) 1 else 0)
        parcel.writeInt(categoryId)
        parcel.writeInt(category_id)
        // presence flag, then size, then each child inline
        if (children == null){
            // A null list writes only this 0. An empty list writes 1 and then size 0, so the
            // reader rebuilds an empty list rather than null.
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            // Each child writes its full record, including its own children, before the parent's
            // description. A parent with two leaf children writes 1, 2, then two complete child
            // records.
            children.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeString(ios_download_url)
        parcel.writeString(name)
        parcel.writeString(parentName)
        parcel.writeString(background)
        parcel.writeInt(parentid)
        parcel.writeInt(pid)
        parcel.writeInt(project_id)
        parcel.writeInt(property)
        parcel.writeInt(sort)
        parcel.writeInt(threadCount)
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    /**
     * Returning 0 declares that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The object is named CREATOR because Android looks up a static field of that name to rebuild
     * Parcelable instances.
     */
    companion object CREATOR : Parcelable.Creator<BBSCategoryModel> {
        override fun createFromParcel(parcel: Parcel): BBSCategoryModel {
            return BBSCategoryModel(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // This size pairs with the one written after the presence flag in
                    // writeToParcel.
                    val size = parcel.readInt()
                    val list = ArrayList<BBSCategoryModel>(size)
                    for (i in 0 until size) {
                        // Each recursive call consumes one whole child record, so the parcel sits
                        // at the next sibling when the loop continues.
                        list.add(createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0)
        }

        /**
         * The array starts as all nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<BBSCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
