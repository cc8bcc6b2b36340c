/*
 * Shows a paged list of replies made by one user, loaded from the forum's post.list endpoint.
 * initFragment sets up the recycler view to bind each PersonalCommentItem, and makes the refresh
 * layout drive loading. The layout's refresh callback passes its current page index to getDatas,
 * and autoRefresh starts the first load. getDatas requests that page, parses the JSON answer and
 * hands the rows back to the refresh layout, which appends them and decides whether more pages can
 * load. A tap on a row opens the thread or a dialog for the reply, chosen by the item's type.
 */
package com.cyvitra.zybox.ui.fragment

import android.text.Html
import android.view.View
import androidx.core.os.bundleOf

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.databinding.ItemPersonalCommentBinding
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.PersonalCommentItem
import com.cyvitra.zybox.model.PersonalComments
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.PostDetailsDialog
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import com.cyvitra.zybox.util.DateTimeUtil
import com.cyvitra.zybox.util.ThreadContentReplaceUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

class MineCommentFragment() :BaseFragment<FragmentRecyclerBinding>(),ScrollableHelper.ScrollableContainer {
    // Kept in the arguments, so a fragment the system recreates still lists the same user's replies.
    constructor(mFilterUserId: String?) : this() { arguments = bundleOf("userId" to mFilterUserId) }
    /**
     * Lazy, so the arguments are read only once the fragment has them; with no arguments or no key
     * the id is null.
     */
    private val mFilterUserId by lazy { arguments?.getString("userId") }
    override fun initFragment() {
        binding.recyclerView.linear().divider {
            setDrawable(R.drawable.shape_item_divider_half_dp_gray)
            setMargin(15,15,true)
        }.setup {
            addType<PersonalCommentItem>(R.layout.item_personal_comment)
            onBind {
                val personalCommentItemBinding = getBinding<ItemPersonalCommentBinding>()
                val personalCommentItem = getModel<PersonalCommentItem>()
                //年月日
                personalCommentItemBinding.tvCategory.text = DateTimeUtil.getTimeDescriptionByDate(personalCommentItem.created_at)
                //一级分区名
                if (!personalCommentItem.top_category_name.isNullOrBlank()){
                    // Appended to the date text set just before, so the date must be assigned
                    // first; a blank name leaves the date alone.
                    personalCommentItemBinding.tvCategory.append("·"+personalCommentItem.top_category_name)
                }
                //帖子标题
                personalCommentItemBinding.tvContent.text = (Html.fromHtml(personalCommentItem.content))
                //回复帖子或回复评论
                if(personalCommentItem.type == 2 || personalCommentItem.type == 3){
                    // Types 2 and 3 mark a reply to a comment; any other type, 1 included, is
                    // labelled as a reply to the thread.
                    personalCommentItemBinding.tvReplyinfo.text = "回复评论："
                }else {
                    personalCommentItemBinding.tvReplyinfo.text = "回复帖子："
                }
                //回复内容&图片
                if (!personalCommentItem._content.isNullOrBlank()){
                    // The <p> wrappers are stripped first because Html.fromHtml turns paragraphs
                    // into line breaks, which would push the reply below the label it is appended
                    // to.
                    personalCommentItemBinding.tvReplyinfo.append(Html.fromHtml(ThreadContentReplaceUtil.threadContentReplace(personalCommentItem._content.replace("<p>","").replace("</p>",""),"[图片]")))
                }else{
                    LogUtils.e("_content == null")
                }
                //跳转帖子详情
                personalCommentItemBinding.root.setOnClickListener {
                    // Only types 1, 2 and 3 react to a tap; a row with any other type does
                    // nothing.
                    when(personalCommentItem.type){
                        1 -> {
                            TopicDetailActivity.startTopicDetailActivity(context,personalCommentItem.thread_id,3)
                        }
                        2,3 -> {
                            val loadingPopup = XPopup.Builder(context).enableDrag(false).asCustom(PostDetailsDialog(context, personalCommentItem.thread_id,personalCommentItem.reply_post_id) {
                                // The dialog reports back through this callback, and only the
                                // value 1 goes on to open the thread.
                                if (it == 1){
                                    TopicDetailActivity.startTopicDetailActivity(context,personalCommentItem.thread_id,3)
                                }
                            })
                            loadingPopup.show()
                        }
                    }

                }
            }
        }
        binding.refreshLayout.onRefresh {
            // Both pull-to-refresh and load-more arrive here with the layout's page index, so one
            // callback serves the first page and every later one.
            getDatas(index)
        }.autoRefresh()
    }

    override fun getScrollableView(): View {
        return binding.recyclerView
    }
    /**
     * 用户回帖列表
     */
    private fun getDatas(index:Int){
        AFApiCore.bbsGetRequest("api/v3/homepage/post.list", hashMapOf(
            "page" to index.toString(),
            "perPage" to "10",
            "userId" to mFilterUserId,
        ),LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
            override fun onError(code: Int, msg: String) {
                ToastUtils.showShort(msg)
                // An empty list with hasMore false ends the current refresh or load-more and stops
                // further paging.
                binding.refreshLayout.addData(arrayListOf<PersonalCommentItem>(),hasMore = { false })
            }

            override fun onResult(json: String) {
                // The TypeToken keeps the generic PersonalComments argument, which a plain class
                // literal would lose to type erasure.
                val bBSApiResult = GsonUtils.getGson().fromJson<BBSApiResult<PersonalComments>>(json, object : TypeToken<BBSApiResult<PersonalComments>>() {}.type)
                if(bBSApiResult.code ==0){
                    // Paging stops only on an empty page: if a page returns 4 of 10 rows, hasMore
                    // is still true, and the next request, returning 0 rows, ends it.
                    binding.refreshLayout.addData(bBSApiResult.data.pageData,hasMore = { !bBSApiResult.data.pageData.isEmpty() })
                } else {
                    // A refusal ends the refresh or load-more state as a failed request does.
                    onError(bBSApiResult.code, bBSApiResult.message.orEmpty())
                }
            }
        }) )

    }

}
