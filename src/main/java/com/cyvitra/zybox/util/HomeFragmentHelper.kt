/*
 * Collects every game entity reachable from the home list's models, whatever row type holds it,
 * then applies a change to those with the given package id and redraws the whole adapter. The
 * gift, coupon and role refreshes differ only in the change they pass to update. The preorder
 * replacement swaps entities instead and leaves redrawing to the caller.
 */
package com.cyvitra.zybox.util

import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.HomeCarefullyChosens
import com.cyvitra.zybox.model.ItemHomeGoodNew
import com.cyvitra.zybox.model.ItemHomeLatestServerContainer
import com.cyvitra.zybox.model.ItemHomeLiverHotRecommend
import com.cyvitra.zybox.model.ItemHomeRecommend
import com.cyvitra.zybox.model.ItemHomeSuperGame
import com.cyvitra.zybox.model.ItemHomeTop
import com.drake.brv.utils.models

/** Updates the games shown in the home list after a gift, coupon or preorder changed, then redraws it. */
object HomeFragmentHelper {
    /**
     * Every gift with this id on each matching game is marked taken and gets the code. A game
     * whose gifts are null is skipped.
     */
    fun refreshGiftReceiveState(rv: RecyclerView, packageId: Int, giftId: Int, code: String) = update(rv, packageId) { game ->
        game.gifts?.filter { it.id == giftId }?.forEach {
            it.is_get = true
            it.code = code
        }
    }

    fun refreshCouponReceiveState(rv: RecyclerView, packageId: Int, couponId: Int) = update(rv, packageId) { game ->
        game.coupons?.filter { it.id == couponId }?.forEach { it.is_get = true }
    }

    /** Role-bound gifts remember the roles that took them. */
    fun refreshServerGiftReceiveState(rv: RecyclerView, packageId: Int, giftId: Int, roleId: String) = update(rv, packageId) { game ->
        game.gifts?.filter { it.id == giftId && roleId !in it.roles }?.forEach { it.roles.add(roleId) }
    }

    /** Puts [info] in place of the shown entry of the same game (the caller redraws). */
    fun replacePreorderGameEntity(rv: RecyclerView, info: GameEntity) = rv.models?.forEach {
        // Only ItemHomeGoodNew rows are replaced, so the same game in other row types keeps its
        // old entity.
        if (it is ItemHomeGoodNew && it.gameEntity?.package_id == info.package_id) it.gameEntity = info
    }

    private fun update(rv: RecyclerView, packageId: Int, change: (GameEntity) -> Unit) {
        // Matching is by package_id alone, so a game shown in several rows is changed in each of
        // them.
        games(rv).filter { it.package_id == packageId }.forEach(change)
        rv.adapter?.notifyDataSetChanged()
    }

    private fun games(rv: RecyclerView): List<GameEntity> = rv.models.orEmpty().flatMap { model ->
        when (model) {
            is ItemHomeTop -> listOfNotNull(model.myGame)
            is ItemHomeGoodNew -> listOfNotNull(model.gameEntity)
            is ItemHomeRecommend -> listOf(model.gameEntity)
            is HomeCarefullyChosens -> model.games.map { it.gameEntity }
            is ItemHomeSuperGame -> model.games
            is ItemHomeLiverHotRecommend -> model.games
            is ItemHomeLatestServerContainer -> model.data.flatMap { it.games }
            else -> emptyList()
        }
    }
}
