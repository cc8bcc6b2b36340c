/*
 * Base for view-binding fragments: it inflates the binding in onCreateView, then calls
 * initFragment once the view exists. Each resume reports the page statistic if one is set, but
 * lazyInit runs only on the first resume of each view. A single loading popup is shared by the
 * show and dismiss methods.
 */
package com.cyvitra.zybox.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.FragmentBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.ui.dialog.LoadingDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import real.droid.livebus.BusLifecycle

abstract class BaseFragment<VB : ViewBinding> : Fragment(), FragmentBinding<VB> by FragmentBindingDelegate() {

    private var isLoaded = false

    /**
     * The popup is built on the first call to either loading method, and requireActivity throws if
     * the fragment is detached at that moment.
     */
    private val loadingPopupView: BasePopupView by lazy {
        XPopup.Builder(requireActivity())
            .dismissOnTouchOutside(false)
            .asCustom(LoadingDialog(requireActivity()))
    }

    protected var pageStatisticInfo: PageStatisticInfo? = null

    /**
     * JvmName avoids a JVM signature clash with the property's own generated setter.
     */
    @JvmName("putPageStatisticInfo") protected fun setPageStatisticInfo(info: PageStatisticInfo?) { pageStatisticInfo = info }

    /** LiveBus observers registered through this scope end with the fragment's view. */
    val busLifecycle: BusLifecycle get() = BusLifecycle(viewLifecycleOwner)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = createViewWithBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment()
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, including returns from other screens.
        pageStatisticInfo?.let { StatisticManager.pageEventStatistic(it.name, it.map) }
        // Runs once per created view, on the first resume
        if (!isLoaded) {
            lazyInit()
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the flag lets a recreated view run lazyInit again.
        isLoaded = false
    }

    fun showLoadingDialog() {
        // The guard keeps repeated calls from showing the popup twice.
        if (!loadingPopupView.isShow) {
            loadingPopupView.show()
        }
    }

    fun dismissLoadingDialog() {
        loadingPopupView.dismiss()
    }

    protected abstract fun initFragment()

    protected open fun lazyInit() = Unit

    open fun onBackPressed() = false
}
