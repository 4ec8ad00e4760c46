package com.Welvebex.welvebex.youtubevideos.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Welvebex.welvebex.youtubevideos.Adapters.WatchLaterAdapter;
import com.Welvebex.welvebex.youtubevideos.Common.VideoInformationDataModel;
import com.Welvebex.welvebex.youtubevideos.R;

import java.util.List;

/**
 * The saved watch-later videos' page; MainActivity hands it the list from the database when its tab is selected.
 */
public class WatchLater extends Fragment {
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_videos, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return recyclerView;
    }

    public void displayVideos(Context context, List<VideoInformationDataModel> videos) {
        recyclerView.setAdapter(new WatchLaterAdapter(context, videos));
    }
}
