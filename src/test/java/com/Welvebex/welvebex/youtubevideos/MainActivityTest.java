package com.Welvebex.welvebex.youtubevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.Welvebex.welvebex.youtubevideos.Activities.MainActivity;
import com.Welvebex.welvebex.youtubevideos.Activities.YouTube;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

public class MainActivityTest extends AppTestBase {
    private static MainActivity openTab(int position) throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabAt(position).select();
        RecyclerView list = page(activity, position);
        waitFor(() -> list.getAdapter() == null || list.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    @Test
    public void opensWithTitleAndThreeTabsWithIcons() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Naats Collection 2018", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        String[] titles = {"All Videos", "Favourite", "Watch Later"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
    }

    /** Selects the tab, checks it lists both saved videos, deletes the first; returns what the list keeps. */
    private RecyclerView.Adapter<?> deleteFirstOfTwo(int tab) throws InterruptedException {
        RecyclerView list = page(openTab(tab), tab);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("First", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.VideoName)).getText());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteoption).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete));
        return list.getAdapter();
    }

    @Test
    public void favouriteTabListsSavedVideosAndDeletesOne() throws Exception {
        db.addFavourite("img1", "First", "desc1", "id1");
        db.addFavourite("img2", "Second", "desc2", "id2");
        assertEquals(1, deleteFirstOfTwo(1).getItemCount());
        assertEquals(1, db.getAllFavourite().size());
        assertEquals("id2", db.getAllFavourite().get(0).getVideoid());
    }

    @Test
    public void watchLaterTabListsSavedVideosAndDeletesOne() throws Exception {
        db.addWatchLater("img1", "First", "desc1", "id1");
        db.addWatchLater("img2", "Second", "desc2", "id2");
        assertEquals(1, deleteFirstOfTwo(2).getItemCount());
        assertEquals(1, db.getAllWatchLater().size());
        assertEquals("id2", db.getAllWatchLater().get(0).getVideoid());
    }

    @Test
    public void savedRowOpensYouTubeScreenPlayingThatVideo() throws Exception {
        db.addFavourite("img1", "Madine Wale", "A naat of longing", "naatVideo06");
        MainActivity activity = openTab(1);
        page(activity, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoImage).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTube.class.getName(), intent.getComponent().getClassName());

        YouTube screen = Robolectric.buildActivity(YouTube.class, intent).setup().get();
        assertEquals("Madine Wale", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("A naat of longing", ((TextView) screen.findViewById(R.id.description)).getText().toString());
        assertEquals("https://www.youtube.com/embed/naatVideo06",
                shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void backShowsInterstitialOnceThenLeaves() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsAfterFirstWaitOnlyWithNetwork() throws Exception {
        View banner = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        waitFor(() -> banner.getVisibility() == View.VISIBLE);

        goOffline();
        View offline = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.adView);
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, offline.getVisibility());
    }
}
