/*
 * Plain holder for one video's title, duration, id, thumbnail URL, description and paging tokens,
 * passed between DatabaseHandler and the watch-later adapter. Values come either from the
 * four-argument constructor or from the setters, with no checks, and any field may stay null.
 */
package com.Welvebex.welvebex.youtubevideos.Common;

public class VideoInformationDataModel {
    /**
     * Video title; the adapter shows it as the row name and passes it as the Videtittle extra.
     */
    String Videoinfo;
    String Videoduration;
    String videoid;
    String imageurl;
    /**
     * Paging tokens for a result list, set and read only through setfld_next/getFld_nexttoken and
     * setfld_pretoken/getFld_pretoken.
     */
    String nexttoken;
    String pretoken;
    String fld_description;




    public void setVideoinfo(String Videoinfo) {
        this.Videoinfo = Videoinfo;
    }
    public String getVideoinfo() {
        return Videoinfo;
    }
    public String getVideoduration() {
        return Videoduration;
    }
    public void setVideoduration(String Videoduration) {
        this.Videoduration = Videoduration;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
    public String getVideoimg()
    {
        return imageurl;
    }
    public void setVideoimg(String image)
    {
        this.imageurl=image;
    }
    public void setfld_next(String fld_nexttoken)
    {
        nexttoken=fld_nexttoken;
    }
    public String getFld_nexttoken()
    {
        return nexttoken;
    }
    public void setfld_pretoken(String fld_pretoken)
    {
        pretoken=fld_pretoken;
    }
    public String getFld_pretoken()
    {
        return pretoken;
    }
    public void setfld_description(String fld_description)
    {
        this.fld_description=fld_description;
    }
    public String getFld_description()
    {
        return fld_description;
    }
    /**
     * Leaves the duration and both tokens null. Note that the parameters put the id third and the
     * thumbnail URL last.
     */
    public VideoInformationDataModel(String videoname,String fld_description,String videoid,String imageurl){
        this.videoid=videoid;
        this.Videoinfo =videoname;
        this.fld_description=fld_description;
        this.imageurl=imageurl;

    }
    /**
     * Used by DatabaseHandler, which fills in the id, title, thumbnail and description through
     * setters and leaves the duration null.
     */
    public VideoInformationDataModel(){

    }


}
