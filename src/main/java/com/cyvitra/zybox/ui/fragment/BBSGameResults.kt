package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BbsGameAdvModel
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.BbsThreadStarModel
import com.cyvitra.zybox.model.BbsThreadStick
import com.cyvitra.zybox.model.TopicPageData
import com.cyvitra.zybox.net.HttpX
import com.google.gson.reflect.TypeToken

/*
 * Answers of the forum requests behind BBSGameFragment. Each parses the BBSApiResult envelope and
 * hands its data to the call; a failed request, unreadable text or a code other than 0 gives null.
 */

private fun <T> parseBBSData(text: String?, token: TypeToken<BBSApiResult<T>>): T? {
    val result = try {
        GsonUtils.getGson().fromJson<BBSApiResult<T>>(text, token.type)
    } catch (e: Exception) {
        null
    }
    return if (result?.code == 0) result.data else null
}

/** Like or unlike of a thread; the call gets the new like state and count. */
class PostStarResult(private val call: (BbsThreadStarModel?) -> Unit) : com.anfeng.libx.HttpX.IPlainTextResult {
    override fun onResult(result: String?) = call(parseBBSData(result, object : TypeToken<BBSApiResult<BbsThreadStarModel>>() {}))

    override fun onError(code: Int, message: String?) {
        ToastUtils.showShort(message)
        call(null)
    }
}

class LoadStickResult(private val call: (List<BbsThreadStick>?) -> Unit) : HttpX.IPlainTextResult {
    override fun onResult(result: String?) = call(parseBBSData(result, object : TypeToken<BBSApiResult<List<BbsThreadStick>>>() {}))

    override fun onError(code: Int, message: String?) = call(null)
}

class LoadHotTopicsResult(private val call: (List<TopicPageData>?) -> Unit) : HttpX.IPlainTextResult {
    override fun onResult(result: String?) = call(parseBBSData(result, object : TypeToken<BBSApiResult<List<TopicPageData>>>() {}))

    override fun onError(code: Int, message: String?) = call(null)
}

class LoadThreadListResult(private val call: (BbsThreadModel?) -> Unit) : HttpX.IPlainTextResult {
    override fun onResult(result: String?) = call(parseBBSData(result, object : TypeToken<BBSApiResult<BbsThreadModel>>() {}))

    override fun onError(code: Int, message: String?) = call(null)
}

class LoadAdvResult(private val call: (BbsGameAdvModel?) -> Unit) : HttpX.IPlainTextResult {
    override fun onResult(result: String?) = call(parseBBSData(result, object : TypeToken<BBSApiResult<BbsGameAdvModel>>() {}))

    override fun onError(code: Int, message: String?) = call(null)
}

/** The fragment's board tabs; a failure is also told to the user while the fragment is shown. */
class LoadCategoriesResult(
    private val call: (ArrayList<BBSCategoryModel>?) -> Unit,
    private val fragment: BBSGameFragment
) : HttpX.IPlainTextResult {
    override fun onResult(result: String?) = call(parseBBSData(result, object : TypeToken<BBSApiResult<ArrayList<BBSCategoryModel>>>() {}))

    override fun onError(code: Int, message: String?) {
        if (fragment.isAdded && !message.isNullOrBlank()) ToastUtils.showShort(message)
        call(null)
    }
}
