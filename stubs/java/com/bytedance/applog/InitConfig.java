package com.bytedance.applog;

/**
 * Stand-in for the AppLog SDK's start configuration (see AppLog). Only the ids and the logger
 * matter to the stand-in; the other settings are taken and have nothing to steer.
 */
public class InitConfig {
    private final String aid;
    private final String channel;
    private ILogger logger;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }

    public void setAbEnable(boolean abEnable) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public ILogger getLogger() {
        return logger;
    }
}
