/*
 * Installs itself as the process-wide default uncaught-exception handler, writes a report for each
 * uncaught throwable into a Crash folder under the app's external files directory, and decides
 * whether the crash belongs to the hot-fix code. init must run first: it stores the context, keeps
 * the previous default handler for chaining, and loads the clean flag and package list from
 * preferences on a background thread. uncaughtException then classifies the throwable with
 * isHotFixError, writes the report through getCrashDir and writeToFile, and records or clears a
 * hot-fix error marker in the same preferences. Last, it passes the throwable on to the previous
 * handler.
 */
package com.sq.libhotfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sq.libhotfix.download.SUnionSdkQQ;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One shared instance comes from getInstance; its fields are read and written by the init task, by
 * the crashing thread and by isHotFixError.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    // 默认的 异常处理器
    public Thread.UncaughtExceptionHandler defaultHandler;
    // 单例设计模式
    public static volatile CrashHandler instance;
    /**
     * Used both for the log file name and the TIME line, at one-second resolution, so two crashes
     * within the same second share one file.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public Context context;

    /**
     * Stays null until the init task has run, so crash-time marker writes are skipped if a crash
     * comes first.
     */
    public SharedPreferences prefs;

    // 外部包名列表
    public String[] sdkPackageList;

    // 热修复异常时是否清理修复包
    public boolean hotFixErrorClean = false;

    /**
     * One worker thread, so the preference load in init runs off the caller's thread.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Double-checked locking on the volatile field: the unsynchronized check avoids locking after
     * creation, and the second check inside the lock stops two threads from each creating an
     * instance.
     */
    public static CrashHandler getInstance() {
        if (null == instance) {
            synchronized (CrashHandler.class) {
                if (null == instance) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before any crash is handled, since uncaughtException needs the context for
     * the package info and the crash directory.
     */
    public void init(Context context) {
        this.context = context;
        // 获取系统默认的处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置自己的
        Thread.setDefaultUncaughtExceptionHandler(this);

        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any exception here is only logged, leaving hotFixErrorClean false
                            // and sdkPackageList null, which makes isHotFixError accept every
                            // matching error type.
                            prefs = context.getSharedPreferences("sq_crash_config", Context.MODE_PRIVATE);
                            hotFixErrorClean = prefs.getBoolean("isHotFixErrorClean", false);

                            String packageList = prefs.getString("sdkPackageList", null);
                            if (packageList != null) {
                                // The stored list is comma-separated, e.g. "com.a,com.b" becomes
                                // ["com.a", "com.b"].
                                sdkPackageList = packageList.split(",");
                            }
                            SUnionSdkQQ.SUnionSdkEE("isHotFixErrorClean = " + hotFixErrorClean);
                            SUnionSdkQQ.SUnionSdkEE("mSdkPackageList = " + Arrays.toString(sdkPackageList));
                        } catch (Exception e) {
                            SUnionSdkQQ.SUnionSdkWW("init error" + e.getMessage());
                        }
                    }
                });
    }


    @Override
    public void uncaughtException(Thread t, Throwable ex) {


        if (ex == null) {
            SUnionSdkQQ.SUnionSdkRR("CrashHandlerhandleException--- ex==null");
        } else {

            boolean isHotFixError = false;
            // Classification runs only while FixInfo reports a fix version code above zero;
            // otherwise every crash counts as an ordinary one.
            if (FixInfo.getSdkFixVersionCode() > 0 && isHotFixError(ex)) {
                isHotFixError = true;
            }

            try {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                ex.printStackTrace(printWriter);// 获取错误信息。
                // Walks the cause chain down to the root, printing each level into the same
                // buffer.
                Throwable cause = ex.getCause();
                while (cause != null) {
                    cause.printStackTrace(printWriter);
                    cause = cause.getCause();
                }

                String exString = stringWriter.toString();
                printWriter.close();

                // 保存获取到的错误信息
                StringBuilder sb = new StringBuilder();
                String timeStamp = dateFormat.format(new Date());
                // getCrashDir ends with a slash, so the timestamp is appended directly as the file
                // name.
                File logFile = new File(getCrashDir(context) + timeStamp + ".log");

                // The app, SDK, fix and device header is written only when the file is new; a
                // second crash in the same second appends just its TIME and trace sections.
                if (!logFile.exists()) {
                    PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    logFile.createNewFile();
                    sb.append("APPLICATION_ID:").append(context.getPackageName());
                    sb.append("\nVERSION_CODE:").append(pi.versionCode);
                    sb.append("\nVERSION_NAME:").append(pi.versionName);
                    sb.append("\nsdkVersion:").append(FixInfo.getSdkVersion());
                    sb.append("\nsdkVersionCode:").append(FixInfo.getSdkVersionCode());
                    sb.append("\nsdkFixVersion:").append(FixInfo.getSdkFixVersion());
                    sb.append("\nsdkFixVersionCode:").append(FixInfo.getSdkFixVersionCode());
                    sb.append("\nsdkFixJniLibs:").append(Arrays.toString(FixInfo.getSdkFixJniLibs()));
                    sb.append("\nsdkFixJar:").append(FixInfo.getSdkFixJar());
                    sb.append("\nsdkSkinActivityList:").append(Arrays.toString(FixInfo.getSdkSkinActivityList()));
                    sb.append("\nisHotFixError:").append(isHotFixError);
                    sb.append("\n");
                    sb.append("\nMODEL:").append(Build.MODEL);
                    sb.append("\nMANUFACTURER:").append(Build.MANUFACTURER);
                    sb.append("\nRELEASE:").append(Build.VERSION.RELEASE);
                    sb.append("\nSDK:").append(Build.VERSION.SDK_INT);
                    sb.append("\n");
                }

                sb.append("\nTIME:").append(timeStamp);
                sb.append("\nEXCEPTION:").append(Log.getStackTraceString(ex));
                sb.append("\nSTACK_TRACE:").append(exString);

                sb.append("\n");

                // Appends to the per-timestamp file, so earlier reports written to it are kept.
                writeToFile(logFile.getAbsolutePath(), sb.toString(), true);

                if (isHotFixError) {
                    // Written with append false, so hotFixCrash.log always holds only the most
                    // recent hot-fix crash.
                    writeToFile(getCrashDir(context) + "hotFixCrash.log", sb.toString(), false);
                    if (FixInfo.getSdkFixVersionCode() > 0) {
                        // Stores which fix version crashed, committed synchronously so the values
                        // reach disk before the process is handed on.
                        if (prefs != null) {
                            // 保存异常修复版本
                            prefs.edit()
                                    .putBoolean("isHotFixError", true)
                                    .putString("hotFixErrorVersion", FixInfo.getSdkFixVersion())
                                    .putInt("hotFixErrorVersionCode", FixInfo.getSdkFixVersionCode())
                                    .commit();
                        }
                    }


                } else {
                    // A crash not caused by the hot fix removes any earlier marker, so the marker
                    // only survives while the latest crash is a hot-fix one.
                    if (prefs != null) {
                        prefs.edit()
                                .remove("isHotFixError")
                                .remove("hotFixErrorVersion")
                                .remove("hotFixErrorVersionCode")
                                .commit();
                    }
                }
            } catch (Exception e) {
                SUnionSdkQQ.SUnionSdkWW("saveCrashInfoToFile error" + e.getMessage());
            }


            if (isHotFixError) {
                SUnionSdkQQ.SUnionSdkWW("CrashHandlerhandleException --- isHotFixError isHotFixErrorClean = " + hotFixErrorClean);
                // The call below runs only when the isHotFixErrorClean preference loaded in init
                // was true.
                if (hotFixErrorClean) {
                    SUnionSdkQQ.SUnionSdkWW("CrashHandlerhandleException --- isHotFixError");
                    SUnionSdkEE.SUnionSdkYY().SUnionSdkRR();
                }
            }

        }

        // 交给系统默认的异常处理器

        if (defaultHandler != null) {
            // Chaining runs after the report and preferences are written, because the previous
            // handler usually ends the process.
            defaultHandler.uncaughtException(t, ex);
        }

    }


    /**
     * Returns true when the throwable, or a cause found by recursion, is a NoSuchMethodError,
     * NoClassDefFoundError or InternalError whose message points into the configured packages or
     * fix jar. A throwable that ends the chain is judged by whether its class name contains
     * "com.sq.libhotfix". Any exception during the check yields false.
     */
    public final boolean isHotFixError(Throwable ex) {
        try {
            String className = ex.getClass().getName();
            SUnionSdkQQ.SUnionSdkWW("isHotFixError --- className: " + className);

            String errorMessage = ex.getMessage();

            SUnionSdkQQ.SUnionSdkWW("isHotFixError --- errorMessage: " + errorMessage);

            // A null message skips the type checks entirely and goes on to the cause.
            if (errorMessage != null) {

                if (className.contains("java.lang.NoSuchMethodError") ||
                        className.contains("java.lang.NoClassDefFoundError") ||
                        className.contains("java.lang.InternalError")
                ) {
                    // 补充判断 类 ，是否属于配置的 sdk 包
                    SUnionSdkQQ.SUnionSdkEE("mSdkPackageList = " + Arrays.toString(sdkPackageList));
                    // With no configured packages, any of the three error types counts as a
                    // hot-fix error, without looking at the message.
                    if (sdkPackageList == null || sdkPackageList.length == 0) {
                        return true;
                    }

                    if (className.contains("java.lang.NoSuchMethodError")) {
                        SUnionSdkQQ.SUnionSdkEE("isHotFixError --- NoSuchMethodError");
                        // e.g. java.lang.NoSuchMethodError: No direct method <init>()V in class Lcom/sq/libplugin/SUnionSdkAPI$1; or its super classes (declaration of 'com.sq.libplugin.SUnionSdkAPI$1' appears in /sdcard/Android/data/com.android.sq/files/fix/version_1/base.apk)
                        if (errorMessage.contains("in class")) {
                            // Cuts from "in class" to the first semicolon: for the message in the
                            // example above, targetClass becomes "in class
                            // Lcom/sq/libplugin/SUnionSdkAPI$1". With no semicolon, the rest of
                            // the message is kept.
                            String classMethod = errorMessage.substring(errorMessage.indexOf("in class"));
                            int index = classMethod.indexOf(";");
                            index = index > 0 ? index : classMethod.length();
                            String targetClass = classMethod.substring(0, index);

                            SUnionSdkQQ.SUnionSdkEE("isHotFixError --- NoSuchMethodError, className:" + targetClass);

                            for (String packageName : sdkPackageList) {
                                // Turns each package into its descriptor form, e.g.
                                // "com.sq.libplugin" gives "Lcom/sq/libplugin", which matches the
                                // example's targetClass.
                                if (targetClass.contains("L" + packageName.replace(".", "/"))) {
                                    SUnionSdkQQ.SUnionSdkEE("isHotFixError --- NoSuchMethodError, contains in class:" + targetClass);
                                    return true;
                                }
                            }
                            // A class outside the configured packages is no hot-fix error.
                            return false;
                        } else {
                            SUnionSdkQQ.SUnionSdkEE("isHotFixError --- NoSuchMethodError, but not contains in class");
                            return false;
                        }

                    }

                    if (className.contains("java.lang.NoClassDefFoundError")) {
                        SUnionSdkQQ.SUnionSdkEE("isHotFixError --- NoClassDefFoundError");
                        //java.lang.NoClassDefFoundError: Failed resolution of: Lcom/android/html/TagNodeFactory;
                        if (errorMessage.contains("Failed resolution of:")) {
                            // Same cut as for NoSuchMethodError: the example message gives "Failed
                            // resolution of: Lcom/android/html/TagNodeFactory", which matches a
                            // configured "com.android.html".
                            String classMethod = errorMessage.substring(errorMessage.indexOf("Failed resolution of:"));
                            int index = classMethod.indexOf(";");
                            index = index > 0 ? index : classMethod.length();
                            String targetClass = classMethod.substring(0, index);
                            SUnionSdkQQ.SUnionSdkEE("isHotFixError --- NoClassDefFoundError, className:" + targetClass);
                            for (String packageName : sdkPackageList) {
                                if (targetClass.contains("L" + packageName.replace(".", "/"))) {
                                    SUnionSdkQQ.SUnionSdkEE("isHotFixError --- NoClassDefFoundError, contains in class:" + targetClass);
                                    return true;
                                }
                            }
                            return false;
                        } else {
                            SUnionSdkQQ.SUnionSdkEE("isHotFixError --- NoClassDefFoundError, but not contains Failed resolution of:");
                            return false;
                        }
                    }

                    if (className.contains("java.lang.InternalError")) {
                        SUnionSdkQQ.SUnionSdkEE("isHotFixError --- InternalError");
                        // Falls back to "libUnionCloud" when FixInfo has no fix jar name, and
                        // matches by substring anywhere in the message.
                        String jarName = TextUtils.isEmpty(FixInfo.getSdkFixJar()) ? "libUnionCloud" : FixInfo.getSdkFixJar();
                        if (errorMessage.contains(jarName)) {
                            SUnionSdkQQ.SUnionSdkEE("isHotFixError --- InternalError, jarName:" + jarName);
                            return true;
                        }  else {
                            return false;
                        }
                    }

                    return true;
                }
            }
            // Reached when the message is null or the class is none of the three types; the
            // decision is then taken by the cause, recursively.
            if (ex.getCause() != null) {
                return isHotFixError(ex.getCause());
            }

            // Only the last throwable in the chain reaches this check.
            return className.contains("com.sq.libhotfix");
        } catch (Exception e) {

            SUnionSdkQQ.SUnionSdkWW("isHotFixError Exception " + e.getMessage());
        }
        return false;
    }

    // 获取崩溃日志目录，不存在则创建
    public String getCrashDir(Context context) {
        // Returns the path with a trailing slash; mkdirs creates any missing parent directories,
        // and its result is not checked.
        String dir = context.getExternalFilesDir(null) + "/Crash/";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * The append flag chooses between adding to the file and replacing its contents;
     * try-with-resources closes the writer on both paths.
     */
    public final void writeToFile(String filePath, String text, boolean append) {
        try {
            File file = new File(filePath);

            try (FileWriter fw = new FileWriter(file.getAbsolutePath(), append)) {
                fw.write(text);
                fw.flush();
            }
        } catch (Exception e) {
            // Write failures are printed and not rethrown, so a failed log write does not stop
            // crash handling.
            e.printStackTrace();
        }
    }
}
