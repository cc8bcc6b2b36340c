/*
 * Shows a floating back bar over this app's screens when it was opened by another app, named by
 * referrer, so the user can return to that app. It runs on activity lifecycle callbacks. On resume
 * it checks the referrer and the closed flag, then attaches the bar to the activity's decor view.
 * On pause it detaches the bar, and on stop it drops the cached binding. Setting referrer clears
 * isClosed and the cache, so a new caller gets the bar again even after the user closed it.
 * activities holds every activity created and not yet destroyed.
 */
package com.cyvitra.zybox.manager

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.cyvitra.zybox.databinding.FloatBackAppBinding
import com.cyvitra.zybox.ui.activity.SplashActivity
import com.cyvitra.zybox.ui.base.BaseActivity
import net.csdn.roundview.RoundLinearLayout

object CallingManager : Application.ActivityLifecycleCallbacks {
    var referrer: String? = null
        set(value) {
            field = value
            this.isClosed = false
            bindings.clear()
        }

    private val bindings: HashMap<Activity, FloatBackAppBinding> = hashMapOf()

    var isClosed: Boolean = false

    val activities: HashSet<Activity> = hashSetOf()

    /**
     * Returns false for a blank referrer, a home launcher, the shell or this app itself. Launches
     * from those sources get no back bar.
     */
    private fun isSupported(): Boolean {
        if (referrer.isNullOrBlank()) {
            return false
        }

        // 来源是桌面启动器时不显示返回悬浮窗
        Intent(Intent.ACTION_MAIN).run {
            addCategory(Intent.CATEGORY_HOME)
            // Lists every activity that answers a HOME intent. If the referrer owns one, the app
            // was started from a launcher.
            for (info in Utils.getApp().packageManager.queryIntentActivities(this, PackageManager.GET_INTENT_FILTERS)) {
                if (info.activityInfo.packageName == referrer) {
                    return false
                }
            }
        }

        // The shell covers launches from adb, and this app's own package covers self-launches.
        if (referrer == "com.android.shell" || referrer == AppUtils.getAppPackageName()) {
            return false
        }

        return true
    }

    private fun showFloat(activity: Activity) {
        // One binding is cached per activity, so repeated resumes reuse the same bar until the
        // activity stops.
        var binding = bindings[activity]
        if (binding == null) {
            binding = FloatBackAppBinding.inflate(activity.layoutInflater)
            bindings[activity] = binding
        }
        val bindingRoot: RoundLinearLayout = binding.root
        // An already attached bar is left alone. Adding a view that already has a parent would
        // throw.
        if (bindingRoot.parent != null) {
            return
        }
        binding.ivApp.setImageDrawable(AppUtils.getAppIcon(referrer))
        binding.ivClose.setOnClickListener {
            v ->
            isClosed = true
            // isClosed keeps the bar hidden on every later resume until referrer is set again.
            hideFloat(v.context as Activity)
        }
        binding.tvBack.setOnClickListener { v ->
            isClosed = true
            val activity = v.context as Activity
            val packageManager: PackageManager = activity.packageManager
            // If the referrer has no launch intent, the tap only sets isClosed.
            val intent: Intent = packageManager.getLaunchIntentForPackage(referrer!!) ?: return@setOnClickListener
            Intent(Intent.ACTION_MAIN).run {
                addCategory(Intent.CATEGORY_LAUNCHER)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                // Builds a fresh MAIN/LAUNCHER intent aimed at the referrer's launch activity.
                // NEW_TASK with RESET_TASK_IF_NEEDED brings that app's task forward.
                component = ComponentName(referrer!!, intent.component!!.className)
                activity.startActivity(this)
            }
        }
        activity.window.decorView.run {
            (this as ViewGroup).addView(bindingRoot, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            bindingRoot.run {
                x = 0.0F
                // Pins the bar to the left edge, a third of the way down. A 2400 px tall screen
                // gives y = 800.
                y = activity.resources.displayMetrics.heightPixels / 3.0F
                bringToFront()
            }
        }
    }

    /**
     * Does nothing if the activity has no cached binding or the bar is not attached.
     */
    private fun hideFloat(activity: Activity) {
        val binding: FloatBackAppBinding = bindings[activity] ?: return
        val bindingRoot: RoundLinearLayout = binding.root
        if (bindingRoot.parent == null) {
            return
        }
        bindingRoot.parent.run {
            (this as ViewGroup).removeView(bindingRoot)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Hiding comes before the activity-type check, so any activity showing a bar loses it once
        // the referrer stops qualifying or the user closes it.
        if (!isSupported() || isClosed) {
            hideFloat(activity = activity)
            return
        }
        // Only BaseActivity subclasses other than SplashActivity show the bar.
        if (activity !is BaseActivity<*> || activity is SplashActivity) {
            return
        }
        showFloat(activity = activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !is BaseActivity<*> || activity is SplashActivity) {
            return
        }
        hideFloat(activity = activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Dropping the binding on stop means the next resume inflates a new bar. The old one was
        // already detached on pause.
        bindings.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
