/*
 * Hosts a WebFragment in a container and frames it with a title bar, with floating buttons, or
 * with a status-bar-height strip, chosen from the arguments. initFragment collects close callbacks
 * from ancestor fragments and the host activity, adds the child web fragment, then applies layout
 * and title. Back, close and share buttons go to the web fragment or to those callbacks, and the
 * web fragment reports its title and finish requests back through IWebCall.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentWebDecorateBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.ifNullOrBlank
import com.cyvitra.zybox.ktx.showShareDialog
import com.cyvitra.zybox.ui.base.BaseFragment
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.lang.ref.WeakReference

class WebDecorateFragment : BaseFragment<FragmentWebDecorateBinding>(), WebFragment.IWebCall {
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_FLOAT = 2
        const val TYPE_NONE = 3
        const val KEY_TYPE = "keyType"
        const val KEY_TITLE = "keyTitle"
        const val KEY_URL = "keyUrl"
    }

    /**
     * Assigned in initFragment, so loadUrlAfter and reLoadUrl do nothing before that.
     */
    var webFragment: WebFragment? = null
    /**
     * Weak references keep ancestors and the activity from being held here; a cleared entry yields
     * null from get() and is skipped.
     */
    private val webCalls = mutableListOf<WeakReference<IWebDecorateCall>>()

    /**
     * When non-empty, this title from the arguments wins over titles the page reports.
     */
    var mKeyTitle :String? = null

    override fun initFragment() {

        //向 父Fragment、宿主Activity 取得关闭的回调
        webCalls.clear()
        // Walks parentFragment upward until null, adding implementers nearest first, with the
        // activity added last.
        var ancestor: Fragment? = this
        while (true) {
            ancestor = ancestor?.parentFragment
            if (ancestor == null) {
                break
            }
            if (ancestor is IWebDecorateCall) {
                webCalls.add(WeakReference(ancestor))
            }
        }
        if (activity is IWebDecorateCall) {
            webCalls.add(WeakReference(activity as IWebDecorateCall))
        }

        val tempWeb = WebFragment()
        // "load_url_init" defaults to true when missing; with null arguments both values are null.
        tempWeb.arguments = bundleOf(
            "key_url" to arguments?.getString(KEY_URL),
            "load_url_init" to arguments?.getBoolean("load_url_init", true)
        )
        webFragment = tempWeb
        childFragmentManager.beginTransaction()
            .add(R.id.web_container, webFragment!!)
            .show(webFragment!!)
            .commit()

        arguments?.let {
            // A missing type falls back to TYPE_FLOAT; null arguments skip updateUi and leave the
            // inflated layout.
            updateUi(it.getInt(KEY_TYPE, TYPE_FLOAT))
        }

        arguments?.getString(KEY_TITLE)?.let {
            mKeyTitle = it
            binding.tvTitle.text = it
        }

        binding.ivBack.setOnClickListener {
            // The page first tries its own back step; only when that reports false are the
            // callbacks told to finish.
            if (!onBackPressed()) {
                // 返回
                webCalls.forEach {
                    // Every callback is notified whatever it returns, unlike onWebFinish below.
                    it.get()?.onWebFinish(this)
                }
            }
        }
        binding.ivClose.setOnClickListener {
            // 返回
            webCalls.forEach {
                it.get()?.onWebFinish(this)
            }
        }
        binding.ivClose1.setOnClickListener {
            // 返回
            webCalls.forEach {
                it.get()?.onWebFinish(this)
            }
        }
        addViewsClickListener(binding.ivShare, binding.ivShare1)
        {
            webFragment?.let { web ->
                showShareDialog(web.webUrl) {
                    val u = UMWeb(web.webUrl)
                    u.title = binding.tvTitle.text.toString().ifNullOrBlank()
                    u.setThumb(UMImage(activity, R.mipmap.icon_logo_share))
                    u.description = " "
                    withMedia(u)
                }
            }
        }
    }

    /** 加载URL方法 */
    fun loadUrlAfter() {
        webFragment?.loadUrlAfter()
    }

    /** 加载URL方法 */
    fun reLoadUrl(url: String?) {
        webFragment?.reLoadUrl(url)
    }

    /**
     * 根据传递过来的type来判断title的显示
     */
    private fun updateUi(type: Int) {
        if (type == TYPE_NORMAL) {
            binding.topLayout.visibility = View.VISIBLE
            binding.floatLayout.visibility = View.GONE
        } else if (type == TYPE_FLOAT) {
            activity?.run {
                // Hides the host window's navigation and status bars.
                BarUtils.setNavBarVisibility(window, false)
                BarUtils.setStatusBarVisibility(window,false)
            }
            binding.topLayout.visibility = View.GONE
            binding.floatLayout.visibility = View.VISIBLE
        } else {
            // Reached for TYPE_NONE and any unknown value: the bar stays only as a
            // status-bar-height spacer with all children hidden.
            binding.topLayout.visibility = View.VISIBLE
            binding.topLayout.setMaxHeight(BarUtils.getStatusBarHeight())
            binding.topLayout.forEach {
                it.gone()
            }
        }
    }

    override fun onWebTitle(fragment: WebFragment, title: String?) {
        // With mKeyTitle "Help" and page title "Home", "Help" shows; with mKeyTitle null or empty,
        // the page title shows.
        binding.tvTitle.text = if (!mKeyTitle.isNullOrEmpty()) mKeyTitle else title
    }

    override fun onWebFinish(fragment: WebFragment): Boolean {
        // Callbacks are asked in stored order, and the first returning true ends the loop with
        // true; false when none handles it.
        webCalls.forEach {
            if (it.get()?.onWebFinish(this) == true) {
                return true
            }
        }
        return false
    }

    override fun onBackPressed(): Boolean {
        // Returns false while no web fragment exists.
        return webFragment?.onBackPressed() ?: false
    }

    interface IWebDecorateCall {
        /** 点击返回键的处理 */
        fun onWebFinish(webDecorateFragment: WebDecorateFragment): Boolean
    }
}
