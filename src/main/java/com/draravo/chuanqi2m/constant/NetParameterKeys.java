/*
 * Collects the names used as request parameter keys, as constants that are implicitly public,
 * static and final because they sit in an interface. MainActivity's page URL takes its query names
 * from the underscore-prefixed ones, such as TIMESTAMP, RID, OAID and the device identifiers.
 * Several Java names differ from their wire values, so the constant's value, not its name, decides
 * what a server sees.
 */
package com.draravo.chuanqi2m.constant;

/**
 * 联网请求参数名常量
 *
 */
@SuppressWarnings("ALL")
public interface NetParameterKeys {
    /**
     * The leading underscore in the name keeps _TYPE apart from TYPE, whose value is "type".
     */
    String _TYPE = "_type";//请求类型

    String TIMESTAMP = "_timestamp";//时间戳
    String RID = "_rid";//渠道id
    /**
     * RRID's value differs from RID's only by a second leading underscore.
     */
    String RRID = "__rid";
    String OAID = "_oaid";//oaid
    String DEVICE_ID = "_device_id";//设备ID
    String ANDROID_ID = "_android_id";//ANDROID_ID
    String IMEI = "_imei";//IMEI
    String IMEI2 = "_imei2";//IMEI2
    String OS = "_os";//操作系统
    String APP_VERSION = "_app_version";//APP版本
    /**
     * VERSION and SDK_VERSION differ only by the underscore: "_version" against "version".
     */
    String VERSION = "_version";//版本号
    String SDK_VERSION = "version";//SDK版本
    String DEVICE_INFO = "device_info";//基础设备信息
    String DEVICE_APPS = "device_apps";//应用信息
    String GID = "_gid";
    String CID = "_cid";
    String PACKAGE = "_package";//包名
    String TOKEN = "_token";
    String TICKET = "_ticket";
    String GAME_ID = "_game_id";//游戏ID
    /**
     * The Java name and the value differ here: APPID sends "_pid" and APPKEY sends "key".
     */
    String APPID = "_pid";//应用ID
    String APPKEY = "key";//秘钥
    String NICKNAME = "nickname";//昵称
    String USERNAME = "username";//用户账号
    String PASSWORD = "password";//密码
    String SIGN_TYPE = "_sign_type";//签名方式
    String SIGN = "_sign";//签名
    String OPEN_ID = "openid";//用户openid
    String SMS_TOKEN = "sms_token";//验证码ID
    String BODY = "body";//内容信息
    String URL = "url";//地址
    String PRODUCT_TYPE = "product_type";//商品类型
    String SUBJECT = "subject";//商品描述
    String FEE = "fee";//价格
    String ORDER_ID = "order_id";//订单号
    String BALANCE = "balance";//账户余额
    String COUNT = "page_size";//每页记录条数
    String CURPAGE = "cur_page";//当前页
    String EVENT = "event";//事件名
    String ZONEID = "zone_id";//角色选择的区id
    String ZONENAME = "zone_name";//角色选择的区名字
    String ROLEID = "role_id";//角色选择的角色id
    String ROLENAME = "role_name";//角色选择的角色名
    String ROLELEVEL = "role_level";//角色选择的角色等级
    String COUPON_ID = "coupon_id";//优惠券ID
    String VIP = "vip";//vip
    String IMAGE = "image";//图片地址
    /**
     * _ID sends the bare "id", whereas ID sends "user_sub_id".
     */
    String _ID = "id";//id
    String LEVEL = "level";//level
    String LEVELNAME = "level_name";//level_name
    String ACTION = "action";//动作 gift|message|activity
    String STATISTICS = "statistics";//数量|条数
    String CARD_ID = "card_id";//卡券id
    String MESSAGE_ID = "message_id";//消息id
    /**
     * These three are values for the ACTION key, not key names.
     */
    String ACTION_gift = "gift";
    String ACTION_activity = "activity";
    String ACTION_message = "message";
    String DATA = "data";
    String VCID = "vcid";
    String VORDER_ID = "vorderid";
    String CODE = "code";
    String ID = "user_sub_id";
    String ID_LIST = "id_list";
    String SUBID = "sub_id";
    String DEVICE_PLATFORM = "device_platform";
    String DEVICE_NAME = "device_name";
    String DELETE_ALL = "delete_all";
    String READ_ALL = "read_all";
    String NAME = "name";
    String NUM = "num";
    String TITLE = "title";
    String LABEL = "label";
    String TYPE = "type";
    String INTERVAL = "interval";
    String GIFT_ID = "gift_id";
    String CONTENT = "content";
    String PAGE = "page";
    String PAGENUM = "page_num";
    String FORCED = "forced";
    /**
     * Like the two keys after it, this one is underscore-prefixed and filled by MainActivity's
     * loadUrl.
     */
    String DEVICE_UUID = "_device_uuid";
    String SESSION_UUID = "_session_uuid";
    String APP_UUID = "_app_uuid";
    String PAY_TYPE = "pay_type";
    String NOTIFY_URL = "notify_url";
    String CATE = "cate";
    String BAIDU = "baidu";
    String PAYMENT_ID = "payment_id";
    String MOBILE = "mobile";
    String BINDATA = "bindata";
    String OLD_PWD = "old_password";
    String AVATAR = "avatar";//头像
    String NEW_PWD = "new_password";
    String CALLBACK = "callback";
    String WEIXIN = "weixin";
    String YYB_WEIXIN = "yyb_weixin";
    String YYB_GUEST = "yyb_guest";
    String YYB_QQ = "yyb_qq";
    String QQ = "qq";
    String WEIBO = "weibo";
    String FACEBOOK = "facebook";
    String QRCODE = "qrcode";
}
