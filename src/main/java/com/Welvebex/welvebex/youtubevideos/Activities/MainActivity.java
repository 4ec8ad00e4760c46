/*
 * Shows a three-tab screen (all videos, favourites, watch later) in a ViewPager under a toolbar,
 * with a banner ad and a back-press interstitial. onCreate loads the interstitial, hides the
 * banner until it loads, and starts a background thread running timer. The thread sleeps, then
 * messages myHandler on the main thread; myHandler requests a banner or hides it depending on
 * connectivity, then starts a new timer thread, so banner requests repeat for the life of the
 * activity. Selecting the Favourite or Watch Later tab reloads that fragment's list from
 * DatabaseHandler.
 */
package com.Welvebex.welvebex.youtubevideos.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.Welvebex.welvebex.youtubevideos.Adapters.SampleFragmentPagerAdapter;
import com.Welvebex.welvebex.youtubevideos.Adapters.WatchLaterAdapter;
import com.Welvebex.welvebex.youtubevideos.Common.VideoInformationDataModel;
import com.Welvebex.welvebex.youtubevideos.DBHelper.DatabaseHandler;
import com.Welvebex.welvebex.youtubevideos.Fragment.Favourite;
import com.Welvebex.welvebex.youtubevideos.Fragment.WatchLater;
import com.Welvebex.welvebex.youtubevideos.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;

    InterstitialAd mInterstitialAd;

    /////// Database object
    DatabaseHandler db;
    /////// Adapter
    WatchLaterAdapter watchLaterAdapter;
    /////// Ad
    AdView adview;

    AdRequest adRequest;
    //////Banner Ad control
    int timerValue=3000;
    /**
     * Holds the current timer thread; myHandler replaces it on every cycle, and timerValue sets
     * how long each new thread waits.
     */
    Thread thread;
    Boolean setListener=false;
    // Waits timerValue ms, then messages myHandler to request the next banner.
    Runnable timer = new Runnable() {
        @Override
        public void run() {
            try {
                // An interrupt during the sleep lands in the empty catch, so that cycle ends
                // without sending a message.
                Thread.sleep(timerValue);
                // The message runs handleMessage on the thread whose Looper the Handler was built
                // with, so loadAd and visibility changes do not run on this background thread.
                myHandler.sendEmptyMessage(0);
            } catch (InterruptedException e) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //////////Initialize the ad object/////////////
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));

        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("23508F9042CA06BB603A2D617D0A67A3")
                .build());

        //////////Ad For the Main Activity//////////
        adview = findViewById(R.id.adView);
        // The banner starts hidden and onAdLoaded makes it visible, so an ad that never loads
        // leaves no empty space.
        adview.setVisibility(View.GONE);

        adview.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                String er = "onAdFailedToLoad: ";
                er += getErrorReason(errorCode);
                // A failed load hides the banner again, so a banner that showed earlier is not
                // left up after a later failure.
                adview.setVisibility(View.GONE);
            }

            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

        });
        // Starts the first cycle, so the first banner request comes about 3000 ms after onCreate.
        thread=new Thread(timer, MainActivity.this.toString());
        thread.start();

        ////////////////Tab Layout///////////////////
        Toolbar toolbar = findViewById(R.id.toolbar);
        tabLayout=findViewById(R.id.sliding_tabs);
        ////////////Set the title for the tool bar ///////////////
        toolbar.setTitle("Naats Collection 2018");
        setSupportActionBar(toolbar);

        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("All Videos");
        tabTitles.add("Favourite");
        tabTitles.add("Watch Later");


        viewPager = findViewById(R.id.viewpager);
        // Make sure that the fragment that we are created for the pager will not be
        // deleted when the other fragment will be selected
        viewPager.setOffscreenPageLimit(3);

        SampleFragmentPagerAdapter adapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(adapter);


        // setupWithViewPager creates one tab per adapter page, so addIconsToTab must run after
        // this call to find the tabs.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab so the page shown matches the tab.
                viewPager.setCurrentItem(tab.getPosition());

                if(tab.getPosition()==1) {
                    // Finds the page fragment by the tag "android:switcher:<pager id>:1"; this
                    // needs the page at position 1 to be a Favourite added under that tag.
                    Favourite favourite = (Favourite)getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
                    DatabaseHandler db = new DatabaseHandler(MainActivity.this);
                    // Reads the table afresh on every selection, so entries added from the All
                    // Videos menu appear when this tab is opened.
                    List<VideoInformationDataModel> videoinfo = db.getAllFavourite();
                    favourite.displayVideos(MainActivity.this,videoinfo);
                }
                if(tab.getPosition()==2) {
                    WatchLater watchLater = (WatchLater) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
                    DatabaseHandler db = new DatabaseHandler(MainActivity.this);
                    List<VideoInformationDataModel> videoinfo = db.getAllWatchLater();
                    watchLater.displayVideos(MainActivity.this, videoinfo);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        addIconsToTab();
    }
    /// Error for the Ad runtime //////
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Online: request a banner and wait 30000 ms before the next one. Offline: hide the
            // banner and check again after 1000 ms. For example, the first check comes after 3000
            // ms; if it is online, the next comes after 30000 ms; once the network drops, checks
            // repeat every 1000 ms until it returns.
            if(isNetworkConnected()) {
                adview.loadAd(new AdRequest.Builder().build());
                timerValue=30000;
            }
            else {
                adview.setVisibility(View.GONE);
                timerValue=1000;
                setListener=false;
            }
                // Stops the previous timer thread and starts a new one that reads the updated
                // timerValue, which keeps the loop going.
                thread.interrupt();
                thread=new Thread(timer, MainActivity.this.toString());
                thread.start();

        }
    };

    ////// End for the banner ad timer//////////////////////////////
    @Override
    public void onBackPressed() {
        // If the interstitial has loaded, back shows it instead of the default back behaviour;
        // otherwise back behaves normally.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();

        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager mgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo =  mgr.getActiveNetworkInfo();
        // A null active network means no connection, so the method returns false before it calls
        // isConnected.
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

/**
 * Sets tab icons by position: 0 home, 1 favourite, 2 watch later. A fourth or later tab would keep
 * drawableId at -1.
 */
private void addIconsToTab()
{
    for (int i=0;i<tabLayout.getTabCount();i++)
    {
        int drawableId=-1;
        switch (i)
        {
            case 0:
                drawableId=R.drawable.home;
                break;
            case 1:
                drawableId=R.drawable.favourite;
                break;
            case 2:
                drawableId=R.drawable.watchlater;
                break;
        }
        tabLayout.getTabAt(i).setIcon(drawableId);
    }
}

}
