package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.CallingManager
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BoxConfig
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.util.PublicRequestManager
import com.google.gson.reflect.TypeToken

/**
 * 启动页：加载盒子配置，用保存的token登录，请求rid和账户信息，然后进入首页
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The launcher's referrer too, so that CallingManager drops the float of an earlier caller.
        CallingManager.referrer = referrer?.host
        // Without a config the box still starts; the optional tabs are then left out.
        AFApiCore.boxRequest("api/box/config", null, LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
            override fun onError(code: Int, message: String?) {
                login()
            }

            override fun onResult(result: String?) {
                val type = object : TypeToken<ApiResult<BoxConfig>>() {}.type
                val apiResult = GsonUtils.fromJson<ApiResult<BoxConfig>>(result, type)
                if (apiResult?.code == 0) {
                    GlobalParameter.boxConfig = apiResult.data
                }
                login()
            }
        }))
    }

    private fun login() {
        LoginManager.tokenLogin { success ->
            // Its answer arrives after this screen closes and is sent on as an event (the account's
            // comes with the login, see UserManager).
            PublicRequestManager.requestBoxRid()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
