package com.Welvebex.welvebex.youtubevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.Welvebex.welvebex.youtubevideos.Activities.MainActivity;
import com.Welvebex.welvebex.youtubevideos.Common.ClassUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import youtube.YouTubeApiStub;

public class AllVideosTest extends AppTestBase {
    /** MainActivity once All Videos holds both pages of the stand-in's playlist. */
    private MainActivity openAllVideos() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = page(activity, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 12 && list.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void listsEveryVideoOfBothPagesWithDurationsAndThumbnails() throws Exception {
        RecyclerView list = page(openAllVideos(), 0);
        RecyclerView.Adapter rows = list.getAdapter();
        String[][] expected = {{"0", "Tajdar-e-Haram", "8:41"}, {"3", "Qaseeda Burda Shareef", "1:02:05"},
                {"8", "Kaabe Ki Ronaq", "0:45"}, {"11", "Hasbi Rabbi Jallallah", "10:10"}};
        for (String[] video : expected) {
            int position = Integer.parseInt(video[0]);
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(position));
            rows.bindViewHolder(row, position);
            assertEquals(video[1], text(row, R.id.VideoName));
            assertEquals(video[2], text(row, R.id.duration));
        }
        ImageView thumbnail = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgNetwork);
        waitFor(() -> thumbnail.getDrawable() != null);
    }

    private static void chooseOption(RecyclerView.ViewHolder row, int item) {
        row.itemView.findViewById(R.id.options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void optionsMenuAddsToFavouriteAndWatchLaterOnlyOnce() throws Exception {
        RecyclerView.ViewHolder row = page(openAllVideos(), 0).findViewHolderForAdapterPosition(1);

        chooseOption(row, R.id.favourite);
        assertEquals("Video Added In Favourite", ShadowToast.getTextOfLatestToast());
        chooseOption(row, R.id.favourite);
        assertEquals("Already Added in Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getAllFavourite().size());
        assertEquals("naatVideo02", db.getAllFavourite().get(0).getVideoid());
        assertEquals("Mustafa Jaan-e-Rehmat", db.getAllFavourite().get(0).getVideoinfo());
        assertFalse(db.isWatchLater("naatVideo02"));

        chooseOption(row, R.id.watchlater);
        assertEquals("Video Added In WatchLater", ShadowToast.getTextOfLatestToast());
        chooseOption(row, R.id.watchlater);
        assertEquals("Already Added WatchLater", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getAllWatchLater().size());
    }

    @Test
    public void rowOpensYouTubeScreenWithItsDetails() throws Exception {
        MainActivity activity = openAllVideos();
        page(activity, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoImage).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Tajdar-e-Haram", intent.getStringExtra("Videtittle"));
        assertEquals("Qawwali naat in praise of the Prophet, recited with chorus.", intent.getStringExtra("videodes"));
        assertEquals("8:41", intent.getStringExtra("duration"));
        assertEquals("naatVideo01", intent.getStringExtra("videoid"));
    }

    @Test
    public void failedFeedOrNoNetworkOnlyToasts() throws Exception {
        YouTubeApiStub stopped = YouTubeApiStub.start();
        stopped.stop();
        ClassUrl.url = stopped.url();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> "Could not load the videos".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, page(activity, 0).getAdapter().getItemCount());

        ClassUrl.url = stub.url();
        goOffline();
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page(activity, 0).getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }
}
