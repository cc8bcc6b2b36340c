package com.cyvitra.zybox.ktx

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.manager.UserManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern

/**
 * 隐藏字符串中的信息，常用于隐藏手机号码中间四位等
 * @param range 隐藏位置的范围 默认3-6位
 * @return 替换后的字符串 默认用*替换
 */
fun String?.hideChar(range: IntRange = IntRange(3, 6)): String {
    // Null, empty or whitespace-only input always yields "".
    return if (this.isNullOrBlank()) {
        ""
    } else {
        buildString {
            for ((i, c) in this@hideChar.withIndex()) {
                // Both ends of the range are inclusive. The default 3..6 masks four characters, so
                // "13812345678" becomes "138****5678".
                if (i <= range.last && i >= range.first) {
                    append('*')
                } else {
                    append(c)
                }
            }
        }
    }
}

/**
 * 金额分转元
 * @return 转换后的字符串
 */
fun Long.changeF2Y(): String {
    // Dividing by 100 always terminates, so the exact divide never throws. For example, 1234 gives
    // "12.34", 150 gives "1.5" and 100 gives "1".
    return BigDecimal.valueOf(this).divide(BigDecimal(100)).toString()
}

/**
 * 是否是视频地址
 */
fun String.isVideoSource(): Boolean {
    // matches() tests the whole string. It needs "://" and, after the last dot, one of the listed
    // extensions. Matching is case-sensitive.
    val pattern = Pattern.compile(".+(://).+\\.(mp4|wmv|avi|mpeg|rm|rmvb|flv|3gp|mov|mkv|mod|)")
    val matcher = pattern.matcher(this)
    return matcher.matches()
}

/**
 * 显示 Toast
 * @param isShort 是否为短时间显示 默认短时间
 */
fun String?.showToast(isShort: Boolean = true) {
    if (!this.isNullOrBlank()) {
        if (isShort) {
            ToastUtils.showShort(this)
        } else {
            ToastUtils.showLong(this)
        }
    }
}

/**
 * 获取用户对应的key 拼接用户id
 * @return 用户key
 */
fun getRoleKey(packageId: Int): String {
    // With no logged-in user, the ucid is written as "null". ucid "42" with packageId 7 gives
    // "SELECT_ROLE_MODEL:42_7", apart from ucid "4" with packageId 27.
    return "SELECT_ROLE_MODEL:" + UserManager.getLoginUser()?.ucid + "_" + packageId
}

/**
 * 保留两位小数
 */
fun getTwoDigits(number: Double): String {
    val df =
        DecimalFormat("0.00") //如果需要保留三位小数，为"0.000"
    // FLOOR rounds toward negative infinity, so 1.239 gives "1.23" and -1.231 gives "-1.24".
    df.roundingMode = RoundingMode.FLOOR
    return df.format(number)
}

/**
 * 字符串为空时，默认给出一个值
 * @param defaultValue 替代值
 * @return String
 */
fun String?.ifNullOrBlank(defaultValue: String? = ""): String? {
    return if (this.isNullOrBlank()) {
        // A null replacement still yields "", so a blank receiver never comes back null.
        if (defaultValue == null) "" else defaultValue
    } else {
        this
    }
}

fun String?.appendUrl(data: HashMap<String, Any>) = run {
    // Blank or non-URL input returns "" instead of the receiver.
    if (!this.isNullOrBlank() && RegexUtils.isURL(this)){
        val sb = StringBuilder()
        for (key in data.keys) {
            // Pairs follow HashMap iteration order, which is unspecified.
            sb.append(key).append("=").append(data[key]).append("&")
        }
        val str = sb.toString()
        // An empty map adds nothing, so the URL comes back as it is.
        val content = str.removeSuffix("&")
        (if (content.isEmpty()) this else if (this.contains("?")) "$this&$content" else "$this?$content")
    }else{
        ""
    }
}
