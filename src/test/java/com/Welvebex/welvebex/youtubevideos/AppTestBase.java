package com.Welvebex.welvebex.youtubevideos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.Welvebex.welvebex.youtubevideos.Activities.MainActivity;
import com.Welvebex.welvebex.youtubevideos.Common.ClassUrl;
import com.Welvebex.welvebex.youtubevideos.DBHelper.DatabaseHandler;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import youtube.YouTubeApiStub;

/** Runs the app against the YouTube Data API stand-in, started in-process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static YouTubeApiStub stub;
    DatabaseHandler db;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = YouTubeApiStub.start();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Before
    public void pointAtStub() {
        ClassUrl.url = stub.url();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds, as background work posts to it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The RecyclerView of the tab page at this position, found by the pager's fragment tag. */
    static RecyclerView page(MainActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position)
                .getView().findViewById(R.id.recyclerview);
    }

    static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }
}
