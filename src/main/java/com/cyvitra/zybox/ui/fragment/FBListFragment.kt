/*
 * Shows a paged history of FB balance changes, with a year-month header row inserted wherever
 * consecutive records fall in different months. initFragment sets up two row types, FBModel
 * records and FBDate headers, plus the welfare balance text and the rule link. lazyInit attaches
 * the refresh/load-more handler and starts the first load. Each page is requested with the
 * layout's current index, parsed, and passed through convertData before it is appended. For pages
 * after the first, convertData reads the models already in the list to decide whether the page
 * should open with a header.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.listener.OnHoverAttachListener
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentFbListLayoutBinding
import com.cyvitra.zybox.databinding.ItemFbDetailHeaderLayoutBinding
import com.cyvitra.zybox.databinding.ItemFbDetailLayoutBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.isMonth
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.FBDate
import com.cyvitra.zybox.model.FBList
import com.cyvitra.zybox.model.FBModel
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken

class FBListFragment : BaseFragment<FragmentFbListLayoutBinding>() {

    override fun initFragment() {
        binding.fbList.linear().divider { setDrawable(R.drawable.shape_item_divider_10_transparent);startVisible = true }.setup {
            addType<FBModel>(R.layout.item_fb_detail_layout)
            addType<FBDate>(R.layout.item_fb_detail_header_layout)
            onBind {
                when(getModel<Any>()){
                    is FBModel->{
                        val binding = getBinding<ItemFbDetailLayoutBinding>()
                        val model = getModel<FBModel>()
                        // A positive amount gets a plus sign and dark text; zero or negative gets
                        // red text as-is. For example, 5 becomes "+5" and -3 stays "-3".
                        binding.tvChange.text = if(model.amount>0) "+${model.amount}" else model.amount.toString()
                        binding.tvChange.setTextColor(ColorUtils.string2Int(if(model.amount>0) "#20222D" else "#EF5030"))
                        // create_ts is scaled by 1000 to milliseconds; a null timestamp falls back
                        // to 0.
                        binding.tvTime.text = TimeUtils.millis2String(model.create_ts?.times(1000L)?:0L, TimeUtils.getSafeDateFormat("MM/dd HH:mm:ss"))
                        // A balance of exactly 0 is shown as "-" instead of the number.
                        binding.tvTotal.text = StringUtils.format(StringUtils.getString(R.string.fb_balance_format),if(model.balance==0) "-" else model.balance?.toString())
                        binding.tvTitle.text = model.remark
                        Unit
                    }
                    is FBDate->{
                        val binding = getBinding<ItemFbDetailHeaderLayoutBinding>()
                        binding.tvTime.text = getModel<FBDate>().date
                        Unit
                    }
                }
            }
            // Applied when a row is pinned as the hovering header: it is raised with elevation and
            // padded, and both are reset to zero when it detaches.
            setOnHoverAttachListener(object :OnHoverAttachListener{
                override fun attachHover(v: View) {
                    ViewCompat.setElevation(v, 10f)
                    v.setPadding(0, 10.toPx(), 15.toPx(), 10.toPx())
                }

                override fun detachHover(v: View) {
                    ViewCompat.setElevation(v, 0f)
                    v.setPadding(0, 0, 0, 0)
                }
            })
        }
        // welfare_balance comes from GlobalParameter.mineModel, which may be null when this runs.
        binding.tvWelfareFb.text = StringUtils.format(StringUtils.getString(R.string.welfare_fb_format,GlobalParameter.mineModel?.welfare_balance))
        binding.ivFbQuestion.clickListener {
            // Does nothing if boxConfig has not been loaded yet.
            GlobalParameter.boxConfig?.let { boxConfig -> SchemeManager.open(boxConfig.fb_rule_url) }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        binding.refreshLayout.onRefresh {
            // index is the refresh layout's current page, so refresh and load-more share this
            // handler with 10 records per page. On request failure, addData(null) ends the loading
            // state before the message is shown.
            boxRequest("core/api/user/order/fb", hashMapOf("page" to index,"page_size" to 10), { _, s ->
                addData(null)
                ToastUtils.showShort(s)
            }){
                val res = GsonUtils.getGson().fromJson<ApiResult<FBList>>(it, object : TypeToken<ApiResult<FBList>>() {}.type)
                // a refusal (code ≠ 0, e.g. logged out) carries no data: it ends the load with the server's message
                if (res.code != 0) {
                    addData(null)
                    return@boxRequest ToastUtils.showShort(res.message)
                }
                val fbList = res.data.list
                // Paging continues only while the server returns a non-empty page. index tells
                // convertData whether this is the first page.
                addData(convertData(fbList,index), hasMore = { fbList.isNotEmpty() })
            }
        }.onEmpty { findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_fb) }.autoRefresh()
    }


    /**
     * 数据转换
     */
    private fun convertData(originalList: List<FBModel>,index:Int):List<Any>{
        // For example, records in months A, A, B produce header A, record, record, header B,
        // record.
        val list = ArrayList<Any>()
        originalList.forEachIndexed { i, fbModel ->
            if (i==0){
                //第一条是时间
                if(index==1){
                    // The first page always opens with a header for its first record's month.
                    list.add(FBDate(TimeUtils.millis2String(fbModel.create_ts?.times(1000L)?:0L, TimeUtils.getSafeDateFormat("yyyy年MM月"))))
                }else{
                    // A later page opens with a header only if the last model already shown is an
                    // FBModel whose month differs, according to isMonth. If that last model is a
                    // header, the cast yields null and no header is added.
                    if((binding.fbList.models!!.last() as? FBModel)?.let { isMonth(fbModel.create_ts.times(1000L)?:0L, it.create_ts?.times(1000L)?:0L) } == false){
                        list.add(FBDate(TimeUtils.millis2String(fbModel.create_ts?.times(1000L)?:0L, TimeUtils.getSafeDateFormat("yyyy年MM月"))))
                    }
                }
            }else{
                // Within a page, each record is compared with the record before it.
                if(!isMonth(originalList[i-1].create_ts?.times(1000L)?:0L,fbModel.create_ts?.times(1000L)?:0L)){
                    //当前条和前一条不同月份了
                    list.add(FBDate(TimeUtils.millis2String(fbModel.create_ts?.times(1000L)?:0L, TimeUtils.getSafeDateFormat("yyyy年MM月"))))
                }
            }
            // The record is always added, after any header inserted for it.
            list.add(fbModel)
        }
        return list
    }

}
