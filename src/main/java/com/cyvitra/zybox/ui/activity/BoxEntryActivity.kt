/*
 * Serves as an entry screen that another app starts with a "type" extra to pay, check login, log
 * in or log out. Each answer is written into this activity's own intent extras, and notifyResult
 * then broadcasts those extras to the referrer's package and finishes. The pay and login paths may
 * first wait for a token login or the user login screen, and they subscribe to event buses to hear
 * the outcome. CallingManager.referrer is set before any branch runs.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.GsonUtils
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.manager.CallingManager
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.PayManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.LoginFailEvent
import com.cyvitra.zybox.model.OrderInfo
import com.cyvitra.zybox.model.PayResultEvent
import real.droid.livebus.BusLifecycle
import real.droid.livebus.LiveBus
import real.droid.livebus.ThreadMode

/**
 * <p>盒子入口页</p>
 **/
class BoxEntryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CallingManager.referrer = referrer?.host
        when (intent.getStringExtra("type")) {
            "pay" -> {
                pay(intent.getStringExtra("order"))
                // The observer is tied to this activity's lifecycle, and the first PayResultEvent
                // it receives copies its code into the extras and answers the caller.
                LiveBus.get(PayResultEvent::class.java).observe(ThreadMode.MAIN, BusLifecycle(this)) {
                    intent.putExtra("code",it.code)
                    notifyResult()
                }
            }
            "check_login" -> {
                // 检查登录结果
                intent.putExtra("token",UserManager.getLoginUserToken())
                notifyResult()
            }
            "login" ->{
                login()
                // A LoginEvent whose success is false sends no answer; failures are answered by
                // the LoginFailEvent receiver below with their code.
                receiveEvent<LoginEvent> {loginEvent->
                    if (loginEvent.success) {
                        intent.putExtra("token",loginEvent.user?.token)
                        intent.putExtra("flag","login")
                        notifyResult()
                    }
                }
                receiveEvent<LoginFailEvent> {
                    intent.putExtra("code",it.code)
                    notifyResult()
                }
            }
            "logout" -> {
                // Logging out sends no broadcast, so the caller gets no reply on this path.
                UserManager.logout(false)
                finish()
            }
        }
    }

    /**
     * Back presses are swallowed, so the screen closes only through notifyResult or the logout
     * branch.
     */
    override fun onBackPressed() {

    }


    /**
     * When no user is logged in, a token login is tried first. If it fails, the caller gets code
     * Int.MIN_VALUE and no order is created.
     */
    private fun pay(order: String?) {
        val runPay = Runnable {
            val info = GsonUtils.fromJson(order, OrderInfo::class.java)
            // Both callback arguments are ignored, and this path always reports code 1.
            PayManager.createOrder(this, info) { _, _ ->
                intent.putExtra("code",1)
                notifyResult()
            }
        }
        if (UserManager.isLogin()) {
            runPay.run()
        }else {
            LoginManager.tokenLogin {
                if (it) {
                    runPay.run()
                } else {
                    intent.putExtra("code",Int.MIN_VALUE)
                    notifyResult()
                }
            }
        }
    }

    /**
     * An existing login answers at once with the token. A successful token login answers nothing
     * here; if the token login fails, the user login screen opens. Either way, the reply is left
     * to the event receivers set up in onCreate.
     */
    private fun login() {
        if (UserManager.isLogin()) {
            intent.putExtra("token",UserManager.getLoginUserToken())
            notifyResult()
        }else {
            LoginManager.tokenLogin {
                if (!it) {
                    LoginManager.openUserLogin(this)
                }
            }
        }
    }


    /**
     * The broadcast action is this package's name plus ".call". All extras of the starting intent
     * are copied, so the original type and order extras go back alongside the result.
     */
    private fun notifyResult(){
        // Only the calling app (the referrer) hears the answer, which may carry the token.
        Intent("$packageName.call").let {
            it.setPackage(referrer?.host)
            it.putExtras(intent.extras!!)
            it.addFlags(0x01000000)
            sendBroadcast(it)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
