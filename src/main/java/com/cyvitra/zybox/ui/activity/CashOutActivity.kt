/*
 * Runs a withdrawal screen whose single list shows a header with the balance, channel tabs, the
 * WeChat amount grid or the Alipay form and a submit button, followed by paged withdrawal records
 * and a footer. All header state lives in the fields cashOutHeader, cashChannel,
 * wechatSelectedIndex and wechatSelectedSum. Any change to that state is applied by calling
 * notifyItemChanged(0), which rebinds the header through setUpHeader. The balance comes from
 * getCash, the bind state from WeChatManager.checkBind and WeChatBindEvent, and the records from
 * the refresh layout's paging. The submit button validates input and calls cashOut, which on
 * success reloads both the records and the balance.
 */
package com.cyvitra.zybox.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityCashOutBinding
import com.cyvitra.zybox.databinding.ItemCashOutHeaderBinding
import com.cyvitra.zybox.databinding.ItemCashOutRecordBinding
import com.cyvitra.zybox.databinding.ItemCashOutWechatBinding
import com.cyvitra.zybox.databinding.ItemCashOutWechatEditBinding
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.showAlertDialog
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.WeChatManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.OrderCashEntity
import com.cyvitra.zybox.model.WeChatBindEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.AFResponseFormat
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.reflect.TypeToken
import java.text.DecimalFormat

class CashOutActivity : BaseActivity<ActivityCashOutBinding>() {

    /**
     * The ordinal of this field indexes both the header tabs and the tips array. So the enum order
     * (WeChat = 0, AliPay = 1) must match the tab order and the order of the tip strings.
     */
    private var cashChannel = CashChannel.AliPay

    // 列表头部
    private var cashOutHeader = CashOutHeader()

    // 微信提现可选的金额，最后一项为自定义输入
    private val wechatModels = arrayListOf(10, 50, 100, 200, 300, 500, 1000, "")
    /**
     * -1 means no amount is chosen; only checkItem changes this value.
     */
    private var wechatSelectedIndex = -1
    /**
     * The amount is in whole yuan and is multiplied by 100 at submit. It stays 0 until a fixed
     * amount is picked or a number is typed in the custom item.
     */
    var wechatSelectedSum: Int = 0

    // 提现渠道
    private enum class CashChannel {
        WeChat,
        AliPay
    }

