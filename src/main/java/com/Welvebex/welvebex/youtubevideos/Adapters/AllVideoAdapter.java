/*
 * Binds the full video list to small cards showing duration, title and a thumbnail loaded from a
 * URL. Tapping the thumbnail area opens the YouTube activity with the video's title, description,
 * duration and id as extras. The options icon opens a popup menu that saves the video to the
 * favourite or watch-later table through DatabaseHandler, first checking by video id so that a
 * video is not stored twice. The adapter reads straight from the list given to its constructor.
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
import android.widget.Toast;

import com.Welvebex.welvebex.youtubevideos.Activities.YouTube;
import com.Welvebex.welvebex.youtubevideos.Common.VideoInformationDataModel;
import com.Welvebex.welvebex.youtubevideos.DBHelper.DatabaseHandler;
import com.Welvebex.welvebex.youtubevideos.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class AllVideoAdapter extends  RecyclerView.Adapter<AllVideoAdapter.MyViewHolder> {

    VideoInformationDataModel videoInformationDataModel;
    /**
     * Scratch fields shared by all holders; the menu handler fills them from the clicked row just
     * before inserting into the database.
     */
    String videoTitle;
    String videoDescription;
    String videoId;
    String imageUrl;
    private ArrayList<VideoInformationDataModel> mVideoInformationDataModel = new ArrayList<>();

    Context context;
    /**
     * Holds the one view id onClick accepts, so only clicks on the options icon open the menu.
     */
    private int menuIconIds[] = { R.id.options };

    public AllVideoAdapter(Context context, ArrayList<VideoInformationDataModel> arrayList) {
        // Stores the caller's list itself rather than a copy, so rows and counts follow that list.
        mVideoInformationDataModel=arrayList;
        this.context=context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent , int viewType) {
        View itemView = LayoutInflater.from (parent.getContext ()).inflate ( R.layout.list_item_card_small, parent, false );
        return new MyViewHolder( itemView );
    }
    /**
     * Returning the position makes each row its own view type; onCreateViewHolder ignores the type
     * and inflates the same layout, but holders are only reused for the same type.
     */
    public int getItemViewType(int position) {
        return position;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {

        TextView Duration;
        TextView Videoname;
        ImageView networkImage;
        protected ImageLoader img_uni_imageLoader;
        /**
         * Each holder opens its own DatabaseHandler with the adapter's context, used by the menu
         * actions.
         */
        DatabaseHandler db=new DatabaseHandler(context);
        View root;
        int pos = getAdapterPosition();

        ImageView options;
        public MyViewHolder(View itemView) {
            super(itemView);

            Duration = (TextView) itemView.findViewById(R.id.duration);
            Videoname = (TextView)itemView.findViewById(R.id.VideoName);
            networkImage=(ImageView) itemView.findViewById(R.id.imgNetwork);
            // The click listener that opens the player is attached to this thumbnail view in
            // onBindViewHolder, not to the whole card.
            root = itemView.findViewById(R.id.videoImage);

            options=(ImageView)itemView.findViewById(R.id.options);
            options.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // menuIconIds[0] is R.id.options, so only the options icon opens the menu.
            if (menuIconIds [0] == view.getId())
            {
                PopupMenu popup = new PopupMenu(context, options);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.options, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId())
                        {
                            case R.id.favourite:
                                // Reads the position when the menu item is clicked, not when the
                                // row was bound, so it points at the row now shown.
                                int pos=getAdapterPosition();
                                videoId=mVideoInformationDataModel.get(pos).getVideoid();
                                // The duplicate check is by video id: a video already in Favourite
                                // only shows a toast, and no second row is added.
                                boolean checkid=db.isFavourite(videoId);
                                if(!checkid)
                                {
                                    videoTitle=mVideoInformationDataModel.get(pos).getVideoinfo();
                                    videoDescription=mVideoInformationDataModel.get(pos).getFld_description();
                                    imageUrl=mVideoInformationDataModel.get(pos).getVideoimg();
                                    // Arguments go in the order image URL, title, description,
                                    // video id.
                                    db.addFavourite(imageUrl,videoTitle,videoDescription,videoId);
                                    Toast.makeText(context, "Video Added In Favourite", Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    Toast.makeText(context, "Already Added in Favourite", Toast.LENGTH_SHORT).show();
                                }
                                // Returning true tells the popup the click was handled.
                                return true;
                            case R.id.watchlater:
                               int pos1 = getAdapterPosition();
                                videoId=mVideoInformationDataModel.get(pos1).getVideoid();
                                // The same duplicate check as for favourites, here against the
                                // watch-later table.
                                boolean checkwatchlater=db.isWatchLater(videoId);
                                if(!checkwatchlater)
                                {
                                    videoTitle=mVideoInformationDataModel.get(pos1).getVideoinfo();
                                    videoDescription=mVideoInformationDataModel.get(pos1).getFld_description();
                                    imageUrl=mVideoInformationDataModel.get(pos1).getVideoimg();
                                    db.addWatchLater(imageUrl,videoTitle,videoDescription,videoId);
                                    Toast.makeText(context, "Video Added In WatchLater", Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    Toast.makeText(context, "Already Added WatchLater", Toast.LENGTH_SHORT).show();
                                }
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

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ////////////Set the duration of all back ground videos///////////
        holder.Duration.setText(mVideoInformationDataModel.get(position).getVideoduration());
        ////////////Set the name of all background videos///////////
        holder.Videoname.setText(mVideoInformationDataModel.get(position).getVideoinfo());
        ///////////////Images////////////
        holder.img_uni_imageLoader=ImageLoader.getInstance();
        // ImageLoader is a shared singleton that must be configured before displayImage, so every
        // bind supplies the default configuration first.
        holder.img_uni_imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Loads the thumbnail from the row's image URL into networkImage.
        holder.img_uni_imageLoader.displayImage(mVideoInformationDataModel.get(position).getVideoimg(), holder.networkImage);

        ///////////Click on the items///////////////
        holder.root.setOnClickListener(new View.OnClickListener() {
            // The listener uses the final position captured at bind time to pick the row whose
            // details go into the intent.
            @Override
            public void onClick(View view) {
                //////////////// Intent Forward//////////////
                ////////////////Intent and Bundle initialize////////////////
                Intent intent = new Intent(context,YouTube.class);
                Bundle extras = new Bundle();
                ////////////////Getting the title in a String/////////////
                String Videtittle=mVideoInformationDataModel.get(position).getVideoinfo();
                ////////////////Getting Description of all back ground Videos in a String/////////////
                String videodes=mVideoInformationDataModel.get(position).getFld_description();
                ////////////////Video Duration///////////
                String videoduration=mVideoInformationDataModel.get(position).getVideoduration();
                ////////////////Video Id //////////////
                String videoid=mVideoInformationDataModel.get(position).getVideoid();
                ////////////////setting values in Bundle//////////////
                extras.putString("Videtittle", Videtittle);
                extras.putString("videodes", videodes);
                extras.putString("duration", videoduration);
                extras.putString("videoid", videoid);
                ////////////////////attach bundle to this intent//////////////
                intent.putExtras(extras);
                ////////////////////Launch Intent for background Video screen//////////////
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the backing list, so an empty list shows no rows.
        return mVideoInformationDataModel.size();
    }

}
