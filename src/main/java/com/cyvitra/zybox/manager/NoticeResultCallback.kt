/*
 * Parses the notice list and, on code 0, hands a mutable copy to NoticeManager.showMultipleNotice,
 * which shrinks it as notices are shown. A null data is passed on as null. Other codes and
 * unparsable bodies show nothing.
 */
package com.cyvitra.zybox.manager

import androidx.fragment.app.FragmentActivity
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.NoticeModel
import com.google.gson.reflect.TypeToken

/** Answer of api/notice/more: the notices are shown one after another. */
class NoticeResultCallback(private val activity: FragmentActivity) : HttpX.IPlainTextResult {
    override fun onResult(result: String?) {
        val type = object : TypeToken<ApiResult<List<NoticeModel>?>>() {}.type
        val apiResult = GsonUtils.fromJson<ApiResult<List<NoticeModel>?>>(result, type)
        if (apiResult?.code == 0) {
            NoticeManager.showMultipleNotice(activity, apiResult.data?.toMutableList())
        }
    }
}
