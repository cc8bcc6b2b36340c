/*
 * Lists the user's system messages in a paged pull-to-refresh list with expandable text and
 * read-state markers. initFragment only builds the list: each row is bound from a message entity,
 * and messages are marked read either when shown or when clicked. lazyInit wires the refresh
 * layout to the message-list request and starts the first load, so data is fetched only once lazy
 * initialisation runs. Each message keeps its own expanded and read flags, which rebinding reads
 * back.
 */
package com.cyvitra.zybox.ui.fragment

import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentSystemMessageLayoutBinding
import com.cyvitra.zybox.databinding.ItemSystemMessageLayoutBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.ListModel
import com.cyvitra.zybox.model.MyMsgEntity
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.PublicRequestManager
import com.google.gson.reflect.TypeToken

/**
 * 系统消息
 */
class SystemMessageFragment : BaseFragment<FragmentSystemMessageLayoutBinding>() {

    override fun initFragment() {
        // Registers the page name used for this screen's exposure statistics.
        setPageStatisticInfo(PageStatisticInfo("messagepage_system_exposure"))
        binding.listMessage.linear().divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            // A transparent 10 gap is drawn before the first row as well as between rows.
            startVisible = true
        }.setup {
            addType<MyMsgEntity>(R.layout.item_system_message_layout)
            onBind {
                val bd = getBinding<ItemSystemMessageLayoutBinding>()
                val model = getModel<MyMsgEntity>()
                bd.tvTitle.text = model.title
                // The timestamp is in seconds and is scaled to milliseconds for formatting, so ts
                // 1000 becomes 1000000 ms.
                bd.tvTime.text = TimeUtils.millis2String(model.ts * 1000L)
                bd.ivIcon.setImageResource(
                    when (model.mtype) {
                        3 -> {
                            R.mipmap.ic_msg_account
                        }
                        2 -> {
                            R.mipmap.ic_msg_service
                        }
                        4 -> {
                            R.mipmap.ic_msg_draw_cash
                        }
                        else -> {
                            R.mipmap.ic_msg_sys
                        }
                    }
                )
                // The expanded or collapsed state is written back to the model, so a recycled row
                // can restore it.
                bd.tvContent.setOnStateChangeListener {
                    if (!it) {
                        //点击展示全文，缩小变为false
                        StatisticManager.pageEventStatistic("messagepage_system_more_click")
                    }
                    model.isShrink = it
                }
                bd.tvContent.text = model.content
                // Views are reused across messages, so each bind resets the text to this message's
                // stored state.
                bd.tvContent.resetState(model.isShrink)
                //如果外链为空，就隐藏外链箭头
                bd.ivArrow.visibleOrGone(!model.url.isNullOrBlank())
                //未读并且是一条带外链的消息，显示小红点
                bd.redDot.visibleOrGone(!model.isRead && !model.url.isNullOrBlank())

                //如果不带外链，并且未读，就自动标记已读
                if (model.url.isNullOrBlank() && !model.isRead) {
                    // Setting isRead right after the request stops later rebinds of the same row
                    // from sending it again.
                    PublicRequestManager.readMsg(this@SystemMessageFragment, arrayOf(model.id))
                    model.isRead = true
                }
            }
            onClick(R.id.item_layout) {
                val model = getModel<MyMsgEntity>()
                //如果是带外链的文章，则打开。
                if (!model.url.isNullOrBlank()) {
                    // The null check above guarantees the url is present here.
                    SchemeManager.open(model.url!!)
                    //打开之后，标记为已读。并且刷新数据
                    if (!model.isRead) {
                        PublicRequestManager.readMsg(this@SystemMessageFragment, arrayOf(model.id))
                        model.isRead = true
                        // Rebinds the row so the red dot disappears now that isRead is true.
                        notifyItemChanged(modelPosition)
                    }
                }
            }
        }
    }

    /**
     * The request is wired only here, and autoRefresh on the chain triggers the first load as soon
     * as the listener is set.
     */
    override fun lazyInit() {
        super.lazyInit()
        // Each load asks for the layout's current page index, 10 messages per page.
        binding.refreshLayout.onRefresh {
            boxRequest("api/user/message/list", hashMapOf(
                "page" to index,
                "page_size" to 10
            ), { code, msg ->
                addData(null)
                // On a request failure the load is ended with no rows and the failure message is
                // shown.
                msg.showToast()
            }, {
                val topicModel = GsonUtils.getGson()
                    .fromJson<ApiResult<ListModel<MyMsgEntity>>>(
                        it,
                        object : TypeToken<ApiResult<ListModel<MyMsgEntity>>>() {}.type
                    )
                // a refusal (code ≠ 0, e.g. logged out) carries no data: it ends the load with the server's message
                if (topicModel.code != 0) {
                    addData(null)
                    return@boxRequest topicModel.message.showToast()
                }
                // More pages are expected while a page returns messages. A null or empty list ends
                // paging.
                addData(topicModel.data.list) { !topicModel.data.list.isNullOrEmpty() }
            })
        }.onEmpty {
            // Replaces the empty-view text with the no-messages string.
            findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_msg)
        }.autoRefresh()
    }
}
