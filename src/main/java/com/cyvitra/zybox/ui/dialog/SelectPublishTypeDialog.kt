/*
 * Bottom sheet with two publishing choices, a video post or a long mixed post. Each choice reports
 * a publish type code, opens the matching publishing screen, then closes the sheet.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogSelectPublishTypeLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.ui.activity.PublishTopicMixActivity
import com.cyvitra.zybox.ui.activity.PublishVideoActivity
import com.lxj.xpopup.core.BottomPopupView

class SelectPublishTypeDialog(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_publish_type_layout
    }

    override fun onCreate() {
        super.onCreate()
        DialogSelectPublishTypeLayoutBinding.bind(
            popupImplView
        ).apply {
            publishVideoLayout.clickListener {
                // Video reports code 3 and the long post reports 2. The event is sent before the
                // activity starts, and dismiss always comes last.
                BBSEventPushManager.bbsPostPublishType(3)
                ActivityUtils.startActivity(PublishVideoActivity::class.java)
                dismiss()
            }
            publishLongPost.clickListener {
                BBSEventPushManager.bbsPostPublishType(2)
                ActivityUtils.startActivity(PublishTopicMixActivity::class.java)
                dismiss()
            }
        }
    }
}
