/*
 * Opens the XPopup dialogs for claiming a game's gifts and coupons, all non-draggable and not
 * dismissable by an outside touch. The role flow runs in order: flag roles already listed in
 * giftModel.roles as received, preselect the cached role or else the first unreceived one, then
 * show SelectRoleDialog. Picking a role caches it as JSON under getRoleKey(package_id) and chains
 * into the server gift dialog, passing isPreorder and the callback through. Each role, server and
 * coupon dialog gets a download handler that builds the same DownloadExtendInfo from the
 * GameEntity. Coupons reuse ServerGiftReceiveDialog with an empty role id.
 */
package com.cyvitra.zybox.util

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.cyvitra.zybox.ktx.getRoleKey
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.ReceiveCouponModel
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.ui.dialog.PublicGiftReceiveDialog
import com.cyvitra.zybox.ui.dialog.SelectRoleDialog
import com.cyvitra.zybox.ui.dialog.ServerGiftReceiveDialog
import com.lxj.xpopup.XPopup

/**
 * 选择角色区服弹窗
 */
fun openSelectRoleDialog(context: Context, data: List<RoleModel>?, gameEntity: GameEntity, giftModel: GiftModel,isPreorder:Boolean = false,callback:(Int, Any?, String)->Unit) {
    // With null or empty data, the marking and preselection are skipped, but the dialog below is
    // still shown with that data.
    if (!data.isNullOrEmpty()) {
        if (giftModel.roles.isNotEmpty()) {
            // Every role id in giftModel.roles is compared against every entry, so the cost is
            // roles × data; a duplicate id just sets the same flag again.
            for (role in giftModel.roles) {
                data.forEach {
                    if (it.role_id == role) {
                        it.isReceive = true
                    }
                }
            }
        }
        /**
         * 缓存中默认选中角色
         */
        val roleStr = SPStaticUtils.getString(getRoleKey(gameEntity.package_id), "")
        // A blank cache leaves each entry's checked flag as it came in; a non-blank cache
        // overwrites every entry's flag in the loop below.
        if (roleStr.isNotBlank()) {
            // The string is read back with Gson because it was written with GsonUtils.toJson when
            // a role was picked, so the two must stay in the same format.
            val roleDb = GsonUtils.fromJson(roleStr, RoleModel::class.java)
            // Example: cached role r2, data [r1, r2] with r2 received: both end unchecked, so the
            // step below checks r1 if r1 is unreceived.
            data.forEach {
                //默认角色先存在且未领取过 则默认选中这个，否则请选择角色
                it.checked = it.role_id == roleDb.role_id && !it.isReceive
            }
        }
        //如果没有默认选中的，就默认选中第一个未领取的
        if (!data.any { it.checked }) {
            // If every role is already received, nothing is checked.
            data.firstOrNull { !it.isReceive }?.checked = true
        }
    }
    XPopup.Builder(context).enableDrag(false)
        .dismissOnTouchOutside(false).asCustom(
            SelectRoleDialog(
                context,
                data, false,
                { selectedRole ->
                    // no role yet: "启动游戏" opens the game, where the role is made
                    if (selectedRole == null) AppUtils.launchApp(gameEntity.`package`)
                    // Only a non-null pick is cached and moves on; that cached role becomes the
                    // default the next time this dialog opens for the same package_id.
                    selectedRole?.let {
                        SPStaticUtils.put(getRoleKey(gameEntity.package_id), GsonUtils.toJson(it))
                        openServerGiftReceiveDialog(
                            context = context,
                            gameEntity = gameEntity,
                            giftModel = giftModel,
                            role_id = it.role_id,
                            isPreorder,
                            callback
                        )
                    }
                }, {
                    // Passes the event key "gift_game_download_click", the game's os, its packages
                    // and a DownloadExtendInfo copied from the GameEntity fields into the
                    // handler's argument.
                    it.initState(
                        "gift_game_download_click",
                        gameEntity.os,
                        DownloadExtendInfo(
                            packageName = gameEntity.`package`,
                            appName = gameEntity.name,
                            appIcon = gameEntity.icon,
                            downloadUrl = gameEntity.download_url,
                            gameId = gameEntity.package_id,
                            version = gameEntity.app_version
                        ),
                        gameEntity.packages
                    )
                }
            )
        ).show()
}

/**
 * 领取区服弹窗
 */
fun openServerGiftReceiveDialog(context: Context, gameEntity: GameEntity, giftModel: GiftModel, role_id: String,isPreorder:Boolean = false,callback:(Int, Any?, String)->Unit) {
    // role_id ties the claim to the role picked in the previous dialog; the gift list always holds
    // exactly this one giftModel.
    XPopup.Builder(context).enableDrag(false)
        .dismissOnTouchOutside(false).asCustom(
            ServerGiftReceiveDialog(
                context,
                data = listOf(giftModel), //礼包 必须有值
                gameId = gameEntity.package_id,
                role_id = role_id,
                isPreorder = isPreorder,
                downloadClick = {
                    it.initState(
                        "gift_game_download_click",
                        gameEntity.os,
                        DownloadExtendInfo(
                            packageName = gameEntity.`package`,
                            appName = gameEntity.name,
                            appIcon = gameEntity.icon,
                            downloadUrl = gameEntity.download_url,
                            gameId = gameEntity.package_id,
                            version = gameEntity.app_version
                        ),
                        gameEntity.packages
                    )
                },
                callback = callback
            )
        ).show()
}

/**
 * 领取通用礼包弹窗
 */
fun openPublicGiftDialog(context: Context, model: GiftModel, gameEntity: GameEntity,isPreorder:Boolean = false, callback:(Int, GiftModel, String)->Unit){
    // No role is chosen here, and the callback's second argument is typed GiftModel rather than
    // Any?.
    XPopup.Builder(context)
        .enableDrag(false)
        .dismissOnTouchOutside(false)
        .asCustom(
            PublicGiftReceiveDialog(
                context,
                model, gameEntity,isPreorder=isPreorder ,callback= callback)
        ).show()
}

/**
 * 领取代金券弹窗
 */
fun openCouponsDialog(context: Context, coupons: ReceiveCouponModel, gameEntity: GameEntity,isPreorder:Boolean = false, callback:(Int, Any?, String)->Unit) {
    // Same dialog class as the server gift flow, but role_id is empty, so no role is attached to
    // the coupon claim.
    XPopup.Builder(context).enableDrag(false)
        .dismissOnTouchOutside(false).asCustom(
            ServerGiftReceiveDialog(
                context,
                data = listOf(coupons), //代金券必须有值
                gameId = gameEntity.package_id,
                role_id = "",
                isPreorder = isPreorder,
                downloadClick = {
                    it.initState(
                        "gift_game_download_click",
                        gameEntity.os,
                        DownloadExtendInfo(
                            packageName = gameEntity.`package`,
                            appName = gameEntity.name,
                            appIcon = gameEntity.icon,
                            downloadUrl = gameEntity.download_url,
                            gameId = gameEntity.package_id,
                            version = gameEntity.app_version
                        ),
                        gameEntity.packages
                    )
                },
                callback = callback
            )
        ).show()
}
