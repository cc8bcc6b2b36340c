/*
 * Pages through a board's hot topics. Each row shows cover, title, description, view count and
 * thread count, and a tap opens TopicHomeActivity with the topic id and this board's categoryId.
 * Every refresh or load-more sends the layout's page index with perPage 20. The answer is first
 * read as a loose JsonElement, so either a plain array or an object holding pageData parses into
 * the same topic list.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTitleListBinding
import com.cyvitra.zybox.databinding.ItemBbsgameTopicBinding
import com.cyvitra.zybox.ktx.bbsGetRequest
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.TopicPageData
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/** The hot topics of one board (api/v3/hot_category_topics.list), a page of 20 at a time. */
class TopicListActivity : BaseActivity<ActivityTitleListBinding>() {

    companion object {
        fun startTopicListActivity(context: Context?, categoryId: String) {
            context?.startActivity(Intent(context, TopicListActivity::class.java).putExtra("categoryId", categoryId))
        }
    }

    override fun initActivity() {
        // A missing extra becomes an empty string, which is still sent as filter[categoryId].
        val categoryId = intent.getStringExtra("categoryId").orEmpty()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "热门话题"
        binding.recyclerContainer.recyclerView.linear().setup {
            addType<TopicPageData>(R.layout.item_bbsgame_topic)
            onBind {
                val item = getModel<TopicPageData>()
                getBinding<ItemBbsgameTopicBinding>().apply {
                    ivIcon.loadAvatar(item.cover, 10, placeholder = R.mipmap.topic_list_default)
                    tvTitle.text = item.content
                    tvDesc.text = item.description
                    tvScan.text = "浏览量：${item.viewCount}"
                    tvThreads.text = "帖子数：${item.threadCount}"
                    root.setOnClickListener {
                        TopicHomeActivity.startTopicHomeActivity(this@TopicListActivity, item.id, categoryId)
                    }
                }
            }
        }
        binding.recyclerContainer.refreshLayout.onRefresh {
            // index is the refresh layout's current page number; it is sent as a string.
            bbsGetRequest(
                "api/v3/hot_category_topics.list",
                hashMapOf("filter[categoryId]" to categoryId, "page" to index.toString(), "perPage" to "20"),
                { _, msg ->
                    addData(null)
                    // On failure the list gets null and the message is toasted.
                    ToastUtils.showShort(msg)
                }) {
                // The board's list comes as data itself, the topic list as data.pageData.
                val data = GsonUtils.getGson().fromJson<BBSApiResult<JsonElement?>>(
                    it, object : TypeToken<BBSApiResult<JsonElement?>>() {}.type
                )?.data
                // If data is null, Gson returns null here, and orEmpty below turns that into an
                // empty page.
                val list = GsonUtils.getGson().fromJson<List<TopicPageData>?>(
                    if (data?.isJsonObject == true) data.asJsonObject.get("pageData") else data,
                    object : TypeToken<List<TopicPageData>>() {}.type
                )
                // Only a full page of 20 allows another load; a page of 13, an empty page or a
                // null list ends paging.
                addData(list.orEmpty()) { list?.size == 20 }
            }
        }.autoRefresh()
    }
}
