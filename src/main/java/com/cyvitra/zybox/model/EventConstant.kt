/*
 * Gathers the event names for the app's analytics into one set of string constants, grouped by
 * screen or feature. Each value is a lowercase snake_case name, mostly a page prefix, then an
 * element, then exposure for something shown or click for a tap. Callers reach each constant by
 * name through the companion object, so the string, not the Kotlin name, is the event identifier:
 * renaming a constant stays local, while editing a value changes what every caller uses. No state
 * or behaviour lives here, only literals.
 */
package com.cyvitra.zybox.model

/**
  * 事件常量
 */
class EventConstant {

    /**
     * Every member is a const val, so the compiler inlines each literal at every call site; after
     * a value changes, any code reading it must be recompiled or it keeps the old text. Access
     * needs no instance: EventConstant.EVENT_APP_START yields "app_start" directly. Every value in
     * this object is distinct from the others; a new constant should not reuse an existing string,
     * since two names sharing one value could not be told apart once reported.
     */
    companion object {

        // 主动启动APP
        const val EVENT_APP_START = "app_start"

        // 主动退出APP
        const val EVENT_APP_STOP = "app_stop"

        // 1、登录页面

        //(1)手机号码登录点击 mobile_phone_number_login_click
        const val MOBILE_PHONE_NUMBER_LOGIN_CLICK = "mobile_phone_number_login_click"

        //(2)快捷登录（一键登录）点击 quick_login_click
        const val QUICK_LOGIN_CLICK = "quick_login_click"

        //(3)游戏公告点击 notice_click
        const val NOTICE_CLICK = "notice_click"

        //(4)账号登录点击 account_login_click
        const val ACCOUNT_LOGIN_CLICK = "account_login_click"


        // 3、首页
        //(1)首页曝光 homepage_exposure
        const val HOMEPAGE_EXPOSURE = "homepage_exposure"

        //(2)轮播点击 homepage_banner_click
        const val HOMEPAGE_BANNER_CLICK = "homepage_banner_click"

        //(3)功能区点击 homepage_funcs_click
        const val HOMEPAGE_FUNCS_CLICK = "homepage_funcs_click"

        //(4)热门游戏点击 homepage_hotgame_click
        const val HOMEPAGE_HOTGAME_CLICK = "homepage_hotgame_click"

        //(5)首页每日推荐游戏下载点击 homepage_daily_recommend_download_click
        const val HOMEPAGE_DAILY_RECOMMEND_DOWNLOAD_CLICK = "homepage_daily_recommend_download_click"

        //(6)精彩活动广告曝光 homepage_ad_exposure
        const val HOMEPAGE_AD_EXPOSURE = "homepage_ad_exposure"

        //(8)精彩活动广告关闭 homepage_ad_close
        const val HOMEPAGE_AD_CLOSE = "homepage_ad_close"

        //(9)精品推荐点击 homepage_handpick_click
        const val HOMEPAGE_HAND_PICK_CLICK = "homepage_handpick_click"

        //(11)精品推荐游戏开服下载点击 homepage_popular_recommend_download_click
        const val HOMEPAGE_POPULAR_RECOMMEND_DOWNLOAD_CLICK = "homepage_popular_recommend_download_click"

        //(13)首页我的游戏点击 homepage_mygame_click
        const val HOMEPAGE_MY_GAME_CLICK = "homepage_mygame_click"

        //(14)首页热门游戏开服我的游戏后续下载点击 homepage_mygame_download_click
        const val HOMEPAGE_MYGAME_DOWNLOAD_CLICK = "homepage_mygame_download_click"

        //(15)首页热门游戏开服副本点击 homepage_popular_game_copy_click
        const val HOMEPAGE_POPULAR_GAME_COPY_CLICK = "homepage_popular_game_copy_click"

        //(16)首页热门游戏下载点击 homepage_popular_game_download_click
        const val HOMEPAGE_POPULAR_GAME_DOWNLOAD_CLICK = "homepage_popular_game_download_click"

        //(17)最新开服点击 homepage_newest_server
        const val HOMEPAGE_NEWEST_SERVER = "homepage_newest_server"

        //(18)今日热游点击 homepage_todayrecommend_click
        const val HOMEPAGE_TODAY_RECOMMEND_CLICK = "homepage_todayrecommend_click"

        //(19)超变版精选点击 homepage_hyper_variation
        const val HOMEPAGE_HYPER_VARIATION = "homepage_hyper_variation"

        //(20)主播热荐点击 homepage_liver_hot_recommend
        const val HOMEPAGE_LIVER_HOT_RECOMMEND = "homepage_liver_hot_recommend"


        // 5、游戏榜单列表页
        //(1)榜单页进入 gamerankingpage_exposure
        const val GAME_RANKING_PAGE_EXPOSURE = "gamerankingpage_exposure"

        //(2)榜单游戏点击 rankpage_game_click
        const val GAMERANKPAGE_GAME_CLICK = "rankpage_game_click"


        // 6、开服预约列表页

        //(1)开服预约列表页进入 gamepreorderpage_exposure
        const val GAME_PREORDER_PAGE_EXPOSURE = "gamepreorderpage_exposure";

        //(2)顶部推荐游戏列表点击 preorderpage_toprecommend_game_click
        const val GAMEPREORDERPAGE_TOP_RECOMMEND_GAME_CLICK = "preorderpage_toprecommend_game_click"

        //(3)游戏列表点击 preorderpage_game_click
        const val GAMEPREORDERPAGE_GAME_CLICK = "preorderpage_game_click"


        // 7、开服预约详情页

        //(1)开服预约详情页曝光 gamedetail_exposure
        const val GAME_DETAIL_EXPOSURE = "gamedetail_exposure"

        //(2)游戏详情banner点击   gamedetial_banner_click
        const val GAMEDETAIL_BANNER_CLICK = "gamedetial_banner_click"

        //(3)游戏详情其余游戏点击  gamedetial_othergame_click
        const val GAMEDETAIL_OTHERGAME_CLICK = "gamedetial_othergame_click"


        // 8、 消息页

        //(1)消息页曝光 messagepage_system_exposure
        const val MESSAGEPAGE_SYSTEM_EXPOSURE = "messagepage_system_exposure"

        //(2)查看更多通知点击 messagepage_system_more_click
        const val MESSAGEPAGE_SYSTEM_MORE_CLICK = "messagepage_system_more_click"

        //(3)用户论坛提醒 messagepage_bbs_exposure
        const val MESSAGEPAGE_BBS_EXPOSURE = "messagepage_bbs_exposure"

        //(4)查看更多论坛提醒点击 messagepage_bbs_more_click
        const val MESSAGEPAGE_BBS_MORE_CLICK = "messagepage_bbs_more_click"


        // 9.我的页面

        //(1)我的页面进入 my_homepage_exposure
        const val MY_HOMEPAGE_EXPOSURE = "my_homepage_exposure"

        //(3)个人中心点击 my_homepage_personalclick
        const val MY_HOMEPAGE_PERSONAL_CLICK = "my_homepage_personalclick"

        //(4)游戏银子查看点击 my_homepage_qyzhbclick
        const val MY_HOMEPAGE_YQZHB_CLICK = "my_homepage_qyzhbclick"

        //(5)我的福利点击 my_homepage_mywelfareclick
        const val MY_HOMEPAGE_MYWELFARE_CLICK = "my_homepage_mywelfareclick"

        //(6)福利中心点击 my_homepage_welfareclick
        const val MY_HOMEPAGE_WELFARE_CLICK = "my_homepage_welfareclick"

        //(7)功能区点击 my_homepage_funcsclick
        const val MY_HOMEPAGE_FUNCS_CLICK = "my_homepage_funcsclick"

        //(8)设置点击 my_homepage_settingclick
        const val MY_HOMEPAGE_SETTING_CLICK = "my_homepage_settingclick"

        //(9)消息点击 my_homepage_msgclick
        const val MY_HOMEPAGE_MSG_CLICK = "my_homepage_msgclick"

        //(10)VIP点击 my_homepage_vipclick
        const val MY_HOMEPAGE_VIP_CLICK = "my_homepage_vipclick"


        // 10.我的页面

        //(1)我的页面进入 mypage_exposure
        const val MY_PAGE_EXPOSURE = "mypage_exposure"

        //(2)客服热线前往 mypage_customer_service_click
        const val MY_PAGE_CUSTOMER_SERVICE_CLICK = "mypage_customer_service_click"

        //(3)Banner点击 mypage_banner_click
        const val MY_PAGE_BANNER_CLICK = "mypage_banner_click"

        //(4)消息曝光 mypage_msg_list_exposure
        const val MY_PAGE_MSG_LIST_EXPOSURE = "mypage_msg_list_exposure"

        //(5)订单曝光 mypage_bill_list_exposure
        const val MY_PAGE_BILL_LIST_EXPOSURE = "mypage_bill_list_exposure"

        //(6)订单点击 mypage_bill_click
        const val MY_PAGE_BILL_CLICK = "mypage_bill_click"

        //(7)设置曝光 mypage_setting_exposure
        const val MY_PAGE_SETTING_EXPOSURE = "mypage_setting_exposure"

        //(8)设置点击 mypage_setting_click
        const val MY_PAGE_SETTING_CLICK = "mypage_setting_click"

        //(9)设置-绑定手机弹窗点击 mypage_setting_bind_mobile_click
        const val MY_PAGE_SETTING_BIND_MOBILE_CLICK = "mypage_setting_bind_mobile_click"

        //(10)设置-绑定手机确认弹窗点击 mypage_setting_bind_mobile_confirm_click
        const val MY_PAGE_SETTING_BIND_MOBILE_CONFIRM_CLICK = "mypage_setting_bind_mobile_confirm_click"

        //(11)设置-绑定手机解绑弹窗点击 mypage_setting_bind_mobile_unbind_click
        const val MY_PAGE_SETTING_BIND_MOBILE_UNBIND_CLICK = "mypage_setting_bind_mobile_unbind_click"

        //(12)设置-绑定手机解绑弹窗点击取消 mypage_setting_bind_mobile_unbind_cancel_click
        const val MY_PAGE_SETTING_BIND_MOBILE_UNBIND_CANCEL_CLICK = "mypage_setting_bind_mobile_unbind_cancel_click"

        //(13)设置-绑定手机解绑弹窗点击确认 mypage_setting_bind_mobile_unbind_confirm_click
        const val MY_PAGE_SETTING_BIND_MOBILE_UNBIND_CONFIRM_CLICK = "mypage_setting_bind_mobile_unbind_confirm_click"

        //(14)设置-实名认证弹窗点击 mypage_setting_certification_click
        const val MY_PAGE_SETTING_CERTIFICATION_CLICK = "mypage_setting_certification_click"

        //(15)设置-实名认证确认弹窗点击 mypage_setting_certification_confirm_click
        const val MY_PAGE_SETTING_CERTIFICATION_CONFIRM_CLICK = "mypage_setting_certification_confirm_click"

        //(16)设置-昵称弹窗点击 mypage_setting_nickname_click
        const val MY_PAGE_SETTING_NICKNAME_CLICK = "mypage_setting_nickname_click"

        //(17)设置-修改昵称确定点击 mypage_setting_modify_nickname_click
        const val MY_PAGE_SETTING_MODIFY_NICKNAME_CLICK = "mypage_setting_modify_nickname_click"


        // 11、起始页
        const val START_PAGE_CLICK = "start_page_click"


        /**
         * 充值过程中各环节检查及各关键环节的情况  充值确认点击（各环节的数据，需要详细）
         * recharge_confirm_click
         */
        const val RECHARGE_CONFIRM_CLICK = "recharge_confirm_click"

        /**
         * 支付方式点击
         */
        const val RECHARGE_PAYMENT_METHOD_CLICK = "recharge_payment_method_click"


        /**
         * 充值失败
         */
        const val RECHARGE_FAIL_EXPOSURE = "recharge_fail_exposure"


        /************************************************************************************
         * topic_detail_game_download_click  专题详情游戏下载点击
         * common_game_download_click  普通游戏下载点击
         */
        const val TOPIC_DETAIL_GAME_DOWNLOAD_CLICK = "topic_detail_game_download_click"
        /**
         * Has no page prefix, unlike the topic-detail download event above it, so the name alone
         * cannot tell which screen a download came from; the topic-specific constant covers that
         * one case.
         */
        const val COMMON_GAME_DOWNLOAD_CLICK = "common_game_download_click"

        /***********************************************************************************
         * livepage_exposure  直播页面进入曝光
         * livepage_banner_click 顶部轮播点击
         * livepage_liveitem_click 直播item点击
         * livepage_hotgame_click 热门游戏点击
         */
        const val LIVEPAGE_EXPOSURE = "livepage_exposure"
        /**
         * Same banner-click shape as HOMEPAGE_BANNER_CLICK and TRADE_BANNER_CLICK; only the
         * livepage_ prefix keeps these carousels apart.
         */
        const val LIVEPAGE_BANNER_CLICK = "livepage_banner_click"
        /**
         * The string joins live and item into liveitem while the constant name splits them, so
         * searching reports for live_item finds nothing.
         */
        const val LIVEPAGE_LIVE_ITEM_CLICK = "livepage_liveitem_click"
        /**
         * Differs from HOMEPAGE_HOTGAME_CLICK only by prefix; both name a hot-game tap, and the
         * prefix is what separates home-page taps from live-page taps.
         */
        const val LIVEPAGE_HOTGAME_CLICK = "livepage_hotgame_click"

        /************************************************************************************
         * trade_page_exposure 交易页面进入
         * trade_homepage_exposure 交易首页曝光
         * trade_banner_click  顶部轮播点击
         * trade_item_click  交易item点击
         */
        const val TRADE_PAGE_EXPOSURE = "trade_page_exposure"
        /**
         * A separate identifier from trade_page_exposure above, though both are trade exposures;
         * counting all trade views means combining the two strings.
         */
        const val TRADE_HOMEPAGE_EXPOSURE = "trade_homepage_exposure"
        /**
         * Uses the bare trade_ prefix with no page word, unlike the livepage_ and playpage_
         * groups.
         */
        const val TRADE_BANNER_CLICK = "trade_banner_click"
        /**
         * Names a tap on one trade entry; unlike the community item clicks, it has no section word
         * between the page and item.
         */
        const val TRADE_ITEM_CLICK = "trade_item_click"


        /************************************************************************************
         * playpage_exposure 游戏页面进入曝光
         * playpage_banner_click  游戏页面顶部轮播点击
         * playpage_game_list_start_click 游戏页面列表进入游戏按钮点击
         * playpage_game_list_copy_click  游戏页面列表副本按钮点击
         */
        const val PLAY_PAGE_EXPOSURE = "playpage_exposure"
        /**
         * In the string, play and page are joined as playpage_, although the constant spells
         * PLAY_PAGE; the joined form is the one to search for.
         */
        const val PLAY_PAGE_BANNER_CLICK = "playpage_banner_click"
        /**
         * Play-page carousel tap, distinguished from the other banner events only by the playpage_
         * prefix.
         */
        const val PLAY_PAGE_GAME_LIST_START_CLICK = "playpage_game_list_start_click"
        /**
         * Pairs with PLAY_PAGE_GAME_LIST_START_CLICK: both are taps on the same list row, split by
         * button, so each button's taps are counted under their own name.
         */
        const val PLAY_PAGE_GAME_LIST_COPY_CLICK = "playpage_game_list_copy_click"

        /************************************************************************************
         * community_essencepage_exposure  社区页面曝光统计
         * community_essencepage_gameselectclick 社区页面游戏选择点击
         * community_essencepage_bannerclick 社区页面顶部banner点击
         * community_essencepage_publishclick 社区页面发帖点击
         * community_essencepage_happening_ad_click 社区页面活动广告点击
         * community_essencepage_hotposter_more_click 社区页热门帖更多点击
         * community_essencepage_hotposter_item_click 社区页面热门帖详情点击
         * community_essencepage_hottopic_more_click 社区页面热门话题更多点击
         * community_essencepage_hottopic_item_click 社区页面热门话题详情点击
         * community_essencepage_happening_item_click 社区页面精彩活动详情点击
         */
        const val COMMUNITY_ESSENCEPAGE_EXPOSURE = "community_essencepage_exposure"
        /**
         * The constant name puts an underscore before CLICK, but the string fuses it as
         * gameselectclick; bannerclick and publishclick below follow the same form, so queries
         * must match the string exactly.
         */
        const val COMMUNITY_ESSENCEPAGE_GAMESELECT_CLICK = "community_essencepage_gameselectclick"
        const val COMMUNITY_ESSENCEPAGE_BANNER_CLICK = "community_essencepage_bannerclick"
        /**
         * Last of the fused-click forms in this group; from happening_ad onward, values use a
         * separate _click.
         */
        const val COMMUNITY_ESSENCEPAGE_PUBLISH_CLICK = "community_essencepage_publishclick"
        /**
         * Ad tap in the happening section; HAPPENING_ITEM_CLICK below is a separate event for that
         * section's detail entries.
         */
        const val COMMUNITY_ESSENCEPAGE_HAPPENING_AD_CLICK = "community_essencepage_happening_ad_click"
        /**
         * Hot posts and hot topics each have a more/item pair: MORE is the section's more tap and
         * ITEM is a tap on one entry, so a per-section total must add both.
         */
        const val COMMUNITY_ESSENCEPAGE_HOTPOSTER_MORE_CLICK = "community_essencepage_hotposter_more_click"
        const val COMMUNITY_ESSENCEPAGE_HOTPOSTER_ITEM_CLICK = "community_essencepage_hotposter_item_click"
        /**
         * The hot-topic pair mirrors the hot-post pair above, with hottopic in place of hotposter
         * in the string.
         */
        const val COMMUNITY_ESSENCEPAGE_HOTTOPIC_MORE_CLICK = "community_essencepage_hottopic_more_click"
        const val COMMUNITY_ESSENCEPAGE_HOTTOPIC_ITEM_CLICK = "community_essencepage_hottopic_item_click"
        /**
         * Last of the community_essencepage_ group; the essence download event below uses the bbs_
         * prefix, so a filter on community_essencepage_ leaves it out.
         */
        const val COMMUNITY_ESSENCEPAGE_HAPPENING_ITEM_CLICK = "community_essencepage_happening_item_click"

        //社区精华游戏下载  bbs_essence_game_download_click
        const val BBS_ESSENCE_GAME_DOWNLOAD_CLICK = "bbs_essence_game_download_click"


        //----------------------------------------------------------------------------------
        //云游戏添加
        const val CLOUDPHONE_ADD_CLICK = "cloudphone_add_click"

        //云游戏页面曝光
        const val CLOUDPHONE_CHARGEPAGE_EXPOSURE = "cloudphone_chargepage_exposure"

        //云游戏页面套餐类型点击
        const val CLOUDPHONE_CHARGEPAGE_BQCLICK = "mountphone_chargepage_bqclick"

        //云游戏页面时长点击
        const val CLOUDPHONE_CHARGEPAGE_GQCLICK = "mountphone_chargepage_gqclick"

        /**
         * These four charge-page clicks differ only in the short code before click (bqb, zxb, zzb,
         * hhb), and all keep the cloudphone_chargepage_ prefix.
         */
        const val CLOUDPHONE_CHARGEPAGE_BQBCLICK = "cloudphone_chargepage_bqbclick"
        const val CLOUDPHONE_CHARGEPAGE_ZXBCLICK = "cloudphone_chargepage_zxbclick"
        const val CLOUDPHONE_CHARGEPAGE_ZZBCLICK = "cloudphone_chargepage_zzbclick"
        /**
         * A further code-suffixed click would follow the same cloudphone_chargepage_<code>click
         * form.
         */
        const val CLOUDPHONE_CHARGEPAGE_HHBCLICK = "cloudphone_chargepage_hhbclick"

        /**
         * Ends in the single word chargeclick and is distinct from CLOUDPHONE_CHARGEPAGE_CLICK
         * further down, whose value ends in _click with no charge; callers must pick by the exact
         * constant.
         */
        const val CLOUDPHONE_CHARGEPAGE_CHARGECLICK = "cloudphone_chargepage_chargeclick"

        /**
         * Reported as cloudphone_chargepage_sureclick; it shares the cloudphone_chargepage_ prefix
         * with every charge-page event here except the two whose values start with mountphone_.
         */
        const val CLOUDPHONE_CHARGEPAGE_SURELICK = "cloudphone_chargepage_sureclick"

        /**
         * The shortest charge-page name, just the page prefix plus _click with no element, so on
         * its own it does not say which control was tapped.
         */
        const val CLOUDPHONE_CHARGEPAGE_CLICK = "cloudphone_chargepage_click"

        // 云游戏-首页曝光
        const val CLOUDPHONE_HOMEPAGE_EXPOSURE = "cloudphone_homepage_exposure"

        // 云游戏-首页-玩一玩
        const val CLOUDPHONE_TRYPLAY_CLICK = "cloudphone_tryplay_click"

        /**
         * Pairs with CLOUDPHONE_TRYPLAY_CLICK: same tryplay_click ending, told apart only by the
         * mountphone_ versus cloudphone_ prefix, so a query on one prefix misses the other.
         */
        const val MOUNTPHONE_TRYPLAY_CLICK = "mountphone_tryplay_click"

        // 云游戏-优惠页面曝光
        const val CLOUDPHONE_PREFERENTIAL_PAGE_EXPOSURE = "cloudphone_preferential_page_exposure"

        // 云游戏-优惠页面-充值
        const val CLOUDPHONE_PREFERENTIAL_PAGE_CHARGECLICK = "cloudphone_preferential_page_chargeclick"
    }
}
