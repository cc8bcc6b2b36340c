/*
 * Lets the logged-in user view and change account settings: avatar, nickname, signature, gender,
 * phone, real-name status and notification options, plus the version display and logout.
 * initActivity runs initView, which wires every click handler, fills the login-user fields from
 * UserManager through refreshViewState, then calls getUserInfo to fetch the forum profile that
 * supplies signature and gender. That fetched profile is kept in mUserInfo, and the signature
 * editor later reads and updates it. A UserInfo event re-runs refreshViewState, so only the
 * UserManager-backed fields follow login changes, while signature and gender stay as last fetched
 * or edited.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.LogoutAccountDialog
import com.cyvitra.zybox.ui.dialog.SelectGenderDialog
import com.cyvitra.zybox.ui.view.GlideEngine
import com.cyvitra.zybox.ui.view.ImageFileCompressEngine
import com.cyvitra.zybox.ui.view.ImageFileCropEngine
import com.cyvitra.zybox.databinding.ActivitySettingBinding
import com.cyvitra.zybox.ktx.addOnClickListener
import com.cyvitra.zybox.ktx.hideChar
import com.cyvitra.zybox.ktx.showAlertDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.lxj.xpopup.XPopup
import java.io.ByteArrayOutputStream

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    /**
     * Forum profile filled by getUserInfo; stays null until that request returns code 0.
     */
    private var mUserInfo: TopicDetailActivity.BBSUserInfo? = null
    /**
     * Byte limit used by compressBitmap: 4194304 = 4 × 1024 × 1024.
     */
    private var maxUploadSize = 4194304

    override fun initActivity() {
        initView()
        // Refresh whenever the login user changes
        receiveEvent<UserInfo> {
            refreshViewState()
        }
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }

        // The editor receives the current signature, which is null if the profile has not loaded.
        // Its callback applies the same empty-to-placeholder rule that getUserInfo uses.
        binding.signatureLayout.setOnClickListener {
            ChangeSignatureActivity.startChangeSignatureActivity(this, mUserInfo?.signature) {
                mUserInfo?.signature = it.signature
                if (mUserInfo?.signature.isNullOrEmpty()) {
                    binding.tvSignature.text = "这个人很懒，什么也没留下~"
                } else {
                    binding.tvSignature.text = mUserInfo?.signature
                }
            }
        }

        // Only the gender label takes the dialog's result; mUserInfo.gender keeps the fetched
        // value.
        binding.genderLayout.setOnClickListener {
            XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(
                    SelectGenderDialog(this) {
                        binding.tvGender.text = it
                    }
                )
                .show()
        }

        binding.notifySwitch.setOnClickListener {
            ActivityUtils.startActivity(Intent(this, NotifySettingActivity::class.java))
        }

        // Picks a single gallery image, runs it through the crop and compress engines, and hands
        // the result to AvatarResultCallback bound to this activity.
        binding.avatarGroup.addOnClickListener {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(ImageFileCropEngine())
                .setCompressEngine(ImageFileCompressEngine())
                .forResult(AvatarResultCallback(this@SettingActivity))
        }

        binding.nicknameLayout.setOnClickListener {
            ActivityUtils.startActivity(ModifyNickNameActivity::class.java)
            StatisticManager.myPageSettingNicknameClick()
        }

        binding.phoneLayout.setOnClickListener {
            ActivityUtils.startActivity(BindingPhoneActivity::class.java)
            StatisticManager.myPageSettingBindMobileClick()
        }

        binding.realNameLayout.setOnClickListener {
            ActivityUtils.startActivity(RealNameActivity::class.java)
            StatisticManager.myPageSettingCertificationClick()
        }

        binding.logoutAccount.setOnClickListener {
            XPopup.Builder(this).asCustom(LogoutAccountDialog(this)).show()
        }

        binding.tvVersion.text = "v" + AppUtils.getAppVersionName()

        binding.aboutUsLayout.setOnClickListener {
            ActivityUtils.startActivity(AboutUsActivity::class.java)
        }

        binding.tvLogout.setOnClickListener {
            showAlertDialog(
                "确定退出登录吗?",
                {
                    UserManager.logout()
                }
            )
        }

        // Local fields show first from the cached login user; the network request fills signature
        // and gender when it returns.
        refreshViewState()
        getUserInfo()
    }

    /**
     * Returns encoded bytes for a bitmap. The limit check uses byteCount, which is the in-memory
     * pixel size, not the encoded size.
     */
    internal fun compressBitmap(originalIcon: Bitmap): ByteArray {
        val originalSize = originalIcon.byteCount
        LogUtils.e("coverNotif: originalIcon=${originalIcon.byteCount}")

        // At or below the limit the bitmap is converted once, with no quality loop.
        if (originalSize > maxUploadSize) {
            // 压缩
            val baos = ByteArrayOutputStream()
            originalIcon.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            var options = 90
            // Each pass re-encodes the original at a lower quality: 90, 80, … down to 20. After
            // the 20 pass, options becomes 10 and the loop breaks, so the returned bytes can still
            // be above the limit.
            while (baos.toByteArray().size > maxUploadSize) {
                // Clears the previous attempt; without the reset, each new encoding would be
                // appended after the last one.
                baos.reset()
                originalIcon.compress(Bitmap.CompressFormat.JPEG, options, baos)
                options -= 10
                if (options <= 10) {
                    break
                }
            }
            val result = baos.toByteArray()
            LogUtils.e("compressImage: 图片大小为:" + result.size)
            return result
        }
        // 未压缩 直接返回
        return ConvertUtils.bitmap2Bytes(originalIcon)
    }

    /**
     * Shows avatar, nickname, phone and the real-name badge from UserManager's login user. A
     * logged-in user is required, because the isReal read uses !! and throws when there is none.
     */
    private fun refreshViewState() {
        Glide.with(this)
            .load(UserManager.getLoginUser()?.avatar)
            .placeholder(R.mipmap.ic_default_avatar)
            .error(R.mipmap.ic_default_avatar)
            .into(binding.avatarView)

        binding.tvNickname.text = UserManager.getLoginUser()?.nickname
        // hideChar is called on a possibly null mobile; a blank result shows the bind prompt
        // instead.
        UserManager.getLoginUser()?.mobile.hideChar().apply {
            binding.tvPhone.text = if (this.isBlank()) "去绑定" else this
        }
        // Gray text marks the unbound state, dark text a bound number.
        binding.tvPhone.setTextColor(if (UserManager.getLoginUser()?.mobile.isNullOrBlank()) Color.parseColor("#5E606A") else Color.parseColor("#1A1A1A"))
        if (UserManager.getLoginUser()!!.isReal) {
            binding.tvRealName.text = "已认证"
            binding.tvRealName.setTextColor(ContextCompat.getColor(this@SettingActivity, R.color.white))
            binding.tvRealName.setBackgroundResource(R.drawable.icon_yellow_parallelogram)
        } else {
            binding.tvRealName.text = "未认证"
            binding.tvRealName.setTextColor(Color.parseColor("#999A9F"))
            binding.tvRealName.setBackgroundResource(R.drawable.icon_gray_parallelogram)
        }
    }

    /**
     * Supplies the exposure statistics key for this page.
     */
    override fun pageStatisticInfo(): PageStatisticInfo {
        return PageStatisticInfo("mypage_setting_exposure")
    }

    /**
     * Requests the forum profile by the login user's bbsUser id. The login user must exist because
     * of !!, and a null bbsUser sends a null userId.
     */
    private fun getUserInfo() {
        val bbsUser = UserManager.getLoginUser()!!.bbsUser
        val requestParams = hashMapOf(
            "userId" to bbsUser?.userId,
        )
        AFApiCore.bbsGetRequest("api/v3/user", requestParams, LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
            override fun onResult(result: String) {
                // The TypeToken subclass keeps the BBSUserInfo type argument, which Gson would
                // otherwise lose to erasure.
                val resultBean = GsonUtils.getGson().fromJson<BBSApiResult<TopicDetailActivity.BBSUserInfo>>(result, SettingUserInfoTypeToken().type)
                // Any non-zero code leaves mUserInfo and the views unchanged.
                if (resultBean.code == 0) {
                    mUserInfo = resultBean.data
                    if (mUserInfo?.signature.isNullOrEmpty()) {
                        binding.tvSignature.text = "这个人很懒，什么也没留下~"
                    } else {
                        binding.tvSignature.text = mUserInfo?.signature
                    }
                    // Codes 1, 2 and 3 map to male, female and private. Any other value, including
                    // null, keeps the unknown label.
                    var gender = "未知"
                    when(mUserInfo?.gender) {
                        1 -> gender = "男"
                        2 -> gender = "女"
                        3 -> gender = "保密"
                    }
                    binding.tvGender.text = gender
                }
            }

            // Failures are ignored, so signature and gender keep their layout text.
            override fun onError(code: Int, message: String) {
            }
        }))
    }

}
