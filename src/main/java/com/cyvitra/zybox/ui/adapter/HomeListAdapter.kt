/*
 * Builds the home screen list by choosing a view holder from the view type, which is compared with
 * the hashCode of each model class. The top block, a recommend card and a section title each have
 * their own holder, and any other type falls through to a carefully-chosen game card. The top
 * holder sets up a banner that publishes the selected advert image on LiveBus as
 * HomeBannerSetEvent, a four-column menu grid, and an optional daily recommend game. Each game row
 * opens GameDetailActivity with the game's package_id and sets up its download button under its
 * own statistics key. Gift taps either copy a code in place or go to onGiftGetListener.
 */
package com.cyvitra.zybox.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeCarefullyChosenBinding
import com.cyvitra.zybox.databinding.ItemHomeRecommendBinding
import com.cyvitra.zybox.databinding.ItemHomeTitleBinding
import com.cyvitra.zybox.databinding.ItemHomeTopBinding
import com.cyvitra.zybox.databinding.ItemHomeMenuBinding
import com.cyvitra.zybox.ktx.interceptLoginClickListener
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GiftEntity
import com.cyvitra.zybox.model.HomeBannerSetEvent
import com.cyvitra.zybox.model.HomeTopMenu
import com.cyvitra.zybox.model.ItemHomeCarefullyChosen
import com.cyvitra.zybox.model.ItemHomeRecommend
import com.cyvitra.zybox.model.ItemHomeTitle
import com.cyvitra.zybox.model.ItemHomeTop
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import real.droid.livebus.LiveBus

/**
 * The owner is used only by the top banner, through addBannerLifecycleObserver, so the banner is
 * tied to the host's lifecycle.
 */
class HomeListAdapter constructor(private val owner: LifecycleOwner) : XRecyclerViewAdapter() {

    /**
     * Receives taps on a gift that has not been got, or whose type is 3; while it is null those
     * taps do nothing.
     */
    var onGiftGetListener: OnGiftGetListener? = null

