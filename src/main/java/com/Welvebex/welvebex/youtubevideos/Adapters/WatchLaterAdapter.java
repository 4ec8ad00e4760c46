/*
 * Shows the saved watch-later videos in a RecyclerView and lets the user open or remove each one.
 * onCreateViewHolder inflates a row, and its MyViewHolder looks up its views while its fields are
 * initialised. onBindViewHolder fills in the duration, title and thumbnail, and makes the image
 * area launch the YouTube activity with the video's details as extras. The options icon opens a
 * popup whose delete item removes the entry from DatabaseHandler's watch-later table and from the
 * shared list, then tells the adapter which rows moved.
 */
package com.Welvebex.welvebex.youtubevideos.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.Welvebex.welvebex.youtubevideos.Activities.YouTube;
import com.Welvebex.welvebex.youtubevideos.Common.VideoInformationDataModel;
import com.Welvebex.welvebex.youtubevideos.DBHelper.DatabaseHandler;
import com.Welvebex.welvebex.youtubevideos.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class WatchLaterAdapter extends RecyclerView.Adapter<WatchLaterAdapter.MyViewHolder> {

    /**
     * Backing list supplied by the caller and kept by reference, so deletions made here shrink the
     * caller's list too.
     */
    private List<VideoInformationDataModel> videoInformationDataModels;
    /**
     * Its only entry is the options icon's id; MyViewHolder.onClick compares the clicked view's id
     * with it before showing the popup.
     */
    private int[] menuIconIds={R.id.deleteoption};
    Context context;
    /**
     * Set by the delete handler to the id of the row being removed; one value is shared by all
     * holders of this adapter.
     */
    String videoId;



    public WatchLaterAdapter(Context context, List<VideoInformationDataModel> mVideoInformationDataModel){
        this.videoInformationDataModels = mVideoInformationDataModel;
        this.context=context;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without being added to it, since the RecyclerView adds it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favouritesingleitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.Duration.setText(videoInformationDataModels.get(position).getVideoduration());
        holder.Videoname.setText(videoInformationDataModels.get(position).getVideoinfo());
        // The thumbnail is loaded from the model's image URL into networkImage through the shared
        // Universal Image Loader instance, set up with the default configuration built from the
        // adapter's context.
        holder.img_uni_imageLoader = ImageLoader.getInstance();
        holder.img_uni_imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        holder.img_uni_imageLoader.displayImage(videoInformationDataModels.get(position).getVideoimg(), holder.networkImage);
        // Clicking the thumbnail area starts YouTube with four string extras (Videtittle,
        // videodes, duration and videoid), read from the item at the position captured when the
        // row was bound.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, YouTube.class);
                Bundle extras=new Bundle();
                String Videtittle=videoInformationDataModels.get(position).getVideoinfo();
                String videodes=videoInformationDataModels.get(position).getFld_description();
                String duration=videoInformationDataModels.get(position).getVideoduration();
                String videoid=videoInformationDataModels.get(position).getVideoid();
                extras.putString("Videtittle", Videtittle);
                extras.putString("videodes", videodes);
                extras.putString("duration", duration);
                extras.putString("videoid", videoid);
                i.putExtras(extras);
                context.startActivity(i);
            }
        });
    }



    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for a row at the same position.
        return position;
    }



    @Override
    public int getItemCount() {

        // Counts the backing list, so removals made by the delete handler show up here at once.
        return videoInformationDataModels.size();
    }
    /**
     * Holds one row. Its view fields can read itemView because super(view) runs before the field
     * initialisers, and each holder opens its own DatabaseHandler on the adapter's context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        DatabaseHandler db=new DatabaseHandler(context);
        View root = itemView.findViewById(R.id.videoImage);
        TextView Duration = (TextView) itemView.findViewById(R.id.duration);
        TextView Videoname = (TextView) itemView.findViewById(R.id.VideoName);
        ImageView networkImage = (ImageView) itemView.findViewById(R.id.imgNetwork);
        ImageView options=(ImageView) itemView.findViewById(R.id.deleteoption);
        protected ImageLoader img_uni_imageLoader;




        public MyViewHolder(View view) {
            super(view);

            // Only the options icon is wired to this holder; the thumbnail click is set in
            // onBindViewHolder.
            options.setOnClickListener(this);

        }

        @Override
        public void onClick(View view)
        {
            if(menuIconIds[0] ==view.getId()) {
                // Anchoring the popup to the options icon places the delete menu next to that row.
                PopupMenu popup = new PopupMenu(context, options);
                popup.getMenuInflater().inflate(R.menu.deleteoption, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.delete:
                                // Reads the holder's current position at click time rather than
                                // the bound one, so the right row goes even after earlier
                                // deletions have shifted the list.
                                int pos = MyViewHolder.this.getAdapterPosition();
                                videoId= videoInformationDataModels.get(pos).getVideoid();
                                db.deleteWatchLater(videoId);
                                videoInformationDataModels.remove(pos);
                                // After the removal, rows from pos onward are rebound so their
                                // click listeners capture their new positions. For example,
                                // deleting index 1 of 5 leaves 4 items and rebinds from index 1
                                // with a count of 4.
                                notifyItemRemoved(pos);
                                notifyItemRangeChanged(pos, getItemCount());
                                // Returning true marks the click as handled; any other item id
                                // falls through to false.
                                return true;
                            default:
                        }
                        return false;
                    }
                });
                popup.show();
            }

        }

    }
}
