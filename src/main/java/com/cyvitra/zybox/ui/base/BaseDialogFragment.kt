/*
 * Base dialog fragment for dialogs that use view binding. onCreate applies the style that getStyle
 * returns, and onCreateView inflates the bound view through the delegate. show and dismiss both go
 * through the variants that allow state loss, and dismiss then notifies an optional
 * OnDismissListener.
 */
package com.cyvitra.zybox.ui.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.FragmentBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.showAllowingStateLoss

open class BaseDialogFragment<VB : ViewBinding> : DialogFragment(), FragmentBinding<VB> {
    private val delegate = FragmentBindingDelegate<VB>()

    private val handler = Handler(Looper.getMainLooper())

    override fun getBinding(): VB = delegate.binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which is why this happens in onCreate.
        // Subclasses change the theme by overriding getStyle.
        setStyle(STYLE_NORMAL, getStyle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createViewWithBinding(this, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    interface OnDismissListener {
        fun dismiss()
    }

    var onDismissListener: OnDismissListener? = null

    /**
     * The listener is only called from this method, after dismissAllowingStateLoss.
     */
    override fun dismiss() {
        super.dismissAllowingStateLoss()
        onDismissListener?.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Every show call, whatever tag it passes, goes through the showAllowingStateLoss
        // extension.
        showAllowingStateLoss(manager, tag)
    }

    override fun createViewWithBinding(
        fragment: Fragment,
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = delegate.createViewWithBinding(fragment, inflater, container)

    /**
     * The default theme is NormalDialog, and it is read once in onCreate.
     */
    open fun getStyle(): Int {
        return R.style.NormalDialog
    }

    /**
     * This returns false unless a subclass overrides it. Nothing in this class calls it.
     */
    open fun onBackPressed(): Boolean {
        return false
    }
}
