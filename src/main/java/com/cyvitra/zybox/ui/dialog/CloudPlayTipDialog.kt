/*
 * Bottom popup that reports the cloud device count and offers two ways on: managing devices on the
 * main screen or buying a cloud phone. Each button starts its screen and then dismisses the popup.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudPlayTipBinding
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity
import com.cyvitra.zybox.ui.activity.MainActivity
import com.lxj.xpopup.core.BottomPopupView

class CloudPlayTipDialog(context: Context, val total: Int): BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_play_tip
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCloudPlayTipBinding.bind(popupImplView)
        // A total of zero shows the empty-device text; any other value is formatted into the
        // status string, so 3 fills its placeholder with 3.
        binding.tvTip.text = if (total == 0) {
            resources.getString(R.string.cloud_device_empty_tip)
        } else {
            String.format(resources.getString(R.string.cloud_device_status_tip), total)
        }
        binding.btnManage.setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            // Passes page index 2 under key_page_index for MainActivity to read.
            intent.putExtra("key_page_index", 2)
            ActivityUtils.startActivity(intent)
            dismiss()
        }
        binding.btnBuy.setOnClickListener {
            BuyCloudPhoneActivity.startBuyCloudPhoneActivity()
            dismiss()
        }

    }
}
