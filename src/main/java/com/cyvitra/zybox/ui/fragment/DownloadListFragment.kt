/*
 * Shows the download tasks returned by XDownloadTask.allTask() as a vertical list, or an
 * empty-state message when there are none. The task list is read once when the fragment is
 * constructed. initFragment then either shows the empty state or binds each task's icon, name,
 * formatted file size and install button into a row.
 */
package com.cyvitra.zybox.ui.fragment

import android.widget.TextView

import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentDownloadListLayoutBinding
import com.cyvitra.zybox.databinding.ItemDownloadListLayoutBinding
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.SizeUtil

class DownloadListFragment : BaseFragment<FragmentDownloadListLayoutBinding>() {

    /**
     * Read once at construction, so tasks added after the fragment is created do not appear here.
     */
    private val allTask = XDownloadTask.allTask()

    override fun initFragment() {
        initView()
    }

    private fun initView() {
        pageStatisticInfo = PageStatisticInfo("download_list_page_exposure")
        // Registers the text for the empty layout; it only takes effect when showEmpty is called
        // below.
        binding.state.onEmpty { findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_download) }

        // Returning here means the RecyclerView adapter is never set up for an empty task list.
        if(allTask.isEmpty()){
            binding.state.showEmpty()
            return
        }
        binding.downloadList.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<XDownloadTask>(R.layout.item_download_list_layout)
            onBind {
                val binding = ItemDownloadListLayoutBinding.bind(itemView)
                // Glide is bound to this fragment, so the icon load follows the fragment's
                // lifecycle.
                Glide.with(this@DownloadListFragment).load(getModel<XDownloadTask>().info.icon).into(binding.ivApkIcon)
                binding.tvTitle.text = getModel<XDownloadTask>().info.name
                binding.tvApkSize.text = "大小：${SizeUtil.formatFileSize(getModel<XDownloadTask>().taskInfo.fileSize)}"
                binding.tvInstall.initState("download_list_download_page_click",0,getModel<XDownloadTask>().info)
            }
        }.models = allTask
    }

}
