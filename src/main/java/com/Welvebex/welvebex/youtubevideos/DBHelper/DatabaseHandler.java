/*
 * Keeps the user's favourite and watch-later videos in a local SQLite database made of two tables
 * with the same columns. SQLiteOpenHelper calls onCreate on first open and onUpgrade when
 * DATABASE_VERSION rises. The add, get, delete and is-present methods each work on one table. Rows
 * go in as four strings, come back as a List of VideoInformationDataModel, and lookups and
 * deletions match on the video id.
 */
package com.Welvebex.welvebex.youtubevideos.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Welvebex.welvebex.youtubevideos.Common.VideoInformationDataModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade drop and recreate both tables, which discards every saved
     * entry.
     */
    private static final int DATABASE_VERSION=1;

    private static final String DATABASE_NAME="IslamicNaats";

    private static final String TABLE_Favourite="tbl_Favourite";
    private static final String TABLE_WatchLater="tbl_WatchLater";



    private static final String IMAGE_LINK="img_link";
    private static final String VIDEO_NAME="video_name";
    private static final String DESCRIPTION="description";
    private static final String VIDEO_ID ="video_id";



    public DatabaseHandler(Context context)
    {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the indexes the get methods read from SELECT *: 0 is the id,
        // 1 the name, 2 the image link and 3 the description. Neither table has a key or unique
        // constraint, so the same id can be stored more than once.
        String CREATE_FAVOURITE_TABLE="CREATE TABLE "+TABLE_Favourite+"("
                +VIDEO_ID+ " TEXT,"+VIDEO_NAME+ " TEXT,"+IMAGE_LINK+ " TEXT,"+DESCRIPTION+ " TEXT)";
        String CREATE_WATCHLATER_TABLE="CREATE TABLE "+TABLE_WatchLater+"("
                +VIDEO_ID+ " TEXT,"+VIDEO_NAME+ " TEXT,"+IMAGE_LINK+ " TEXT,"+DESCRIPTION+ " TEXT)";

        db.execSQL(CREATE_FAVOURITE_TABLE);
        db.execSQL(CREATE_WATCHLATER_TABLE);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Favourite);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WatchLater);

        // Recreating after the drops leaves both tables empty but with the current columns.
        onCreate(db);
    }
    public  void addFavourite(String imageurl,String name,String desc,String videoid)
    {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues  values= new ContentValues();
        values.put(IMAGE_LINK,imageurl);
        values.put(VIDEO_NAME,name);
        values.put(DESCRIPTION,desc);
        values.put(VIDEO_ID,videoid);
        // Nothing checks for an existing row with this id, so calling this twice for one video
        // stores two rows.
        db.insert(TABLE_Favourite,null,values);
        db.close();

    }
    public  void addWatchLater(String imageurl,String name,String desc,String videoid)
    {
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues  values= new ContentValues();
        values.put(IMAGE_LINK,imageurl);
        values.put(VIDEO_NAME,name);
        values.put(DESCRIPTION,desc);
        values.put(VIDEO_ID,videoid);
        db.insert(TABLE_WatchLater,null,values);
        db.close();

    }
    /**
     * Reads every favourite in table order; an empty table gives an empty list, not null.
     */
    public List<VideoInformationDataModel> getAllFavourite() {
        List<VideoInformationDataModel> videoInformationDataModelList = new ArrayList<VideoInformationDataModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_Favourite ;


        SQLiteDatabase  db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery(selectQuery,null);
        // moveToFirst returns false on an empty result, which skips the do-while so no row is read
        // from an empty cursor.
        if(cursor.moveToFirst())
        {
            do{
                VideoInformationDataModel videoInformationDataModel=new VideoInformationDataModel();
                videoInformationDataModel.setfld_description(cursor.getString(3));
                videoInformationDataModel.setVideoinfo(cursor.getString(1));
                // Index 0 is video_id because SELECT * returns the columns in the order onCreate
                // declared them.
                videoInformationDataModel.setVideoid(cursor.getString(0));
                videoInformationDataModel.setVideoimg(cursor.getString(2));
                videoInformationDataModelList.add(videoInformationDataModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return videoInformationDataModelList;
    }
    public List<VideoInformationDataModel> getAllWatchLater() {
        List<VideoInformationDataModel> videoInformationDataModelList = new ArrayList<VideoInformationDataModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_WatchLater ;

        // Same column mapping as getAllFavourite but against the watch-later table; these are the
        // models the watch-later adapter shows.
        SQLiteDatabase  db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery(selectQuery,null);
        if(cursor.moveToFirst())
        {
            do{
                VideoInformationDataModel videoInformationDataModel=new VideoInformationDataModel();
                videoInformationDataModel.setfld_description(cursor.getString(3));
                videoInformationDataModel.setVideoinfo(cursor.getString(1));
                videoInformationDataModel.setVideoid(cursor.getString(0));
                videoInformationDataModel.setVideoimg(cursor.getString(2));
                videoInformationDataModelList.add(videoInformationDataModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return videoInformationDataModelList;
    }


    public int deleteFavourite(String videoId) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with this id, duplicates included, and returns how many rows were
        // deleted, which is 0 if none matched.
        int deleted= db.delete(TABLE_Favourite, VIDEO_ID + " = ?",
                new String[]{String.valueOf(videoId)});
        db.close();
        return deleted;
    }
    public void deleteWatchLater(String videoId) {

        SQLiteDatabase  db = this.getWritableDatabase();
         // Unlike deleteFavourite this reports no count; WatchLaterAdapter calls it before
         // dropping the row from its own list.
         db.delete(TABLE_WatchLater, VIDEO_ID + " = ?",
                new String[] { String.valueOf(videoId) });
        db.close();
    }
    /**
     * Returns true when at least one favourite row has this id; the columns are selected, but only
     * the row count decides the result.
     */
    public boolean isFavourite(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_Favourite, new String[] { VIDEO_NAME, DESCRIPTION,
                        VIDEO_ID, IMAGE_LINK }, VIDEO_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        if(cursor.getCount()>0)
        {
            cursor.close();
            return true;
        }
        else
        {
            cursor.close();
            return false ;
        }

    }
    /**
     * Same check as isFavourite against the watch-later table, true when at least one row carries
     * the id.
     */
    public boolean isWatchLater(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_WatchLater, new String[] { VIDEO_NAME, DESCRIPTION,
                        VIDEO_ID, IMAGE_LINK }, VIDEO_ID + "=?",
                new String[] { String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        if(cursor.getCount()>0)
        {
            cursor.close();
            return true;
        }
        else
        {
            cursor.close();
            return false ;
        }

    }
}
