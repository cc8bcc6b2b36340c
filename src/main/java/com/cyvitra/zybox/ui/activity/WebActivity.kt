/*
 * Hosts a WebDecorateFragment in the container and passes it the url, title and type extras from
 * the launching intent. Back presses go to that fragment, and the activity finishes only when the
 * fragment does not handle them. It also lets content draw into short-edge display cutouts and
 * shrinks the container by the soft keyboard height while the keyboard shows. Activity results are
 * passed on to UMShareAPI.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.add
import androidx.fragment.app.commit

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityWebBinding
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.WebDecorateFragment
import com.umeng.socialize.UMShareAPI

class WebActivity : BaseActivity<ActivityWebBinding>(), WebDecorateFragment.IWebDecorateCall {
    companion object {
        const val KEY_URL = "keyUrl"
        const val TYPE_NORMAL = 1
        const val TYPE_FLOAT = 2

        /**
         * Only the url extra is set, so the fragment gets a null title and TYPE_FLOAT as its type.
         */
        fun loadUrl(context: Context, url: String?) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra(KEY_URL, url))
        }
    }

    /**
     * Container height measured on the first keyboard show; zero means not yet measured.
     */
    private var originalHeight = 0

    override fun initActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
        val fragmentManager = supportFragmentManager
        fragmentManager.commit() {
            setReorderingAllowed(true)
            add<WebDecorateFragment>(
                R.id.container,
                args = bundleOf(
                    KEY_URL to intent.extras?.getString(KEY_URL),
                    "keyTitle" to intent.extras?.getString("keyTitle"),
                    "keyType" to intent.extras?.getInt(
                        "keyType",
                        TYPE_FLOAT
                    )
                )
            )
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // If the container holds no WebDecorateFragment, the enabled callback still
                // consumes the press and nothing happens.
                supportFragmentManager.findFragmentById(R.id.container)?.let {
                    if (it is WebDecorateFragment) {
                        if (!it.onBackPressed()) {
                            ActivityUtils.finishActivity(this@WebActivity, true)
                        }
                    }
                }
            }
        })
        // Shrink the container while the soft keyboard is shown, restore it when hidden
        KeyboardUtils.registerSoftInputChangedListener(this) {
            if (it > 0) {
                // The height is measured once, before any shrink, so later shows subtract from the
                // full height. Example: a 1800 px container and a 700 px keyboard give 1100, and
                // hiding the keyboard restores 1800.
                if (originalHeight == 0) {
                    originalHeight = binding.container.measuredHeight
                }
                binding.container.updateLayoutParams {
                    height = originalHeight - it
                }
            } else {
                // Restoring is skipped when the keyboard was never shown, since no height was
                // recorded.
                if (originalHeight != 0) {
                    binding.container.updateLayoutParams {
                        height = originalHeight
                    }
                }
            }
        }
    }

    /**
     * Returns true after finishing the activity.
     */
    override fun onWebFinish(fragment: WebDecorateFragment): Boolean {
        ActivityUtils.finishActivity(this, true)
        return true
    }

    /**
     * Results reach UMShareAPI after the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
