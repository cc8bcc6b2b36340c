/*
 * Claims a list of sign-in gifts for one game role in a bottom sheet, then offers the game's
 * download. initView shows a progress line and sends the first claim. Each claim's reply, success
 * or failure, triggers the next claim until none are left, and then pickFinish switches to the
 * success state. giftIndex, pickCount and isFinish are shared between this request chain and a 200
 * ms loop that redraws the progress line with cycling dots until isFinish is set.
 */
package com.cyvitra.zybox.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentSignGiftPickBinding
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.SignEveryModel
import com.cyvitra.zybox.model.SignGiftModel
import com.cyvitra.zybox.model.SignRoleModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.AFResponseFormat
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SignGiftPickDialog() : BottomSheetDialogFragment() {

    /**
     * The game, role and gifts go into the arguments, so they are restored when the system
     * recreates the sheet through the no-argument constructor.
     */
    constructor(signEveryModel: SignEveryModel, signRoleModel: SignRoleModel, gifts: List<SignGiftModel>) : this() {
        // Wrapping in ArrayList gives bundleOf a Serializable value; the lazy reader casts it back
        // to a List.
        arguments = bundleOf("game" to signEveryModel, "role" to signRoleModel, "gifts" to ArrayList(gifts))
    }

    /**
     * Resolved on first access, which happens in initView after the view is created.
     */
    private val signEveryModel by lazy { requireArguments().getSerializable("game") as SignEveryModel }
    private val signRoleModel by lazy { requireArguments().getSerializable("role") as SignRoleModel }
    @Suppress("UNCHECKED_CAST")
    private val gifts by lazy { requireArguments().getSerializable("gifts") as List<SignGiftModel> }

    private lateinit var binding: FragmentSignGiftPickBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignGiftPickBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * pickCount counts successful claims only; dotCount drives the dots; giftIndex is the index of
     * the next gift to claim; isFinish stops the dot loop and switches the text to the result.
     */
    private var pickCount = 0
    private var dotCount = 0
    private var giftIndex = 0
    private var isFinish = false

    private fun initView() {
        // Not cancelable, so the close icon is the only way to dismiss the sheet.
        isCancelable = false
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        context?.let {
            Glide.with(it).load(R.mipmap.icon_gift_pick_running).into(binding.ivIcon)
        }
        binding.tvDesc.text = "正在努力领取中（$pickCount/${gifts.size}）"
        // gifts must be non-empty: with an empty list this index 0 throws.
        pickGift(gifts[giftIndex])
        // Starts the dot loop at once, which overwrites the text set above.
        updateDesc()
    }

    // Gifts are claimed one after another; each response starts the next request.
    private fun pickGift(gift: SignGiftModel) {
        // Incremented before the request, so in the callbacks giftIndex already points at the next
        // gift; with 3 gifts, the third call leaves it at 3 and that reply calls pickFinish.
        giftIndex++
        AFApiCore.boxRequest("api/user/gift/receive", ParamsX.on()
            .put("package_id", signEveryModel.packageId)
            .put("id", gift.id)
            .put("role_id", signRoleModel.roleId)
            .map(), LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
            override fun onError(code: Int, msg: String?) {
                // A failed claim still advances the chain but leaves pickCount unchanged.
                if (giftIndex < gifts.size) {
                    pickGift(gifts[giftIndex])
                } else {
                    pickFinish()
                }
            }

            override fun onResult(result: String?) {
                // a refused claim (code ≠ 0) shows the server's message and goes on as a failed one
                val answer = AFResponseFormat.parse(result)
                if (!answer.isSuccess) {
                    ToastUtils.showShort(answer.display())
                    return onError(answer.code, answer.message)
                }
                if (giftIndex < gifts.size) {
                    pickGift(gifts[giftIndex])
                } else {
                    pickFinish()
                }
                // For the last gift, pickFinish runs above before this increment, so its text is
                // one short; the updateDescText call below rewrites it with the final count
                // because isFinish is then true. With 3 successes: pickFinish writes 2, then the
                // line shows 3.
                pickCount++
                updateDescText()
            }
        }))
    }

    private fun pickFinish() {
        isFinish = true
        binding.ivIcon.setImageResource(R.mipmap.icon_gift_pick_success)
        binding.tvDesc.text = "成功领取 $pickCount 个礼包，请进入游戏进行查看"
        binding.btnDownload.visibility = View.VISIBLE
        // The download button uses the game's single package as its package list.
        binding.btnDownload.initState(
            "homepage_daily_recommend_download_click", signEveryModel.os,
            DownloadExtendInfo(
                signEveryModel.package0,
                signEveryModel.name,
                signEveryModel.icon,
                signEveryModel.downloadUrl,
                signEveryModel.packageId,
                signEveryModel.appVersion
            ), listOf(signEveryModel.package0)
        )
    }

    private fun updateDesc() {
        // Once isFinish is set the loop stops rescheduling itself.
        if (isFinish) return
        dotCount++
        updateDescText()
        binding.tvDesc.postDelayed({
            updateDesc()
        }, 200)
    }

    private fun updateDescText() {
        val dots = StringBuilder()
        for (i in 0..2) {
            // dotCount % 3 of 0, 1 or 2 gives one, two or three dots, padded with spaces to three
            // characters so the line width stays fixed; the first loop run (dotCount 1) shows two.
            if (i <= (dotCount % 3)) {
                dots.append(".")
            } else {
                dots.append(" ")
            }
        }
        // After finishing, the text becomes the success message with the current pickCount instead
        // of the progress line.
        if (isFinish) {
            binding.tvDesc.text = "成功领取 ${pickCount}个 礼包，请进入游戏进行查看"
        } else {
            binding.tvDesc.text = "正在努力领取中（$pickCount/${gifts.size}）${dots}"
        }
    }
}
