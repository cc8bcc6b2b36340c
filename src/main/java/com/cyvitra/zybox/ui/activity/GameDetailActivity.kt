package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.databinding.ActivityGameDetailBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.GamePreOrderUtil
import com.google.gson.reflect.TypeToken

/**
 * One game: its icon, name, tags, description and download (or pre-order) button. The game comes
 * whole as the "gameEntity" extra, or as a "package_id" (String or Int) that is looked up with
 * api/game/package.
 */
class GameDetailActivity : BaseActivity<ActivityGameDetailBinding>() {

    /** Taken from the companion when the screen opens, so a later screen never runs it. */
    private val onSubscribed = pendingOnSubscribed.also { pendingOnSubscribed = null }

    companion object {
        private var pendingOnSubscribed: (() -> Unit)? = null

        /** [onSubscribed] runs after the game is pre-ordered from this screen. */
        fun startGameDetailActivity(context: Context, game: GameEntity, onSubscribed: (() -> Unit)? = null) {
            pendingOnSubscribed = onSubscribed
            context.startActivity(Intent(context, GameDetailActivity::class.java).putExtra("gameEntity", game))
        }
    }

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "游戏详情"
        val game = intent.getSerializableExtra("gameEntity") as? GameEntity
        if (game != null) {
            showGame(game)
            return
        }
        val packageId = intent.extras?.get("package_id")?.toString()?.toIntOrNull()
        if (packageId == null) {
            finish()
            return
        }
        boxRequest("api/game/package", hashMapOf("package_id" to packageId), { _, msg -> ToastUtils.showShort(msg) }) {
            val result = GsonUtils.fromJson<ApiResult<GameEntity?>>(it, object : TypeToken<ApiResult<GameEntity?>>() {}.type)
            val data = result?.data
            if (result?.code == 0 && data != null) showGame(data) else ToastUtils.showShort(result?.message)
        }
    }

    private fun showGame(game: GameEntity) {
        binding.ivIcon.loadCorner(game.icon, 12, icon_thumb = game.icon_thumb)
        binding.tvName.text = game.name
        binding.tags.setUp(game.tag.toTypedArray())
        binding.tvDesc.text = game.desc
        binding.btnDownload.initState(
            "game_detail_download_click",
            game.os,
            DownloadExtendInfo(
                game.`package`,
                game.name,
                game.icon,
                game.download_url,
                game.package_id,
                game.app_version,
                game.plan_ts,
                game.is_subscribe
            ),
            game.packages,
            preOrderNoLoginEvent = {
                GamePreOrderUtil.preOrder(this, game) {
                    // The request marked the game subscribed; the button shows it from now on.
                    showGame(game)
                    onSubscribed?.invoke()
                }
            }
        )
    }
}
