/*
 * A Glide target that works with NoticeManager.showMultipleNotice to walk a notice queue. When the
 * first notice's image is ready, it is shown in an ImageNoticeDialog whose popup callback gets the
 * same list. When loading fails, the head is dropped and the rest goes back to showMultipleNotice.
 * The list is changed in place.
 */
package com.cyvitra.zybox.manager

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.model.NoticeModel
import com.cyvitra.zybox.ui.dialog.ImageNoticeDialog

/** Shows the first notice of [data] once its picture is loaded; a picture that fails is skipped. */
class MultipleNoticeImageTarget(private val activity: FragmentActivity, private val data: MutableList<NoticeModel>) :
    CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // If the activity is no longer alive, the loaded notice is dropped without a dialog.
        if (!ActivityUtils.isActivityAlive(activity)) return
        activity.createGeneralDialog()
            .setPopupCallback(MultipleNoticeCallback(data, activity))
            .asCustom(ImageNoticeDialog(activity, data.first(), resource))
            .show()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // With one notice left, a failure ends the queue silently. For example, [a, b] failing on
        // a retries with [b].
        if (data.size > 1) {
            data.removeFirst()
            NoticeManager.showMultipleNotice(activity, data)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
