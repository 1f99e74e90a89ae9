/*
 * Runs the home activity end to end under Robolectric. The activity is started with a chosen
 * intent; small M3U files are written to the cache folder and imported; then the playlists,
 * channels and favourites pages are driven through their views. Lists update asynchronously, so
 * each step goes through idle(done), which pumps the looper and re-lays out the screen until the
 * expected rows appear. The page accessors search the fragment manager on every read, because a
 * page's fragment or view may have been replaced since the last read. The tests cover tabs and
 * search, favourites, the row menu, storage permission and each kind of starting intent.
 */
package com.brivetor.live.m3u8.player.ui.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.download.UrlInputFragment
import app.model.Channel
import app.model.ListItem
import com.brivetor.live.m3u8.player.ui.main.favfragment.FavoriteFragment
import filelist.PeekFileListFragment
import iptv.live.m3u8.player.tvonline.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import playlist.dialogs.PeekFileFragment
import java.io.File
import java.time.Duration

/** The home screen through the real App and Hilt: playlists, channels and favourites pages. */
@RunWith(RobolectricTestRunner::class)
class NewHomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by start(); each test must call start() before any accessor that reads home.
     */
    private lateinit var controller: ActivityController<NewHomeActivity>
    private val home get() = controller.get()

    private fun start(intent: Intent = Intent(app, NewHomeActivity::class.java)) {
        // setup() takes the activity through create, start and resume, with a visible window.
        controller = Robolectric.buildActivity(NewHomeActivity::class.java, intent).setup()
        idle()
    }

    /** Runs the main looper, letting Room's threads work, until done holds. */
    private fun idle(done: () -> Boolean = { true }) {
        // Gives up after 300 passes of 20 ms looper time (about 6 s of simulated time) by throwing
        // at the end of the loop.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // RecyclerView only creates child rows during layout, so the screen is re-measured at
            // 1080 x 1920 on each pass for rows() to see fresh rows.
            home.binding.drawerLayout.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            home.binding.drawerLayout.layout(0, 0, 1080, 1920)
            // done() is only consulted from the fifth pass (it = 4) on, so even a condition that
            // already holds lets the looper run at least four times.
            if (it > 3 && done()) return
            // A real sleep gives other threads wall-clock time, which advancing the looper's clock
            // does not.
            Thread.sleep(5)
        }
        throw AssertionError("condition not reached")
    }

    private fun m3u(name: String, vararg channels: Pair<String, String>) = File(app.cacheDir, name).apply {
        writeText("#EXTM3U\n" + channels.joinToString("") { (title, group) ->
            "#EXTINF:-1 group-title=\"$group\",$title\nhttp://127.0.0.1/$title.m3u8\n" })
    }

    private val playlists get() = home.supportFragmentManager.fragments.filterIsInstance<PeekFileFragment>().single()
    /**
     * Matches the exact class rather than using filterIsInstance, so subclasses are skipped;
     * FavoriteFragment is one, since channelNames accepts it as a PeekFileListFragment.
     */
    private val channelsPage get() = home.supportFragmentManager.fragments.first { it.javaClass == PeekFileListFragment::class.java } as PeekFileListFragment
    private val favouritesPage get() = home.supportFragmentManager.fragments.filterIsInstance<FavoriteFragment>().single()

    /**
     * Reads only rows that are attached children, that is those laid out on screen; mapNotNull
     * drops children without the given view id.
     */
    private fun rows(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    private fun channelNames(page: PeekFileListFragment) = rows(page.recyclerView, R.id.txtChannelTitle)

    /**
     * Throws NoSuchElementException if no visible row has that title.
     */
    private fun playlistRow(title: String): View {
        val list = playlists.recyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.video_title).text.toString() == title }
    }

    private fun import(file: File) {
        // A missing adapter or list counts as 0, so the first import expects a size of 1.
        val before = playlists.fileAdapter?.currentList?.size ?: 0
        // Passes the file path plus a loopback URL built from the file name; the share test
        // expects that URL in the shared text.
        playlists.loadFile(file.path, "http://127.0.0.1/${file.name}")
        // Waits both for the count to grow by one and for the name to be drawn, since the list can
        // change before the rows are rebound.
        idle { (playlists.fileAdapter?.currentList?.size ?: 0) == before + 1 && rows(playlists.recyclerView, R.id.video_title).contains(file.name) }
    }

    private fun openChannelsOf(title: String) {
        // Tapping a playlist's card switches the pager to page 1 and fills the channels page with
        // that playlist's channels.
        playlistRow(title).findViewById<View>(R.id.cardView2).performClick()
        idle { home.binding.mainContent.viewPager.currentItem == 1 && channelsPage.adapter?.currentList?.isNotEmpty() == true }
    }

    @Test
    fun importedPlaylistsListAndTheTappedOneShowsItsChannels() {
        start()
        // Before any import, the playlists page shows its empty view.
        assertEquals(View.VISIBLE, playlists.emptyView.visibility)
        import(m3u("first.m3u", "One" to "News"))
        import(m3u("second.m3u", "Two" to "News", "Three" to "Films"))
        // Rows keep import order.
        assertEquals(listOf("first.m3u", "second.m3u"), rows(playlists.recyclerView, R.id.video_title))
        // The vide_date field holds the channel count: one channel in first.m3u, two in
        // second.m3u.
        assertEquals(listOf("1", "2"), rows(playlists.recyclerView, R.id.vide_date))

        openChannelsOf("second.m3u")
        idle { channelNames(channelsPage) == listOf("Two", "Three") }
        // Back on the playlists page, only the last opened playlist shows the current marker.
        home.binding.mainContent.viewPager.currentItem = 0
        idle { playlistRow("second.m3u").findViewById<View>(R.id.img_is_current).visibility == View.VISIBLE }
        assertEquals(View.GONE, playlistRow("first.m3u").findViewById<View>(R.id.img_is_current).visibility)
    }

    @Test
    fun categoryTabAndSearchFilterTheChannels() {
        start()
        import(m3u("mixed.m3u", "Alpha" to "News", "Beta" to "Films", "Gamma" to "News"))
        openChannelsOf("mixed.m3u")
        val tabs = home.binding.tabLayout
        // Two groups give three tabs: "All" first, then the group names in alphabetical order.
        idle { tabs.tabCount == 3 }
        assertEquals(listOf("All", "Films", "News"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, tabs.visibility)

        // Tab 2 is News, which holds Alpha and Gamma in file order.
        tabs.getTabAt(2)!!.select()
        idle { channelNames(channelsPage) == listOf("Alpha", "Gamma") }
        // A favourite tick writes to the channels; the picked tab and its filter stay.
        channelsPage.recyclerView.getChildAt(0).findViewById<AppCompatCheckBox>(R.id.channel_btnfav).performClick()
        idle { (channelsPage.adapter?.currentList?.get(0) as Channel?)?.favorite == true }
        // Extra passes give any later refresh of the list time to reset the tab before its state
        // is checked.
        repeat(5) { idle() }
        assertEquals(2, tabs.selectedTabPosition)
        assertEquals(listOf("Alpha", "Gamma"), channelNames(channelsPage))
        // Lower-case "gam" still finds Gamma, so the search ignores case and also combines with
        // the selected tab.
        home.findViewById<EditText>(R.id.et_search).setText("gam")
        idle { channelNames(channelsPage) == listOf("Gamma") }
        tabs.getTabAt(0)!!.select()
        home.findViewById<EditText>(R.id.et_search).setText("")
        // With tab 0 (All) chosen and the search cleared, all three channels return in file order.
        idle { channelNames(channelsPage) == listOf("Alpha", "Beta", "Gamma") }
    }

    @Test
    fun aFavouriteTickedOnTheChannelsPageShowsOnTheFavouritesPage() {
        start()
        // An earlier playlist holds the same streams; the tick marks this playlist's row only.
        import(m3u("earlier.m3u", "Alpha" to "News", "Beta" to "Films"))
        import(m3u("fav.m3u", "Alpha" to "News", "Beta" to "Films"))
        openChannelsOf("fav.m3u")
        // Waits for both pages, so the favourites page is known to be empty before the tick.
        idle { channelNames(channelsPage).size == 2 && favouritesPage.emptyView.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.no_favorites), favouritesPage.empty_content_txt.text.toString())
        val list = channelsPage.recyclerView
        val beta = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtChannelTitle).text == "Beta" }
        // The click is not followed by idle, so the title check below runs while the channels page
        // is still current.
        beta.findViewById<AppCompatCheckBox>(R.id.channel_btnfav).performClick()

        assertEquals(app.getString(R.string.channels), home.binding.topLayout.txtTitle.text.toString())
        // The third navigation button switches the pager to page 2 and the title to favourites.
        home.binding.favThirdNav.performClick()
        idle { home.binding.mainContent.viewPager.currentItem == 2 && channelNames(favouritesPage) == listOf("Beta") }
        assertEquals(app.getString(R.string.favourites), home.binding.topLayout.txtTitle.text.toString())
        controller.pause().resume() // back from another screen: the page keeps its title
        idle()
        assertEquals(app.getString(R.string.favourites), home.binding.topLayout.txtTitle.text.toString())
        // single() fails if the same-named Beta from earlier.m3u were also shown.
        val shown = favouritesPage.adapter!!.currentList!!.single() as Channel
        assertTrue(shown.favorite)
    }

    @Test
    fun rowMenuRenamesSharesAndDeletes() {
        start()
        import(m3u("old.m3u", "Alpha" to "News"))
        // Each menu action opens a popup owned by the playlists page, whose content view holds
        // rename, share and delete.
        playlistRow("old.m3u").findViewById<View>(R.id.img_menu).performClick()
        playlists.popupWindow.contentView.findViewById<View>(R.id.txt_rename).performClick()
        val rename = ShadowDialog.getLatestDialog()
        val input = rename.findViewById<EditText>(R.id.file_name_input)
        assertEquals("old.m3u", input.text.toString())
        // A blank name is refused with a toast, and the dialog stays open for another try.
        input.setText("  ")
        rename.findViewById<View>(R.id.btn_rename).performClick()
        assertEquals(app.getString(R.string.file_name_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(rename.isShowing)
        input.setText("News")
        rename.findViewById<View>(R.id.btn_rename).performClick()
        idle { rows(playlists.recyclerView, R.id.video_title) == listOf("News") }

        playlistRow("News").findViewById<View>(R.id.img_menu).performClick()
        playlists.popupWindow.contentView.findViewById<View>(R.id.txt_share).performClick()
        val chooser = shadowOf(home).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared text still ends with the URL given at import, under the file's old name, even
        // after the rename.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\nhttp://127.0.0.1/old.m3u"))

        playlistRow("News").findViewById<View>(R.id.img_menu).performClick()
        playlists.popupWindow.contentView.findViewById<View>(R.id.txt_delete).performClick()
        // Deletion only happens after the confirm button of the follow-up dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        idle { playlists.emptyView.visibility == View.VISIBLE }
        assertEquals(0, (playlists.fileAdapter?.currentList?.size ?: 0))
    }

    @Test
    fun theDrawersAddPlaylistPicksADeviceFileOnceStorageIsAllowed() {
        // Starting on the favourites page shows that the drawer's playlist item also moves the
        // pager back to page 0.
        start(Intent(app, NewHomeActivity::class.java).putExtra("type", "favorites"))
        home.binding.navView.menu.performIdentifierAction(R.id.nav_playlist, 0)
        idle()
        assertEquals(0, home.binding.mainContent.viewPager.currentItem)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.item2).performClick()
        // The picker asks the activity for storage access; the answer reaches the playlists page.
        val request = shadowOf(home).lastRequestedPermission
        // Fills a result array as long as the requested permissions with one result and feeds it
        // back through the activity's own callback.
        val answer = { result: Int -> home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result }) }
        answer(PackageManager.PERMISSION_DENIED)
        assertEquals(app.getString(R.string.permission_msg), ShadowToast.getTextOfLatestToast())
        val picker = playlists.addPlaylistDialog!!
        // While storage is denied, the picker dialog exists but is not shown.
        assertTrue(!picker.isShowing)
        // The shadow must grant the permissions as well, so a later check of the app's permissions
        // agrees with the granted answer.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        answer(PackageManager.PERMISSION_GRANTED)
        assertTrue(picker.isShowing)

        val file = m3u("picked.m3u8", "Alpha" to "News", "Beta" to "Films")
        // Marks the file as chosen, then the picker's select button imports it; the ".m3u8" name
        // is kept as the title.
        picker.markFiles(listOf(file.path))
        picker.findViewById<View>(com.github.angads25.filepicker.R.id.select).performClick()
        idle { rows(playlists.recyclerView, R.id.video_title) == listOf("picked.m3u8") }
        assertEquals(listOf("2"), rows(playlists.recyclerView, R.id.vide_date))
    }

    @Test
    fun aViewIntentOnALocalFileImportsIt() {
        val file = m3u("shared.m3u", "Alpha" to "News", "Beta" to "News")
        // A VIEW intent with a file URI imports that file once at start.
        start(Intent(Intent.ACTION_VIEW, Uri.fromFile(file), app, NewHomeActivity::class.java))
        idle { rows(playlists.recyclerView, R.id.video_title) == listOf("shared.m3u") }
        assertEquals(listOf("2"), rows(playlists.recyclerView, R.id.vide_date))
        val item = playlists.fileAdapter!!.currentList!!.single() as ListItem
        // The list item refers to the original file path.
        assertEquals(file.path, item.file!!.path)

        // The page's view is rebuilt when the pager comes back to it; the file is not imported again,
        // and the search field keeps one watcher a page view.
        val firstView = playlists.recyclerView
        val search = home.findViewById<EditText>(R.id.et_search)
        val watchers = shadowOf(search).watchers.size
        // A jump to page 3 and back to page 0, without animation, makes the playlists page build a
        // new view, which the next wait checks for.
        home.binding.mainContent.viewPager.setCurrentItem(3, false)
        idle()
        home.binding.mainContent.viewPager.setCurrentItem(0, false)
        idle { playlists.recyclerView !== firstView }
        // More passes give a repeated import time to add a second row before the list is compared.
        repeat(20) { idle() }
        idle { rows(playlists.recyclerView, R.id.video_title).isNotEmpty() }
        assertEquals(listOf("shared.m3u"), rows(playlists.recyclerView, R.id.video_title))
        // The count of text watchers on the search field is the same as before the view was
        // rebuilt.
        assertEquals(watchers, shadowOf(search).watchers.size)
    }

    @Test
    fun aViewIntentOnAContentUriImportsItsText() {
        val uri = Uri.parse("content://127.0.0.1.documents/document/primary%3ADownload%2Flist.m3u")
        // The content resolver serves the cached file's bytes for this URI; the name sent.m3u
        // never reaches the list.
        shadowOf(app.contentResolver).registerInputStream(uri, m3u("sent.m3u", "Alpha" to "News").inputStream())
        start(Intent(Intent.ACTION_VIEW, uri, app, NewHomeActivity::class.java))
        // The title is the last segment of the decoded URI path, so list.m3u.
        idle { rows(playlists.recyclerView, R.id.video_title) == listOf("list.m3u") }
        assertEquals(listOf("1"), rows(playlists.recyclerView, R.id.vide_date))
    }

    @Test
    fun theTypeExtraAndTheShortcutsPickTheStartingPage() {
        start(Intent(app, NewHomeActivity::class.java).putExtra("type", "favorites"))
        assertEquals(2, home.binding.mainContent.viewPager.currentItem)
        // Each activity is destroyed before the next is started, because start() replaces
        // controller.
        controller.pause().stop().destroy()
        // The two shortcut actions choose page 1 and page 0.
        start(Intent(app, NewHomeActivity::class.java).setAction("iptv_intent_short_cut_watch_tv"))
        assertEquals(1, home.binding.mainContent.viewPager.currentItem)
        controller.pause().stop().destroy()
        start(Intent(app, NewHomeActivity::class.java).setAction("iptv_intent_short_cut_add_play_list"))
        assertEquals(0, home.binding.mainContent.viewPager.currentItem)
        // The add-playlist shortcut also opens the dialog that holds item1, so this waits for it.
        idle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.item1) != null }
    }

    @Test
    fun aViewIntentOnAWebLinkPrefillsTheUrlDialog() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/list.m3u"), app, NewHomeActivity::class.java))
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<UrlInputFragment>().single()
        // An http VIEW intent opens the URL dialog, with the link passed in its "arg_url"
        // argument.
        assertEquals("http://127.0.0.1/list.m3u", dialog.requireArguments().getString("arg_url"))
    }
}
