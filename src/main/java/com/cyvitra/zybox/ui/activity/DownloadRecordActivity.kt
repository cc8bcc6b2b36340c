/*
 * Shows the download tasks returned by XDownloadTask.allTask() as a list with icon, name,
 * formatted size and a download button, or shows an empty-state message when there are none. The
 * page also reports its exposure statistic through pageStatisticInfo.
 */
package com.cyvitra.zybox.ui.activity

import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityDownloadRecordLayoutBinding
import com.cyvitra.zybox.databinding.ItemDownloadListLayoutBinding
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.cyvitra.zybox.util.SizeUtil

/**
 * <p>下载记录</p>
 **/
class DownloadRecordActivity : BaseActivity<ActivityDownloadRecordLayoutBinding>(){
    /**
     * Read once, when the activity object is constructed; initActivity only checks and binds this
     * value.
     */
    private val allTask = XDownloadTask.allTask()

    override fun pageStatisticInfo(): PageStatisticInfo {
        return PageStatisticInfo("download_list_page_exposure")
    }

    override fun initActivity() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this@DownloadRecordActivity, true)
        }
        // The empty-state text is set in the onEmpty hook, so it is applied when showEmpty runs
        // below.
        binding.state.onEmpty {
            findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_download)
        }
        if (allTask.isEmpty()) {
            binding.state.showEmpty()
        } else {
            binding.downloadList.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
                addType<XDownloadTask>(R.layout.item_download_list_layout)
                // Each bound row reads its XDownloadTask through getModel. The size line is "大小："
                // followed by SizeUtil's formatted fileSize.
                onBind {
                    val itemBinding = ItemDownloadListLayoutBinding.bind(itemView)
                    Glide.with(this@DownloadRecordActivity).load((getModel<XDownloadTask>()).info.icon).into(itemBinding.ivApkIcon)
                    itemBinding.tvTitle.text = getModel<XDownloadTask>().info.name
                    itemBinding.tvApkSize.text = "大小：${SizeUtil.formatFileSize(getModel<XDownloadTask>().taskInfo.fileSize)}"
                    // The button receives the click event name and the task's info, so it can show
                    // and act on that app's download state.
                    itemBinding.tvInstall.initState(
                        "download_list_download_page_click",
                        0,
                        getModel<XDownloadTask>().info
                    )
                }
            }.models = allTask
        }
    }
}
