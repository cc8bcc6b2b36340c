/*
 * Keeps one app-wide WebSocket to the server at the configured URL, with the login token as a
 * query parameter, and turns the server's JSON commands into UI actions. start() opens the socket.
 * The listener's text messages are posted to the UI thread for handleMessage, and closes and
 * failures go to reconnect, which schedules start() again after a delay unless stop() has disabled
 * it. A "hello" command answers with a connection counter and starts a self-rescheduling heartbeat
 * at the interval the server sends. Pending reconnects and heartbeats are CancelableCall objects
 * that stop() and each reconnect cancel, and isCurrent drops callbacks from a socket that has
 * since been replaced.
 */
package com.cyvitra.zybox.manager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anfeng.libx.Logger;
import com.anfeng.libx.UiThreadX;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cyvitra.zybox.GlobalConfig;
import com.cyvitra.zybox.ui.activity.BindingPhoneActivity;
import com.cyvitra.zybox.ui.activity.RealNameActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebSocketManager {

    private static final String TAG = "WebSocketCore";
    private static final String SP_NAME = WebSocketManager.class.getName();
    /**
     * Seconds; the same value bounds connect, read and write in the client below.
     */
    private static final int TIMEOUT_INTERVAL = 10;
    /**
     * Milliseconds, so a failed socket waits 10 s before start() runs again.
     */
    private static final int RECONNECT_INTERVAL = 10 * 1000;
    /**
     * Created lazily inside the synchronized getInstance, so every caller shares one instance and
     * one socket.
     */
    private static WebSocketManager instance;

    public static synchronized WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    private WebSocket webSocket;
    private final OkHttpClient mClient;
    /**
     * True from the moment a socket is requested, not from onOpen, so it also covers the
     * handshake.
     */
    private boolean isConnecting;
    private CancelableCall reconnectCall;
    private CancelableCall heartbeatCall;
    /**
     * Counts hello messages since the last stop() and is sent back as connection_num: the first
     * hello sends 1 and the hello after a reconnect sends 2.
     */
    private long reconnectCount = 0;
    /**
     * Set by start() and cleared by stop(); reconnect checks it, so closes after a stop schedule
     * nothing.
     */
    private boolean isReconnectEnabled;
    /**
     * Only the "open" command reads this flag.
     */
    private boolean isPaused;
    private SharedPreferences preferences;
    private SimpleDateFormat noticeFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

    private WebSocketManager() {
        mClient = new OkHttpClient.Builder()
                .readTimeout(TIMEOUT_INTERVAL, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_INTERVAL, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_INTERVAL, TimeUnit.SECONDS)
                .build();
    }

    public synchronized void start() {
        // isConnecting is true from here until onClosing, onClosed or onFailure of this socket, or
        // stop(). A second start() in that span opens no second socket.
        if (isConnecting) return;
        isConnecting = true;
        isReconnectEnabled = true;
        String url = GlobalConfig.INSTANCE.getWS_URL().replace("https", "wss").replace("http", "ws") + "?_token=" + UserManager.INSTANCE.getLoginUserToken();
        Request request = new Request.Builder().get().url(url).build();
        // newWebSocket returns at once and the callbacks come later on OkHttp threads; the socket
        // is stored while the lock is held, which is what isCurrent waits on.
        webSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                super.onOpen(webSocket, response);
                Logger.info(TAG, "onOpen");
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                super.onMessage(webSocket, text);
                Logger.info(TAG, "onMessage:" + text);
                // Handling moves to the UI thread because the commands show toasts and start
                // activities.
                UiThreadX.run(() -> handleMessage(text));
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary frames are only logged.
                Logger.info(TAG, "onMessage:" + bytes);
            }

            @Override
            public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                super.onClosing(webSocket, code, reason);
                if (!isCurrent(webSocket)) return;
                isConnecting = false;
                Logger.info(TAG, "onClosing:" + reason);
                // OkHttp can call onClosing and then onClosed for one socket, so this can run
                // twice; each reconnect cancels the one queued before it, so only one start()
                // stays pending.
                handleCloseCodeReason(code, reason);
            }

            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
                super.onClosed(webSocket, code, reason);
                if (!isCurrent(webSocket)) return;
                isConnecting = false;
                Logger.info(TAG, "onClosed:" + reason);
                handleCloseCodeReason(code, reason);
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
                super.onFailure(webSocket, t, response);
                if (!isCurrent(webSocket)) return;
                isConnecting = false;
                Logger.error(TAG, "onFailure:" + t.getMessage());
                reconnect(RECONNECT_INTERVAL);
            }
        });
    }

    /**
     * Maps the close code to an action. 1006 retries after 1 s, 4001 stays closed, 4002 to 4004
     * log the user out without reconnecting, and any other code, 1000 included, reconnects at
     * once.
     */
    private void handleCloseCodeReason(int code, @NonNull String reason) {
        switch (code) {
            case 1006:
                reconnect(1000);
                break;
            case 4001:
                break;
            case 4002:
            case 4003:
            case 4004:
                ToastUtils.showShort("登录状态异常！");
                UserManager.INSTANCE.logout();
                break;
            default:
                reconnect();
        }
    }

    private void reconnect() {
        reconnect(0);
    }

    /**
     * Cancels the queued reconnect and the heartbeat before queueing a new start(), so at most one
     * reconnect is pending. start() still returns early if a socket counts as connecting by then.
     */
    private void reconnect(int interval) {
        if (!isReconnectEnabled) return;
        cancelPendingCalls();
        reconnectCall = new CancelableCall() {
            @Override
            public void call() {
                start();
            }
        };
        UiThreadX.runDelay(reconnectCall, interval);
    }

    /**
     * Each tick sends one heartbeat and schedules the next, so the loop lasts while isConnecting
     * holds. heartbeatCall always points to the pending tick, which lets cancelPendingCalls end
     * it.
     */
    private void heartbeat(long interval) {
        // A zero or negative interval would make the loop spin without delay, so it is refused.
        if (interval <= 0) return;
        if (!isConnecting) return;
        heartbeatCall = new CancelableCall() {
            @Override
            public void call() {
                MessageBuilder builder = MessageBuilder.create("heartbeat");
                sendMsg(builder.toMsg());
                if (isConnecting) {
                    heartbeat(interval);
                }
            }
        };
        UiThreadX.runDelay(heartbeatCall, interval);
    }


    /**
     * Expects {"type":..., "data":...}. data is read both as an object and as an array because
     * only "multi" sends an array. If a case needs data and it is absent, the null access throws,
     * is caught below, and the message is dropped.
     */
    public void handleMessage(String str) {
        if (TextUtils.isEmpty(str)) return;
        try {
            JSONObject jsonObject = new JSONObject(str);
            String type = jsonObject.optString("type");
            JSONObject data = jsonObject.optJSONObject("data");
            JSONArray multiData = jsonObject.optJSONArray("data");
            // A missing type gives an empty string, and it is ignored along with every unlisted
            // type.
            switch (type) {
                case "hello":
                    // Only stop() resets this, so the count keeps rising across reconnects.
                    reconnectCount++;
                    MessageBuilder builder = MessageBuilder.create("hello");
                    builder.put("connection_num", reconnectCount);
                    sendMsg(builder.toMsg());
                    // 心跳包
                    long heartbeat_interval = data.optLong("heartbeat_interval");
                    if (heartbeat_interval > 0) {
                        heartbeat(heartbeat_interval);
                    }
                    break;
                case "logout":
                    // getString throws if "message" is missing, so then there is no toast and no
                    // logout.
                    ToastUtils.showShort(data.getString("message"));
                    UserManager.INSTANCE.logout();
                    break;
                case "notice":
                    break;
                case "broadcast":
                    // 广播消息
                    String content = data.optString("content");
                    String btnContent = data.optString("click_value");
                    int duration = data.optInt("duration");
                    int mode = data.optInt("click_type");
                    break;
                // The four badge types share this branch by falling through.
                case "ucuser_badge":
                    // 用户消息小红点
                case "new_message":
                case "new_activity":
                case "new_gamegift":
                    data.optInt("message_num");
                    data.optInt("gamegift_num");
                    data.optInt("activity_num");
                    break;
                case "toast":
                    ToastUtils.showShort(data.optString("text"));
                    break;
                case "message":
                    String messageText = data.optString("content");
                    Spanned messageSpan = Html.fromHtml(messageText);
                    break;
                case "open":
                    // Defaults to true when the key is absent.
                    boolean full_screen = data.optBoolean("full_screen", true);
                    String url = data.optString("url");
                    // While paused, the URL is dropped, not queued for later.
                    if (!isPaused) {
                        SchemeManager.INSTANCE.open(url, "", 1, 1, true);
                    }
                    break;
                case "bind_mobile":
                    // Defaults to false when absent and is passed on to the activity in the
                    // bundle.
                    boolean closable = data.optBoolean("closable");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("closable", closable);
                    ActivityUtils.startActivity(bundle, BindingPhoneActivity.class);
                    break;
                case "attest":
                    // Uses the same "closable" key as bind_mobile.
                    boolean real_name = data.optBoolean("closable");
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("closable", real_name);
                    ActivityUtils.startActivity(bundle1, RealNameActivity.class);
                    break;
                case "indulge":
                    break;
                case "multi":
                    // 多条消息指令
                    if (multiData != null) {
                        for (int i = 0; i < multiData.length(); i++) {
                            handleMessage(multiData.getString(i));
                        }
                    }
                    break;
                case "media_report":
                    // getString throws when the nested "type" is missing, which drops the whole
                    // message.
                    String media_type = data.getString("type");
                    String show_id = data.optString("action_id", "");
                    JSONObject action_data = data.optJSONObject("data");
                    break;
            }
        } catch (Exception e) {
            // Parse errors and missing fields end here; the message is only printed, never
            // retried.
            e.printStackTrace();
        }

    }

    /**
     * Does nothing before the first start(). OkHttp's send only enqueues and its boolean result is
     * ignored, so a message on a closed or cancelled socket is dropped silently.
     */
    public void sendMsg(String msg) {
        if (webSocket == null) return;
        Logger.info(TAG, "sendMessage:" + msg);
        webSocket.send(msg);
    }

    /**
     * Cancelling the socket leads to onFailure, and its reconnect returns early because reconnect
     * is now disabled. A reconnect or heartbeat still pending is cancelled, and the socket no
     * longer counts as connecting, so a start() right after opens the next one.
     */
    public synchronized void stop() {
        reconnectCount = 0;
        isReconnectEnabled = false;
        cancelPendingCalls();
        // cancel() is only called while a socket counts as connecting; an already closed one is
        // left alone.
        if (isConnecting && webSocket != null) {
            webSocket.cancel();
        }
        isConnecting = false;
    }

    /** Cancels the pending reconnect and the running heartbeat. */
    private void cancelPendingCalls() {
        if (reconnectCall != null) {
            reconnectCall.cancel();
        }
        if (heartbeatCall != null) {
            heartbeatCall.cancel();
        }
    }

    /**
     * Whether the callbacks are of the socket start() opened last; those of an earlier one are
     * ignored. Synchronized, so it waits until start() has stored the socket it is opening.
     */
    private synchronized boolean isCurrent(WebSocket socket) {
        return socket == webSocket;
    }

    /**
     * Synchronized so that callers on other threads read the value the lock last published.
     */
    public synchronized boolean isConnecting() {
        return isConnecting;
    }

    /**
     * Affects only whether the "open" command is acted on.
     */
    public void onPause() {
        isPaused = true;
    }

    public void onResume() {
        isPaused = false;
    }

    /**
     * cancel() does not take the task off the queue; it only makes run() return without calling
     * call().
     */
    private static abstract class CancelableCall implements Runnable {
        private boolean isCancel;

        public void cancel() {
            isCancel = true;
        }

        @Override
        public final void run() {
            if (!isCancel) {
                call();
            }
        }

        protected abstract void call();

    }

    /**
     * Builds {"type": t, "data": {...}}. The data map goes into the outer map by reference at
     * construction, so later put calls still appear in toMsg. For example, create("hello") plus
     * put("connection_num", 1) gives {"type":"hello","data":{"connection_num":1}}.
     */
    private static class MessageBuilder {

        private HashMap<String, Object> map = new HashMap<>();
        private HashMap<String, Object> data = new HashMap<>();

        private MessageBuilder(String type) {
            map.put("type", type);
            map.put("data", data);
        }

        public static MessageBuilder create(String type) {
            return new MessageBuilder(type);
        }

        public void put(String key, Object value) {
            data.put(key, value);
        }

        public String toMsg() {
            return GsonUtils.toJson(map);
        }

    }

}
