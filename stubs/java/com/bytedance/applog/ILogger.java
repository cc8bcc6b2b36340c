package com.bytedance.applog;

/** Stand-in for the AppLog SDK's log sink (see AppLog). */
public interface ILogger {
    void log(String message, Throwable throwable);
}
