/*
 * A bottom popup that lets the user swap the phone identified by userPhoneId for one of the levels
 * the server offers. On creation it fetches the level list and the remaining exchange count, shows
 * the levels as single-choice chips with the first preselected, and styles the confirm button by
 * the count. Confirming opens a SureCancelDialog. Only its sure button sends the trans request
 * with the chosen level's id, and success posts a MachineRefreshInvoker on LiveBus. The secondary
 * constructor must be used for both requests to carry a phone id.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudReplaceLevelLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudReplaceLeveTime
import com.cyvitra.zybox.model.CloudReplaceLevelModel
import com.cyvitra.zybox.model.MachineRefreshInvoker
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import real.droid.livebus.LiveBus

class CloudReplaceLevelDialog(context: Context) : BottomPopupView(context) {

    /**
     * Sent as user_phone_id in both requests, while userPhoneName only appears in the confirmation
     * message.
     */
    private var userPhoneId = ""
    private var userPhoneName = ""

    /**
     * The fields are set here, before onCreate runs on show, so the requests read these values.
     */
    constructor(context: Context, userPhoneId: String, userPhoneName: String) : this(context) {
        this.userPhoneId = userPhoneId
        this.userPhoneName = userPhoneName
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the layout returned by getImplLayoutId, so binding it here gives
        // access to the list and buttons.
        val mBinding = DialogCloudReplaceLevelLayoutBinding.bind(popupImplView)
        // A flexbox layout lets the level chips wrap across rows instead of forming a single
        // column.
        mBinding.levelList.layoutManager = FlexboxLayoutManager(context)
        mBinding.levelList.divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<CloudReplaceLeveTime>(R.layout.item_cloud_replace_level_layout)
            onBind {
                (itemView as TextView).text = getModel<CloudReplaceLeveTime>().name
                itemView.isSelected = getModel<CloudReplaceLeveTime>().isChecked
                // Clicks go through setChecked rather than toggling the view, so single mode and
                // the onChecked callback below both run.
                itemView.setOnClickListener { setChecked(modelPosition, true) }
            }
            // The checked flag is kept in the model, and the item is rebound so onBind copies it
            // into isSelected.
            onChecked { position, checked, _ ->
                getModel<CloudReplaceLeveTime>(position).isChecked = checked
                notifyItemChanged(position)
            }
        }
        // In single mode, checking one item unchecks the previous one, so getCheckedModels returns
        // at most one model.
        mBinding.levelList.bindingAdapter.singleMode = true

        // A failed request closes the popup first and then shows the error message.
        coreRequest(
            this,
            "api/services/yun_app/goods/level",
            hashMapOf("user_phone_id" to userPhoneId),
            errorDo = { errCode, errMsg -> dismissWith { showCenterMessage(this, errMsg) } }) { result: String ->
            val mResult = GsonUtils.getGson().fromJson<ApiResult<CloudReplaceLevelModel>>(
                result,
                object : TypeToken<ApiResult<CloudReplaceLevelModel>>() {}.type
            )
            // On a non-zero code nothing here runs, so the popup stays open with an empty list and
            // an unchanged button.
            if (mResult.code == 0) {
                // A null or empty list leaves the adapter without models, but the remaining count
                // below is still shown.
                if (!mResult.data.list.isNullOrEmpty()) {
                    mBinding.levelList.models = mResult.data.list
                    // The first level is preselected, so confirming works without a tap.
                    mBinding.levelList.bindingAdapter.setChecked(0, true)
                }
                mBinding.tvRemainNumber.text =
                    StringUtils.format(StringUtils.getString(R.string.remain_number),mResult.data.number)
                // For example, a number of 0 gives a gray button that only shows a message, while
                // 3 gives an orange button that proceeds.
                if (mResult.data.number <= 0) {
                    mBinding.tvConfirm.clickListener {
                        showCenterMessage(this, "兑换次数已用完")
                    }
                    mBinding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_gray_bg)
                } else {
                    mBinding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_orange_bg)
                    mBinding.tvConfirm.clickListener {

                        // Index 0 is the only entry because of single mode, and it is used for
                        // both the message and the request id.
                        val checkedModels =
                            mBinding.levelList.bindingAdapter.getCheckedModels<CloudReplaceLeveTime>()
                        if (checkedModels.isNotEmpty()) {
                            createGeneralDialog(context).asCustom(
                                SureCancelDialog(context,
                                    message = "确定将 $userPhoneName 替换成 ${checkedModels[0].name} 吗？",
                                    callback = { index ->
                                        when (index) {
                                            // Only TYPE_SURE from SureCancelDialog sends the trans
                                            // request; any other index does nothing.
                                            SureCancelDialog.TYPE_SURE -> {
                                                // The selected level's id is paired with the phone
                                                // id, and errors close the popup as in the first
                                                // request.
                                                coreRequest(
                                                    this,
                                                    "api/services/yun_app/goods/trans",
                                                    hashMapOf(
                                                        "user_phone_id" to userPhoneId,
                                                        "id" to checkedModels[0].id
                                                    ),
                                                    errorDo = { errCode, errMsg -> dismissWith { showCenterMessage(this, errMsg) } }) { result: String ->
                                                    val mConsumeResult =
                                                        GsonUtils.getGson()
                                                            .fromJson<ApiResult<Any>>(
                                                                result,
                                                                object :
                                                                    TypeToken<ApiResult<Any>>() {}.type
                                                            )
                                                    // A non-zero code closes the popup and shows the
                                                    // server's message, as a failed request does.
                                                    if (mConsumeResult.code == 0) {
                                                        // dismissWith runs this block after the popup has
                                                        // closed. The refresh is posted from the message's
                                                        // callback.
                                                        dismissWith {
                                                            showCenterMessage(
                                                                this@CloudReplaceLevelDialog,
                                                                "兑换成功"
                                                            ) {
                                                                // Observers of MachineRefreshInvoker on LiveBus are
                                                                // handed a new instance, which signals that machine
                                                                // data should refresh.
                                                                LiveBus.get(
                                                                    MachineRefreshInvoker::class.java
                                                                ).value = MachineRefreshInvoker()
                                                            }
                                                        }

                                                    } else {
                                                        dismissWith { showCenterMessage(this@CloudReplaceLevelDialog, mConsumeResult.message) }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                )
                            ).show()

                        } else {
                            // Reached when nothing is checked, for example when the server
                            // returned an empty list.
                            showCenterMessage(this, "请选择档位")
                        }
                    }
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_replace_level_layout
    }

}
