/*
 * Binds the saved favourites to cards showing duration, title and thumbnail; tapping the thumbnail
 * opens the YouTube activity with the same extras the all-videos list sends. The delete icon opens
 * a popup whose Delete item removes the video's row from the favourite table and from the list
 * held here, then tells the RecyclerView to animate the removal. The list given to the constructor
 * is used directly.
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

public class FavouriteAdapter  extends RecyclerView.Adapter<FavouriteAdapter.MyViewHolder>{
    private List<VideoInformationDataModel> videoInformationDataModels;
    Context context;
    private FavouriteAdapter favouriteAdapter;
    /**
     * Holds the one view id onClick accepts, so only the delete icon opens the menu.
     */
    private int menuIconIds[] = { R.id.deleteoption };
    String videoId;


    public FavouriteAdapter(Context context, List<VideoInformationDataModel> videoinformation) {
        // Keeps the caller's list itself, so a delete here also removes the entry from that list.
        this.videoInformationDataModels =videoinformation;
        this.context=context;
    }

    @Override
    public FavouriteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favouritesingleitem, parent, false);

        return new FavouriteAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FavouriteAdapter.MyViewHolder holder, final int position) {

        // Fills the card's duration and title from the row at this position.
        holder.Duration.setText(videoInformationDataModels.get(position).getVideoduration());
        holder.Videoname.setText(videoInformationDataModels.get(position).getVideoinfo());
        holder.img_uni_imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader singleton must be configured before displayImage, so each bind
        // supplies the default configuration.
        holder.img_uni_imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        holder.img_uni_imageLoader.displayImage(videoInformationDataModels.get(position).getVideoimg(), holder.networkImage);

        // The captured position goes stale when an earlier row is deleted; the
        // notifyItemRangeChanged call in the delete handler rebinds later rows, which refreshes
        // it.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //////////////// Intent Forward//////////////
                ////////////////Intent and Bundle initialize////////////////
                Intent intent = new Intent(context,YouTube.class);
                Bundle extras = new Bundle();
                ////////////////Getting the title in a String/////////////
                String Videtittle=videoInformationDataModels.get(position).getVideoinfo();
                ////////////////Getting Description of all back ground Videos in a String/////////////
                String videodes=videoInformationDataModels.get(position).getFld_description();
                ////////////////Video Duration///////////
                String duration=videoInformationDataModels.get(position).getVideoduration();
                ////////////////Video Id //////////////
                String videoid=videoInformationDataModels.get(position).getVideoid();
                ////////////////setting values in Bundle//////////////
                extras.putString("Videtittle", Videtittle);
                extras.putString("videodes", videodes);
                extras.putString("duration", duration);
                extras.putString("videoid", videoid);
                ////////////////attach bundle to this intent//////////////
                intent.putExtras(extras);
                ////////////////Launch Intent for background Video screen//////////////
                context.startActivity(intent);
            }
        });
    }
    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {

        // Shrinks as rows are deleted, since it reads the same list that delete removes from.
        return videoInformationDataModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        public TextView title;
        protected ImageLoader img_uni_imageLoader;
        /**
         * Each holder opens its own DatabaseHandler, used by the delete action.
         */
        DatabaseHandler db=new DatabaseHandler(context);
        View root;
        ImageView networkImage;
        TextView Duration;
        TextView Videoname;
        ImageView options;



        public MyViewHolder(View itemView) {
            super(itemView);

            Duration = (TextView) itemView.findViewById(R.id.duration);
            Videoname = (TextView)itemView.findViewById(R.id.VideoName);
            networkImage=(ImageView) itemView.findViewById(R.id.imgNetwork);
            // The player-opening listener is set on this thumbnail view in onBindViewHolder.
            root = itemView.findViewById(R.id.videoImage);
            // menuIconIds[0] is R.id.deleteoption, matching this view, so its click opens the delete
            // menu.
            options=(ImageView)itemView.findViewById(R.id.deleteoption);
            options.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (menuIconIds [0] == view.getId())
            {
                PopupMenu popup = new PopupMenu(context, options);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.deleteoption, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId())
                        {

                            case R.id.delete:
                                // Takes the row's current position at click time, after any
                                // earlier deletes have shifted rows.
                                int pos = getAdapterPosition();
                                videoId=videoInformationDataModels.get(pos).getVideoid();
                                // Deletes from the database by video id first, then drops the row
                                // from the list and notifies the RecyclerView. The notify calls
                                // must come after the list change, since RecyclerView reads the
                                // new count.
                                db.deleteFavourite(videoId);
                                videoInformationDataModels.remove(pos);
                                notifyItemRemoved(pos);
                                // Rebinds every row from pos onward so their click listeners get
                                // the new positions. For example, deleting row 1 of 3 leaves 2
                                // rows; the old row 2 becomes row 1 and is rebound with position
                                // 1.
                                notifyItemRangeChanged(pos,  FavouriteAdapter.this.getItemCount());
                                return true;
                            // Any other menu item is not handled here.
                            default:
                                return false;
                        }
                    }
                });
                //displaying the popup
                popup.show();
            }
        }
    }
}
