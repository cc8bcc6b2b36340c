/*
 * Base activity for screens that use view binding. onCreate sets a light, transparent status bar
 * and sets the bound content view. It then reports page start and finally calls the subclass's
 * initActivity. A subclass opts into page statistics by returning a PageStatisticInfo, which is
 * reported again with its map in onDestroy. A lazily built loading popup can be shown and hidden
 * from subclasses.
 */
package com.cyvitra.zybox.ui.base

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.dylanc.viewbinding.base.ActivityBinding
import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.ui.dialog.LoadingDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import real.droid.livebus.BusLifecycle

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), ActivityBinding<VB> {
    private val delegate = ActivityBindingDelegate<VB>()

    override fun getBinding(): VB = delegate.binding

    val busLifecycle by lazy { BusLifecycle(this) }

    /**
     * Touching outside the popup does not close it. The popup is only created the first time it is
     * used.
     */
    private val loadingPopupView: BasePopupView by lazy {
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(LoadingDialog(this))
    }


    override fun setContentViewWithBinding(activity: Activity) =
        delegate.setContentViewWithBinding(activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(window, true)
        BarUtils.transparentStatusBar(window)
        // The binding is set before initActivity, so subclasses can use getBinding there.
        setContentViewWithBinding(this)
        //页面开始
        pageStatisticInfo()?.run {
            StatisticManager.pageStart(this.name)
        }
        // initActivity runs last, after the content view is set and the page start is reported.
        initActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        //页面关闭
        pageStatisticInfo()?.run {
            // pageStatisticInfo is called again here, so the name it returns should match the one
            // reported in onCreate.
            StatisticManager.pageClose(this.name, this.map)
        }
    }

    open fun pageStatisticInfo(): PageStatisticInfo? {
        return null
    }

    fun showLoadingDialog() {
        // This check keeps repeat calls from showing the popup a second time.
        if (!loadingPopupView.isShow) {
            loadingPopupView.show()
        }
    }

    fun dismissLoadingDialog() {
        // If the popup was never shown, this call still builds it through the lazy delegate before
        // dismissing it.
        loadingPopupView.dismiss()
    }

    protected abstract fun initActivity()
}
