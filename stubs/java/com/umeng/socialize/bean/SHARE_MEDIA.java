// Stand-in for the Umeng share SDK (not served by any registry): only the members this project uses.
package com.umeng.socialize.bean;

/** Share targets. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
