/*
 * Bottom sheet asking the user to accept the user agreement and privacy terms before logging in.
 * When an operator type is given, it also asks for that carrier's authentication terms. onCreate
 * builds one styled text with SpanUtils in which each agreement title is a clickable span that
 * opens its page through SchemeManager. Disagree only dismisses. Agree runs the stored action
 * after the dismissal completes.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogLoginPrivacyCheckLayoutBinding
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.net.AnFengParameter
import com.lxj.xpopup.core.BottomPopupView

/**
 * LoginPrivacyCheckDialog
 * @property operatorType String?
 * @property agreeAction Function0<Unit>?
 * @constructor
 */
class LoginPrivacyCheckDialog : BottomPopupView {

    /**
     * Operator codes compared against operatorType; each carrier code pairs with the page its
     * agreement span opens.
     */
    companion object {
        const val UNKNOWN = "0"

        //中国移动
        const val CM = "1"
        const val CM_URL = "https://wap.cmpassport.com/resources/html/contract.html"

        //中国联通
        const val CU = "2"
        const val CU_URL = "https://msv6.wosms.cn/html/oauth/protocol2.html"

        //中国电信
        const val CT = "3"
        const val CT_URL = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
    }

    private var agreeAction: (() -> Unit)? = null
    private var operatorType: String? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_login_privacy_check_layout
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, operatorType: String? = "", agreeAction: (() -> Unit)?) : this(context) {
        this.agreeAction = agreeAction
        this.operatorType = operatorType
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogLoginPrivacyCheckLayoutBinding.bind(popupImplView)
        val desBuilder = SpanUtils.with(binding.tvDes).apply {
            append("我已阅读")
            setForegroundColor(ColorUtils.getColor(R.color.text_black))
            append("《用户协议条款》、")
            // SpanUtils applies style calls to the segment appended just before them, so each
            // title needs its own click span right after its append.
            setClickSpan(ColorUtils.getColor(R.color.main_color), false) {
                SchemeManager.open(AnFengParameter.get().protocolUrl)
            }
            // The trailing separator is kept only when a carrier title will follow it.
            append(if (!operatorType.isNullOrBlank()) "《用户隐私条款》、" else "《用户隐私条款》")
            setClickSpan(ColorUtils.getColor(R.color.main_color), false) {
                SchemeManager.open(AnFengParameter.get().privacyUrl)
            }
            // Any non-blank code enters this branch. For example, UNKNOWN ("0") matches no carrier
            // and appends an empty title.
            if (!operatorType.isNullOrBlank()) {
                val codeText = when (operatorType) {
                    CM -> "《中国移动认证服务条款》"
                    CU -> "《联通统一认证服务条款》"
                    CT -> "《天翼账号服务与隐私条款》"
                    else -> ""
                }
                append(codeText)
                setClickSpan(ColorUtils.getColor(R.color.main_color), false) {
                    val ruleUrl = when (operatorType) {
                        CM -> CM_URL
                        CU -> CU_URL
                        CT -> CT_URL
                        else -> ""
                    }
                    SchemeManager.open(ruleUrl)
                }
            }
        }
        // create() writes the assembled spans into tvDes; until then the text view is unchanged.
        desBuilder.create()
        binding.tvDisagree.setOnClickListener { dismiss() }
        binding.tvAgree.setOnClickListener {
            // dismissWith defers the agree action until the sheet has finished closing.
            this.dismissWith {
                agreeAction?.invoke()
            }
        }
    }
}
