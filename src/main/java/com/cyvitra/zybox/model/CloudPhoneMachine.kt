/*
 * Holds one cloud phone's details and lets it pass between Android components as a Parcelable. The
 * parcel constructor reads the sixteen primary-constructor fields in exactly the order
 * writeToParcel writes them, and CREATOR hands each parcel to it. Any field that is added, removed
 * or reordered must change in both places together.
 */
package com.cyvitra.zybox.model

import android.os.Parcel
import android.os.Parcelable

/**
 *  desc   : 云机详细信息实体类
 */
data class CloudPhoneMachine(
    val end_ts: Long,//到期时间
    val facilities_id: String, //机房标识
    var running_status: Int, //状态 1：在线，2:离线，3：机房升级，4：欠费；5：过期（6-重新开启7-正在开启8-更换）实际显示：2离线，5关机
    val start_ts: Long, //上架时间 ,
    val user_phone_id: String,  //云机id 唯一
    val is_high: Int, //机型 0-普通机型 1-付费机型
    var screenshot: String?, //云机缩略图
    var `package`: String, //手机型号
    var direction: String,//横竖屏 (屏幕放置方式) 1-竖屏 2-横屏
    var item_type: Int,//付费类型 0-免费 1-按天 2-按小时
    var type: Int = 0,
    val source: Int = 0,//站位字段 待定
    var name: String = "",//云机备注名字
    var screen: Int = 0,//手机规格 0小屏 1大屏
    val is_handle: Boolean = false, //是否正在操作
    val trans_number: Int = 0 //传输速率
): Parcelable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and the parcel, and it
     * comes back null after unparceling.
     */
    var newScreenshot: String? = null //本地截图路径
    /**
     * Also outside the parcel and equality, so it resets to false after unparceling.
     */
    var isEmpty: Boolean = false //占位项是否有广告

    /**
     * Placeholder row: item_type and type without a direction.
     */
    constructor(end_ts: Long, facilities_id: String, running_status: Int, start_ts: Long, user_phone_id: String, is_high: Int, screenshot: String?, `package`: String, item_type: Int, type: Int) :
            this(end_ts, facilities_id, running_status, start_ts, user_phone_id, is_high, screenshot, `package`, "", item_type, type)

    /**
     * Non-null strings are forced with !!, which holds because writeToParcel writes only non-null
     * values for them. Only screenshot may be null. is_handle is rebuilt from the 1 or 0 written
     * for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(end_ts)
        parcel.writeString(facilities_id)
        parcel.writeInt(running_status)
        parcel.writeLong(start_ts)
        parcel.writeString(user_phone_id)
        parcel.writeInt(is_high)
        parcel.writeString(screenshot)
        parcel.writeString(`package`)
        parcel.writeString(direction)
        parcel.writeInt(item_type); //付费类型 0-免费 1-按天 2-按小时
        parcel.writeInt(type);
        parcel.writeInt(source); //站位字段 待定
        parcel.writeString(name)
        parcel.writeInt(screen)
        parcel.writeInt(if (is_handle) 1 else 0)
        parcel.writeInt(trans_number)
    }

    /**
     * Zero, because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloudPhoneMachine> {
        override fun createFromParcel(parcel: Parcel):
                CloudPhoneMachine {
            return CloudPhoneMachine(parcel)
        }

        /**
         * Every slot starts null and is filled by the caller.
         */
        override fun newArray(size: Int): Array<CloudPhoneMachine?> {

            return arrayOfNulls(size)

        }
    }
}