    /**
     * The adapter must be set up, and the header and footer added, before refresh() is called.
     * Later code relies on the header being item 0.
     */
    override fun initActivity() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }
        binding.recyclerView.linear().setup {
            addType<CashOutHeader>(R.layout.item_cash_out_header)
            addType<CashOutFooter>(R.layout.item_cash_out_footer)

            addType<OrderCashEntity>(R.layout.item_cash_out_record)

            onBind {
                when (itemViewType) {
                    R.layout.item_cash_out_header -> {
                        setUpHeader(itemView)
                    }

                    R.layout.item_cash_out_record -> {
                        val model = getModel<OrderCashEntity>()
                        val itemBinding = ItemCashOutRecordBinding.bind(itemView)
                        itemBinding.llItem.roundViewHelper?.run {
                            // The header occupies position 0, so only the first record, at
                            // position 1, gets its top corners rounded by 10dp; every later record
                            // stays square.
                            topLeftRadius = if (adapterPosition == 1) 10.toPx().toFloat() else 0f
                            topRightRadius = if (adapterPosition == 1) 10.toPx().toFloat() else 0f
                        }
                        // fee is in cents, e.g. 1234 becomes 12.34 and shows as "￥12.34".
                        itemBinding.tvMoney.text = "￥${DecimalFormat("0.00").format(model.fee / 100f)}"
                        // ctime is in seconds and is scaled to milliseconds before formatting.
                        itemBinding.tvDesc.text = "${TimeUtils.millis2String(model.ctime * 1000L)} ${model.subject}"
                    }
                }
            }

        }
        // The same cashOutHeader instance is kept, so changing its fields and then calling
        // notifyItemChanged(0) is enough to refresh the header.
        binding.recyclerView.bindingAdapter.addHeader(cashOutHeader)
        binding.recyclerView.bindingAdapter.addFooter(CashOutFooter())

        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // The refresh layout's own state views are turned off; the empty state is shown instead by
        // emptyViewLayout inside the header.
        binding.refreshLayout.setStateEnabled(false)
        // Each refresh or load-more requests page index with 10 rows per page. A failed request
        // ends the refresh with finish(false).
        binding.refreshLayout.onRefresh {
            AFApiCore.boxRequest(
                "api/user/order/cashlist", ParamsX
                    .on()
                    .put("page", index)
                    .put("page_size", 10)
                    .map(),
                LifecyclePlainTextResult(
                    this@CashOutActivity,
                    object : HttpX.IPlainTextResult {
                        override fun onError(code: Int, msg: String) {
                            this@onRefresh.finish(false)
                        }

                        override fun onResult(json: String) {
                            val res = GsonUtils.getGson().fromJson<ApiResult<List<OrderCashEntity>>>(
                                json, object : TypeToken<ApiResult<List<OrderCashEntity>>>() {}.type
                            )
                            // More pages are assumed while a page is full, e.g. 10 rows means load
                            // more, while 7 rows or null data means the list is at its end.
                            this@onRefresh.addData(res.data) { (res.data?.size ?: 0) >= 10 }
                        }
                    }
                )
            )
        }.refresh()
        // With no item animator, the frequent notifyItemChanged(0) calls rebind the header without
        // a change animation.
        binding.recyclerView.itemAnimator = null

        getCash()

        // The callback receives the current bind state, which then decides whether tvBind is shown
        // and whether WeChat submit is allowed.
        WeChatManager.checkBind(this) {
            cashOutHeader.isBind = it
            binding.recyclerView.bindingAdapter.notifyItemChanged(0)
        }

        // A bind result sent as an event updates the same header flag and rebinds, just as
        // checkBind does.
        receiveEvent<WeChatBindEvent> {
            ToastUtils.showShort(if (it.isBind) "绑定成功" else "绑定失败")
            cashOutHeader.isBind = it.isBind
            binding.recyclerView.bindingAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Runs on every header bind, so every listener here is set again each time. The WeChat grid
     * adapter is the exception: it is built only once.
     */
    private fun setUpHeader(headerView: View) {
        val headerBinding = ItemCashOutHeaderBinding.bind(headerView)
        headerBinding.tvCash.text = cashOutHeader.cash
        headerBinding.tabs.setCurrentItem(cashChannel.ordinal)
        // An x of 0 is taken as "not yet placed". post waits for layout so the tab widths are
        // known, then tvBind is placed 10dp to the right of the first tab. For example, tabs.left
        // 0, tab.left 20, width 100 and a 2x density give x = 140.
        if (headerBinding.tvBind.x == 0f) {
            headerBinding.tabs.post {
                val tab = headerBinding.tabs.getChildAt(0)
                val marginLeft = 10
                headerBinding.tvBind.x =
                    (headerBinding.tabs.left + tab.left + tab.width + marginLeft.toPx()).toFloat()
            }
        }
        // Tab 0 selects WeChat and any other tab selects AliPay; reselecting a tab does nothing.
        // The rebind that follows swaps vgWx and vgAlipay and the tip text.
        headerBinding.tabs.tabLayoutConfig?.setOnSelectIndexChange { _, select, reselect, _ ->
            if (!reselect) {
                cashChannel =
                    if (select[0] == 0) CashChannel.WeChat else CashChannel.AliPay
                binding.recyclerView.bindingAdapter.notifyItemChanged(0)
            }
        }
        visibleOrGone(headerBinding.tvBind, !cashOutHeader.isBind)
        visibleOrGone(headerBinding.vgWx, cashChannel == CashChannel.WeChat)
        visibleOrGone(headerBinding.vgAlipay, cashChannel == CashChannel.AliPay)
        // The grid is built on the first header bind only. Later binds take the else branch and
        // just refresh its items.
        if (headerBinding.vgWx.adapter == null) {
            (headerBinding.vgWx.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // The parameter shadows the field, so the field is reached through
            // this@CashOutActivity. For example, picking index 2 sets the field to 2, rebinds the
            // old item so it loses its highlight, and sets the sum to 100.
            fun checkItem(view: View, wechatSelectedIndex: Int, adapter: BindingAdapter) {
                // 清除上一个选择
                val lastWechatSelectedIndex = this@CashOutActivity.wechatSelectedIndex
                this@CashOutActivity.wechatSelectedIndex = wechatSelectedIndex
                if (lastWechatSelectedIndex >= 0) {
                    adapter.notifyItemChanged(lastWechatSelectedIndex)
                }
                view.isSelected = true
                // The last model is the custom input; its sum starts at 0 (the field is empty when
                // it gains focus) and then comes from the TextWatcher.
                wechatSelectedSum = if (wechatSelectedIndex < wechatModels.size - 1) {
                    wechatModels[wechatSelectedIndex] as Int
                } else 0
            }
            // Three columns over eight models gives the rows 10/50/100, 200/300/500 and 1000 plus
            // the custom input.
            headerBinding.vgWx.grid(3)
                .dividerSpace(15.toPx(), DividerOrientation.GRID).setup {
                    // The view type is chosen by model class: Int entries become fixed-amount
                    // cells, and the trailing "" String becomes the editable custom cell.
                    addType<Int?>(R.layout.item_cash_out_wechat)
                    addType<String>(R.layout.item_cash_out_wechat_edit)

                    onBind {
                        // Selection is derived again from wechatSelectedIndex on every bind, so
                        // any rebound item shows the current choice.
                        itemView.isSelected = wechatSelectedIndex == adapterPosition
                        when (itemViewType) {
                            R.layout.item_cash_out_wechat -> {
                                val itemBinding =
                                    ItemCashOutWechatBinding.bind(itemView)
                                // Shows e.g. "100元" for the model 100.
                                itemBinding.root.text = "${getModel<Int>()}元"
                                itemBinding.root.setOnClickListener {
                                    checkItem(itemBinding.root, adapterPosition, adapter)
                                    KeyboardUtils.hideSoftInput(this@CashOutActivity)
                                }
                            }

                            R.layout.item_cash_out_wechat_edit -> {
                                val itemBinding =
                                    ItemCashOutWechatEditBinding.bind(itemView)
                                // Rebinding drops focus. Losing focus clears the custom text and,
                                // while the custom input is the selected one, resets the sum to
                                // 0, so a typed amount does not outlive a rebind.
                                itemBinding.root.clearFocus()
                                // Gaining focus makes the custom cell the selection and blanks its
                                // hint. Losing focus restores the "自定义" hint and clears the typed
                                // text.
                                itemBinding.root.setOnFocusChangeListener { _, hasFocus ->
                                    if (hasFocus) {
                                        checkItem(itemBinding.root, adapterPosition, adapter)
                                        itemBinding.root.hint = ""
                                    }
                                    if (!hasFocus) {
                                        if (wechatSelectedIndex == adapterPosition) wechatSelectedSum = 0
                                        itemBinding.root.setText("")
                                        itemBinding.root.hint = "自定义"
                                    }
                                }
                                // The tag marks that a watcher is already attached, so a rebind of
                                // the same view does not stack a second watcher.
                                if (itemBinding.root.tag == null) {
                                    // 自定义金额输入时同步到所选金额
                                    itemBinding.root.tag = object : TextWatcher {
                                        override fun beforeTextChanged(
                                            s: CharSequence?, start: Int, count: Int, after: Int
                                        ) {
                                        }

                                        override fun onTextChanged(
                                            s: CharSequence?, start: Int, before: Int, count: Int
                                        ) {
                                        }

                                        override fun afterTextChanged(s: Editable?) {
                                            // Empty or non-numeric input gives 0, which the submit
                                            // check rejects. A fixed amount picked meanwhile keeps
                                            // its sum.
                                            if (wechatSelectedIndex == wechatModels.size - 1) {
                                                // For example, typing "250" sets the sum to 250,
                                                // which is later sent as a fee of 25000.
                                                wechatSelectedSum = s?.toString()?.toIntOrNull() ?: 0
                                            }
                                        }
                                    }
                                    itemBinding.root.addTextChangedListener(itemBinding.root.tag as TextWatcher)
                                }
                            }
                        }
                    }
                }.setModels(wechatModels)
        } else {
            // This rebinds every grid cell, and so also clears focus on the custom cell, as
            // described in the custom cell's bind code.
            headerBinding.vgWx.adapter?.notifyDataSetChanged()
        }

        // Index 0 gives the WeChat daily-limit tip and index 1 gives the Alipay real-name tip,
        // matching cashChannel.ordinal.
        headerBinding.tvTips.text = arrayOf(
            "受微信接口限制每日可转￥1000.00",
            "支付宝真实姓名与实名认证相同才可转账"
        )[cashChannel.ordinal]
        headerBinding.btnOk.setOnClickListener {
            when (cashChannel) {
                CashChannel.WeChat -> {
                    // An unbound account gets a dialog whose confirm button starts WeChat login
                    // instead of a submit.
                    if (!cashOutHeader.isBind) {
                        showAlertDialog("您还未绑定微信，无法提现", onCommit = {
                            WeChatManager.loginWeChat()
                        }, commitBtn = "去绑定")
                        return@setOnClickListener
                    }
                    // This catches both the case where nothing is chosen and the case where the
                    // custom cell is empty or non-numeric.
                    if (wechatSelectedSum <= 0) {
                        ToastUtils.showShort("请选择一个提现金额")
                        return@setOnClickListener
                    }
                    // Converts yuan to cents, e.g. 100 becomes 10000.
                    cashOut(wechatSelectedSum * 100L)
                }

                CashChannel.AliPay -> {
                    if (headerBinding.etCash.text.isEmpty()) {
                        ToastUtils.showShort("请输入提现金额")
                        return@setOnClickListener
                    }
                    // The amount is entered in whole yuan: "9" is refused and "10" passes.
                    if (headerBinding.etCash.text.toString().toLong() < 10) {
                        ToastUtils.showShort("支付宝提现金额需要大于10元")
                        return@setOnClickListener
                    }
                    if (headerBinding.etAccount.text.isEmpty()) {
                        ToastUtils.showShort("请输入提现账号")
                        return@setOnClickListener
                    }
                    // The yuan amount is sent as cents, e.g. "50" becomes 5000, together with the
                    // typed account.
                    cashOut(
                        headerBinding.etCash.text.toString().toLong() * 100,
                        headerBinding.etAccount.text.toString()
                    )
                }
            }
        }
        // Checked at header bind time: the empty-record view shows inside the header while the
        // list holds no record models.
        visibleOrGone(
            headerBinding.emptyViewLayout.root,
            binding.recyclerView.models.isNullOrEmpty()
        )
        headerBinding.emptyViewLayout.tvEmpty.text = "暂无提现记录"
    }

    /**
     * fee is in cents. type is 1 for Alipay and 2 for WeChat, and account is sent only for Alipay.
     * The loading dialog shown here is dismissed on every outcome, because a refused result is
     * routed through onError.
     */
    private fun cashOut(fee: Long, account: String = "") {
        showLoadingDialog()
        val params = ParamsX.on().put("fee", fee)
            .put("type", if (cashChannel == CashChannel.AliPay) 1 else 2)
        if (cashChannel == CashChannel.AliPay) {
            params.put("account", account)
        }
        AFApiCore.boxRequest(
            "api/user/order/cashout",
            params.map(),
            LifecyclePlainTextResult(
                this@CashOutActivity,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String) {
                        dismissLoadingDialog()
                        ToastUtils.showShort(msg)
                    }

                    override fun onResult(json: String) {
                        // a refusal (code ≠ 0) is shown as the error it is
                        AFResponseFormat.parse(json).run { if (!isSuccess) return onError(code, display()) }
                        dismissLoadingDialog()
                        ToastUtils.showShort("发起提现成功！")
                        // After a successful withdrawal, the records reload from the first page
                        // and the balance is fetched again.
                        binding.refreshLayout.refresh()
                        getCash()
                    }
                }
            )
        )
    }

    /**
     * Fetches the balance in cents and writes it to cashOutHeader.cash. This also shows a loading
     * dialog, which both callbacks dismiss.
     */
    private fun getCash() {
        showLoadingDialog()
        AFApiCore.boxRequest(
            "api/user/account/cash",
            ParamsX
                .on()
                .map(),
            LifecyclePlainTextResult(
                this@CashOutActivity,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String) {
                        dismissLoadingDialog()
                    }

                    override fun onResult(json: String) {
                        dismissLoadingDialog()
                        val res = GsonUtils.getGson()
                            .fromJson<ApiResult<HashMap<String, Any>>>(
                                json, object : TypeToken<ApiResult<HashMap<String, Any>>>() {}.type
                            )
                        // The header text changes only when code is 0 and "cash" is present;
                        // otherwise the previous text stays.
                        if (res.code == 0 && (res.data as HashMap<*, *>).containsKey("cash")) {
                            // Gson reads a JSON number in a Map<String, Any> as Double, so the
                            // cash value is cast to Double. For example, 12345.0 becomes
                            // "￥123.45".
                            cashOutHeader.cash =
                                "￥${DecimalFormat("0.00").format((res.data as HashMap<*, *>)["cash"] as Double / 100f)}"
                            binding.recyclerView.bindingAdapter.notifyItemChanged(0)
                        }
                    }
                }
            )
        )
    }

    /**
     * Holds the header's state. Its default cash text "0.00" has no ￥ sign until getCash succeeds.
     */
    private data class CashOutHeader(
        var cash: String = "0.00", var isBind: Boolean = false
    )

    /**
     * A field-less type whose only role is to select the footer layout.
     */
    private class CashOutFooter

}
