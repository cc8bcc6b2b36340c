/*
 * Calls three ConnectivityManager methods through reflection: startUsingNetworkFeature,
 * stopUsingNetworkFeature and requestRouteToHost. Each helper is a static, stateless call on a
 * manager supplied by the caller. Method-lookup, access and invocation failures are caught and
 * turned into quiet defaults: nothing, -1 and false. Other exceptions, such as a null manager, are
 * not caught.
 */
package com.geetest.onelogin;

import android.net.ConnectivityManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NetworkFeatureHelper {

    /**
     * 反射代码，拉起所请求的功能所需要的网络
     * @param connMgr 网络连接管理器
     * @param networkType 类型
     * @param feature 功能
     */
    public static void startFeature(ConnectivityManager connMgr, int networkType, String feature) {
        try {
            // The method is looked up again on every call, not cached. Any of the three caught
            // exceptions is dropped, so the caller gets no sign that the feature was not started.
            Method mStartFeature = ConnectivityManager.class.getDeclaredMethod("startUsingNetworkFeature", int.class, String.class);
            mStartFeature.invoke(connMgr, networkType, feature);
        } catch (NoSuchMethodException noSuchMethodException) {
            // do nothing
        } catch (InvocationTargetException invocationTargetException) {
            // do nothing
        } catch (IllegalAccessException illegalAccessException) {
            // do nothing
        }
    }

    /**
     * 反射代码，关闭所请求的功能所需要的网络
     * @param connMgr 网络连接管理器
     * @param networkType 网络类型
     * @param feature 功能
     * @return 网络是否关闭成功
     */
    public static int stopFeature(ConnectivityManager connMgr, int networkType, String feature) {
        try {
            Method mStopFeature = ConnectivityManager.class.getDeclaredMethod("stopUsingNetworkFeature", int.class, String.class);
            // invoke boxes the method's int result, and it is unboxed here. A missing method, a
            // denied access and an exception thrown inside the call all yield -1.
            return (Integer) mStopFeature.invoke(connMgr, networkType, feature);
        } catch (NoSuchMethodException e) {
            return -1;
        } catch (InvocationTargetException e) {
            return -1;
        } catch (IllegalAccessException e) {
            return -1;
        }
    }

    /**
     * 反射代码，请求到某个Host的路由状况
     * @param connMgr 网络连接管理器
     * @param networkType 网络类型
     * @param hostAddress 网络地址
     * @return 网络是否通畅
     */
    public static boolean requestRouteToHost(ConnectivityManager connMgr, int networkType, int hostAddress) {
        try {
            Method mRequestRouteToHost = ConnectivityManager.class.getDeclaredMethod("requestRouteToHost", int.class, int.class);
            // hostAddress is the IPv4 address packed into an int, as the int-based
            // requestRouteToHost takes it. A failed lookup or call returns false, the same value
            // as a refused route, so callers cannot tell the two apart.
            return (Boolean) mRequestRouteToHost.invoke(connMgr, networkType, hostAddress);
        } catch (NoSuchMethodException e) {
            return false;
        } catch (InvocationTargetException e) {
            return false;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
