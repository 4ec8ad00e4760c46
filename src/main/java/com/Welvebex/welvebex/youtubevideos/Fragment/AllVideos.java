package com.Welvebex.welvebex.youtubevideos.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.Welvebex.welvebex.youtubevideos.Activities.MainActivity;
import com.Welvebex.welvebex.youtubevideos.Adapters.AllVideoAdapter;
import com.Welvebex.welvebex.youtubevideos.Common.ClassUrl;
import com.Welvebex.welvebex.youtubevideos.Common.VideoInformationDataModel;
import com.Welvebex.welvebex.youtubevideos.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every video of the playlist, read page by page from the YouTube Data API v3 rooted at
 * ClassUrl.url, off the main thread. Each page's rows are shown as soon as their durations are in.
 */
public class AllVideos extends Fragment {
    RecyclerView recyclerView;
    ArrayList<VideoInformationDataModel> videos = new ArrayList<>();
    AllVideoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AllVideoAdapter(getActivity(), videos);
        // A run or test may have pointed the app at another server before it started.
        if (ClassUrl.url.isEmpty()) {
            ClassUrl.url = getString(R.string.youtube_api_url);
        }
        if (((MainActivity) getActivity()).isNetworkConnected()) {
            loadPlaylist(getActivity(), getString(R.string.playlist_id), getString(R.string.youtube_api_key));
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_videos, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private void loadPlaylist(final Activity activity, final String playlistId, final String key) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pageToken = null;
                try {
                    do {
                        JSONObject page = get("playlistItems?part=snippet&maxResults=10&playlistId=" + playlistId
                                + "&key=" + key + (pageToken == null ? "" : "&pageToken=" + pageToken));
                        pageToken = page.optString("nextPageToken", null);
                        JSONArray items = page.getJSONArray("items");
                        final ArrayList<VideoInformationDataModel> rows = new ArrayList<>();
                        StringBuilder ids = new StringBuilder();
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
                            VideoInformationDataModel video = new VideoInformationDataModel(snippet.getString("title"),
                                    snippet.getString("description"), snippet.getJSONObject("resourceId").getString("videoId"),
                                    snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                            video.setfld_next(pageToken);
                            video.setfld_pretoken(page.optString("prevPageToken", null));
                            rows.add(video);
                            ids.append(i == 0 ? "" : ",").append(video.getVideoid());
                        }
                        JSONArray details = get("videos?part=contentDetails&id=" + ids + "&key=" + key).getJSONArray("items");
                        for (int i = 0; i < details.length(); i++) {
                            for (VideoInformationDataModel video : rows) {
                                if (video.getVideoid().equals(details.getJSONObject(i).getString("id"))) {
                                    video.setVideoduration(duration(details.getJSONObject(i).getJSONObject("contentDetails").getString("duration")));
                                }
                            }
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videos.addAll(rows);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } while (pageToken != null);
                } catch (IOException | JSONException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "Could not load the videos", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    private static JSONObject get(String request) throws IOException, JSONException {
        Scanner scanner = new Scanner(new URL(ClassUrl.url + request).openStream(), "UTF-8").useDelimiter("\\A");
        try {
            return new JSONObject(scanner.hasNext() ? scanner.next() : "");
        } finally {
            scanner.close();
        }
    }

    /** An ISO-8601 duration such as PT1H2M5S shown as m:ss, or h:mm:ss past an hour. */
    static String duration(String iso) {
        long seconds = 0;
        Matcher part = Pattern.compile("(\\d+)([DHMS])").matcher(iso);
        while (part.find()) {
            seconds += Long.parseLong(part.group(1)) * new long[]{1, 60, 3600, 86400}["SMHD".indexOf(part.group(2))];
        }
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
