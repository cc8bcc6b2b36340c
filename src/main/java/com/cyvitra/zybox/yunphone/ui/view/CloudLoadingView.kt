/*
 * Provides the blurred loading screen shown while a cloud session starts, using its own layout and
 * adding a close button. Tapping close only acts when the top activity is CloudPlayerActivity. In
 * that case it asks the user to confirm leaving, and on confirmation it stops the session through
 * CloudSdk for that activity.
 */
package com.cyvitra.zybox.yunphone.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.cloudapp.client.widget.CloudAppBlurLoadingView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ui.dialog.SureCancelDialog
import com.sq.sdk.cloudgame.CloudSdk
import com.sq.sdk.cloudgame.ui.CloudPlayerActivity

/**
 * 自定义加载view
 *
 */

class CloudLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CloudAppBlurLoadingView(context, attrs) {

    override fun getLayoutResId() = R.layout.custom_cloud_loading_layout

    override fun initViews(context: Context, rootView: View) {
        super.initViews(context, rootView)
        // The iv_close view must exist in custom_cloud_loading_layout, because findViewById is
        // used here without a null check.
        val ivClose = findViewById<View>(R.id.iv_close)
        ivClose.clickListener {
            // Inside run, this refers to the top activity, so both the dialog and the stop call
            // use that activity, not this view.
            ActivityUtils.getTopActivity().run {
                if (this is CloudPlayerActivity){
                    createGeneralDialog().asCustom(
                        SureCancelDialog(this, StringUtils.getString(R.string.warm_reminder), "确认退出吗？"){
                            // Only TYPE_SURE stops the cloud session. Any other result leaves
                            // the session running.
                            if (it == SureCancelDialog.TYPE_SURE) {
                                CloudSdk.getInstance().stop(this)
                            }
                        }
                    ).show()
                }
            }
        }
    }

    /**
     * Only calls the parent method and adds no behaviour of its own.
     */
    override fun notifyStartLoading() {
        super.notifyStartLoading()
    }

}
