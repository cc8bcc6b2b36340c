/*
 * Shows the download list: the task list is read once into allTask when the activity is built, and
 * nothing here reloads it. When it is empty, the state view shows its empty layout with the
 * download message. Otherwise each task becomes a row in a linear list with spaced dividers. Each
 * row shows the task's icon, name, formatted file size and an install button.
 */
package com.cyvitra.zybox.ui.activity

import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.bumptech.glide.Glide
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityDownloadBinding
import com.cyvitra.zybox.databinding.ItemDownloadListLayoutBinding
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.SizeUtil

class DownloadActivity : BaseActivity<ActivityDownloadBinding>() {
    private val allTask = XDownloadTask.allTask()

    override fun initActivity() {
        initView()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }
        // Registers how the empty layout gets its text; the callback looks up tv_empty inside that
        // layout and is used when showEmpty is called below.
        binding.state.onEmpty {
            findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_download)
        }
        if (allTask.isEmpty()) {
            binding.state.showEmpty()
        } else {
            // The list is set up only when there are tasks, and models is assigned after setup so
            // every row binds a task from allTask.
            binding.downloadList.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
                addType<XDownloadTask>(R.layout.item_download_list_layout)
                onBind {
                    val binding = ItemDownloadListLayoutBinding.bind(itemView)
                    Glide.with(this@DownloadActivity).load(this.getModel<XDownloadTask>().info.icon)
                        .into(binding.ivApkIcon)
                    binding.tvTitle.text = this.getModel<XDownloadTask>().info.name
                    binding.tvApkSize.text =
                        "大小：" + SizeUtil.formatFileSize(this.getModel<XDownloadTask>().taskInfo.fileSize)
                    // The install button is initialised from the same task info as the rest of the
                    // row, with null and 0 for its other two arguments.
                    binding.tvInstall.initState(null, 0, this.getModel<XDownloadTask>().info)
                }
            }.models = allTask
        }
    }
}
