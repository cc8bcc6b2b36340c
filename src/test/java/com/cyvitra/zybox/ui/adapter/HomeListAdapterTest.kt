/*
 * Binds one view holder of HomeListAdapter to two top items in turn and checks that the second
 * binding fully replaces the first. After the rebind, its recommend block opens GameDetailActivity
 * and its banner posts its own adverts on LiveBus. A banner page click opens that advert's link. A
 * logged-in user is set first, and logout in tearDown clears it. The holder is never attached to a
 * window, so one banner page is built and bound by hand.
 */
package com.cyvitra.zybox.ui.adapter

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.HomeBannerSetEvent
import com.cyvitra.zybox.model.ItemHomeTop
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import real.droid.livebus.LiveBus
import java.time.Duration

/** The home list's top item, bound again with other adverts and a daily recommended game. */
@RunWith(RobolectricTestRunner::class)
class HomeListAdapterTest {
    @After
    fun tearDown() {
        // Clears the user the test logs in, so the next test starts logged out.
        UserManager.logout(false)
    }

    @Test
    fun aReboundTopItemShowsItsOwnAdvertsAndGame() {
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("""{"token":"tk-13800000001"}""", UserInfo::class.java))
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val context = screen.get()
        val adapter = HomeListAdapter(context)
        // The first item has no game and one advert, the second a game and two adverts, so
        // anything kept from the first binding would show.
        adapter.data = mutableListOf(top(null, "one"), top(GameEntity(name = "剑影江湖", package_id = 12), "two", "three"))
        // one holder bound by hand to each top item in turn, off screen: no banner page is drawn
        // (their loading GIF needs a native library that is not here)
        val holder = adapter.onCreateViewHolder(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }, ItemHomeTop::class.java.hashCode())
        // Binding position 0 and then 1 on the same holder is the rebinding under test.
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        val row = holder.itemView
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // only the recommend block, now shown, opens the game
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.top_recommend).visibility)
        // A click on the row itself starts nothing; only top_recommend opens the game.
        row.performClick()
        assertNull(app.nextStartedActivity)
        row.findViewById<View>(R.id.top_recommend).performClick()
        assertEquals(GameDetailActivity::class.java.name, app.nextStartedActivity.component!!.className)

        val banner = row.findViewById<Banner<*, *>>(R.id.banner)
        banner.setCurrentItem(2, true) // the second advert
        // The adapter posts the advert now in view on LiveBus, so the event's image is the name of
        // that advert.
        assertEquals("three", LiveBus.get(HomeBannerSetEvent::class.java).value?.image)
        // A banner page holder built from bare views is bound at position 2, which reaches the
        // advert three without drawing anything.
        val page = RoundBannerImageAdapter.RoundBannerImageHolder(FrameLayout(context), ImageView(context), ImageView(context))
        @Suppress("UNCHECKED_CAST")
        (banner.adapter as BannerAdapter<String, RoundBannerImageAdapter.RoundBannerImageHolder>).onBindViewHolder(page, 2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the 500 ms click guard
        page.itemView.performClick()
        // The page click opens a web page with the advert's link as keyUrl, the link top() built
        // from the name three.
        assertEquals("https://h5.gamebox.example/three", app.nextStartedActivity.getStringExtra("keyUrl"))
        screen.pause().stop().destroy()
    }

    private fun top(game: GameEntity?, vararg adverts: String) = ItemHomeTop().apply {
        // Each advert is built from its index, its name and a link ending in that name; the link
        // is what a page click passes on as keyUrl.
        advertItems = adverts.mapIndexed { i, name -> BannerModel(i, name, null, "https://h5.gamebox.example/$name", "", 0) }
        this.game = game
    }
}