    /**
     * Only three model classes are checked by hash code, and every other viewType gets the
     * carefully-chosen holder, so an unexpected type still inflates that layout rather than
     * failing.
     */
    override fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ): XHolder<*, *> {
        if (viewType == ItemHomeTop::class.java.hashCode()){
            return object : XHolder<ItemHomeTop, ItemHomeTopBinding>(
                ItemHomeTopBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)) {
                // The model of the latest bind, which the banner's click and page listeners read.
                private var topItem = ItemHomeTop()

                override fun update(t: ItemHomeTop, position: Int) {
                    topItem = t
                    // The banner is configured once per holder. Later binds only swap the image
                    // list; the listeners read the adverts of the latest bind through topItem.
                    if (binding.banner.adapter == null) {
                        binding.banner.addBannerLifecycleObserver(owner)
                            .setAdapter(object :
                                RoundBannerImageAdapter<String>(10f, t.advertItems.map { it.image }) {
                                override fun onBindView(
                                    holder: RoundBannerImageHolder,
                                    data: String,
                                    position: Int,
                                    size: Int
                                ) {
                                    holder.imageView.load(data)
                                    holder.itemView.apply {
                                        // Each page's view is scaled to 95% of its width and 90%
                                        // of its height within its slot.
                                        setScaleX(0.95f)
                                        setScaleY(0.9f)
                                        // The click reads topItem rather than t, so after a rebind
                                        // it opens the url and records the id of the latest advert
                                        // at that position.
                                        interceptLoginClickListener {
                                            SchemeManager.open(parent.context, topItem.advertItems[position].url, from = 2)
                                            StatisticManager.homepageBannerClick(topItem.advertItems[position].id)
                                        }
                                    }
                                }
                            })
                            .setLoopTime(2000L)
                            .setScrollTime(250)
                            .setIndicator(RectangleIndicator(parent.context))
                            .setIndicatorRadius(2.toPx())
                            .setIndicatorWidth(4.toPx(), 18.toPx())
                            .setIndicatorHeight(4.toPx())
                            .setIndicatorSelectedColor(Color.WHITE)
                            .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                            .setIndicatorMargins(
                                IndicatorConfig.Margins(
                                    0,
                                    0,
                                    0,
                                    20f.toPx(parent.context)
                                )
                            )
                            .addOnPageChangeListener(object : OnPageChangeListener {
                                override fun onPageScrollStateChanged(state: Int) {}
                                override fun onPageScrolled(
                                    position: Int,
                                    positionOffset: Float,
                                    positionOffsetPixels: Int
                                ) {
                                }

                                // Each page selection publishes that advert's image, so
                                // subscribers follow the banner as it loops or is swiped.
                                override fun onPageSelected(position: Int) {
                                    LiveBus.get(HomeBannerSetEvent::class.java)
                                        .setValue(HomeBannerSetEvent(topItem.advertItems[position].image))
                                }

                            })
                    } else {
                        // A recycled holder keeps its configured banner and listeners and only
                        // replaces the image list.
                        binding.banner.adapter.setDatas(t.advertItems.map { it.image })
                    }
                    // The offscreen limit equals the advert count, so ViewPager2 keeps every
                    // banner page alive instead of recreating pages while looping.
                    binding.banner.viewPager2.offscreenPageLimit = t.advertItems.size

                    // Every bind publishes the first advert's image, so subscribers get a value
                    // before any page change fires.
                    LiveBus.get(HomeBannerSetEvent::class.java)
                        .setValue(HomeBannerSetEvent(t.advertItems.get(0).image))

                    if (binding.rvMenu.adapter == null) {
                        // Spread the free horizontal space evenly between the four menu columns
                        binding.rvMenu.grid(4)
                            .dividerSpace(
                                ((ScreenUtils.getAppScreenWidth() - 240.toPx() - 45.0.toPx()) / 3), DividerOrientation.VERTICAL)
                            .setup {
                                // The menu grid is built with BRV's setup, and each row is bound
                                // by wrapping its itemView in ItemHomeMenuBinding.
                                addType<HomeTopMenu>(R.layout.item_home_menu)
                                onBind {
                                    getModel<HomeTopMenu>().apply {
                                        val binding = ItemHomeMenuBinding.bind(itemView)
                                        binding.ivIcon.load(this.icon_light)
                                        binding.tvName.text = this.name
                                        binding.root.setOnClickListener {
                                            // The menu opens its url with the application context
                                            // and passes no from value, unlike the banner click.
                                            SchemeManager.open(BoxApp.appContext, url)
                                        }
                                    }
                                }
                            }.models = t.menus
                    }else{
                        // Once the grid is set up, later binds only swap its models.
                        binding.rvMenu.models = t.menus
                    }
                    // The grid is hidden when menus is null or empty.
                    binding.rvMenu.visibleOrGone(!t.menus.isNullOrEmpty())

                    val game = t.game
                    // With no game, the daily recommend block is hidden and none of its views are
                    // bound; with one it shows.
                    if (game == null) {
                        binding.topRecommend.visibility = View.GONE
                    } else {
                        binding.topRecommend.visibility = View.VISIBLE
                        binding.ivIcon.loadCorner(game.icon)
                        binding.tvName.text = game.name
                        binding.tvDesc.text = game.desc
                        binding.tags.setUp(game.tag.toTypedArray())
                        binding.topRecommend.setOnClickListener {
                            ActivityUtils.startActivity(
                                bundleOf("package_id" to game.package_id),
                                GameDetailActivity::class.java
                            )
                        }
                        // The download button gets the statistics key of the daily recommend slot,
                        // the game's os, a DownloadExtendInfo copied field by field from the game,
                        // and its packages.
                        binding.btnDownload.initState("homepage_daily_recommend_download_click",
                            game.os,
                            DownloadExtendInfo(game.`package`,
                                game.name,
                                game.icon,
                                game.download_url,
                                game.package_id,
                                game.app_version),
                            game.packages)
                    }
                }
            }
        }
        if (viewType == ItemHomeRecommend::class.java.hashCode()) {
            return object : XHolder<ItemHomeRecommend, ItemHomeRecommendBinding>(
                ItemHomeRecommendBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            ) {
                /**
                 * Binds one popular-recommend game card. Every field is taken from gameEntity
                 * without a null check.
                 */
                override fun update(t: ItemHomeRecommend, position: Int) {
                    val game = t.gameEntity

                    // The cover is loaded at the screen width minus 30 converted by toPx. For
                    // example, 1080 px minus 90 gives 990 px.
                    binding.ivCover.loadCorner(
                        game.cover_url,
                        width = parent.context.resources.displayMetrics.widthPixels - 30.toPx()
                    )
                    binding.ivIcon.loadCorner(game.icon)
                    binding.tvName.text = game.name
                    binding.tvDesc.text = game.desc
                    binding.tags.setUp(game.tag.toTypedArray())
                    binding.root.setOnClickListener {
                        ActivityUtils.startActivity(
                            bundleOf("package_id" to game.package_id),
                            GameDetailActivity::class.java
                        )
                    }
                    // The download statistics key here is the popular-recommend one, which
                    // separates these taps from the other two game rows.
                    binding.btnDownload.initState("homepage_popular_recommend_download_click",
                        game.os,
                        DownloadExtendInfo(game.`package`,
                            game.name,
                            game.icon,
                            game.download_url,
                            game.package_id,
                            game.app_version),
                        game.packages)
                }

            }
        }
        if (viewType == ItemHomeTitle::class.java.hashCode()) {
            return object : XHolder<ItemHomeTitle, ItemHomeTitleBinding>(
                ItemHomeTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)) {
                /**
                 * Only the title text changes between binds.
                 */
                override fun update(t: ItemHomeTitle, position: Int) {
                    binding.tvTitle.text = t.title
                }
            }
        }
        return object : XHolder<ItemHomeCarefullyChosen, ItemHomeCarefullyChosenBinding>(
            ItemHomeCarefullyChosenBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)) {
            /**
             * Binds a game row that can also offer one gift. The gift part and the download button
             * are handled separately.
             */
            override fun update(t: ItemHomeCarefullyChosen, position: Int) {
                var game = t.gameEntity
                binding.ivIcon.loadCorner(game.icon)
                binding.tvName.text = game.name
                binding.tvDesc.text = game.desc
                binding.tags.setUp(game.tag.toTypedArray())

                if (!game.gifts.isNullOrEmpty()) {
                    // Only the first gift is shown. apply writes the game's package_id into that
                    // gift object itself, so the listener receives a gift that carries its
                    // package.
                    var gift = game.gifts[0].apply {
                        pkgId = game.package_id
                    }
                    binding.ivGiftIcon.load(gift.icon)
                    binding.tvGiftName.text = gift.name
                    // The label shows the copy text only when the gift has been got and its type
                    // is not 3. For example, a gift with isGet true and type 3 still shows the
                    // claim text.
                    binding.tvGet.text = if (gift.isGet && gift.type != 3) "复制" else "领取"
                    // The gift is kept in the view's tag, and the click reads it back from there,
                    // so a recycled row acts on the gift from its latest bind.
                    binding.tvGet.tag = gift
                    binding.tvGet.interceptLoginClickListener {
                        var gift = it.tag as GiftEntity
                        // This repeats the label test at click time, so the action always matches
                        // the label shown.
                        if (gift.isGet && gift.type != 3) {
                            // The copy branch stays local: it puts the code on the clipboard,
                            // records the copy statistic with the game's id and name, and shows a
                            // toast.
                            ClipboardUtils.copyText(gift.code)
                            StatisticManager.homepagePopularGameCopyClick(game.id, game.name)
                            ToastUtils.showShort("礼包码已复制，前往游戏兑换")
                        } else {
                            onGiftGetListener?.onGet(gift)
                        }
                    }
                }
                // The gift row is hidden when gifts is null or empty, and shown otherwise.
                binding.llGift.visibleOrGone(!game.gifts.isNullOrEmpty())

                binding.root.setOnClickListener {
                    ActivityUtils.startActivity(
                        bundleOf("package_id" to game.package_id),
                        GameDetailActivity::class.java
                    )
                }

                // This holder uses the popular-game download statistics key, and otherwise builds
                // DownloadExtendInfo the same way as the other game rows.
                binding.btnDownload.initState("homepage_popular_game_download_click",
                    game.os,
                    DownloadExtendInfo(game.`package`,
                        game.name,
                        game.icon,
                        game.download_url,
                        game.package_id,
                        game.app_version),
                    game.packages)
            }
        }
    }

    /**
     * Implemented by the host to handle claiming a gift. The adapter itself only copies codes for
     * gifts already got.
     */
    interface OnGiftGetListener {
        fun onGet(gift: GiftEntity)
    }
}
