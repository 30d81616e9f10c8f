/*
 * Mutable holder for several text values plus an optional image File, with no validation or
 * serialization annotations. Every field stays null until its setter runs.
 */
package news.compare.review.bengali_news_live.model.addnewsmodel;

import java.io.File;

public class AddNewsModel {
    /**
     * Accessor names differ from field names: getNewslink reads url, getNewstitel reads title,
     * getNewsdisc reads decription, getNewsmedianame reads news_media_value and getMediatype reads
     * news_media_type.
     */
    String url, decription, news_media_value, image, news_media_type, title;
    File imgfile;

    public String getNewslink() {
        return url;
    }
    public void setNewslink(String newslink) {
        this.url = newslink;
    }

    public String getNewstitel() {
        return title;
    }
    public void setNewstitel(String newstitel) {
        this.title = newstitel;
    }

    public String getNewsdisc() {
        return decription;
    }
    public void setNewsdisc(String newsdisc) {
        this.decription = newsdisc;
    }

    public String getNewsmedianame() {
        return news_media_value;
    }
    public void setNewsmedianame(String newsmedianame) {
        this.news_media_value = newsmedianame;
    }


    public String getNewsimage() {
        return image;
    }
    public void setNewsimage(String newsimage) {
        this.image = newsimage;
    }

    public String getMediatype() {
        return news_media_type;
    }
    public void setMediatype(String mediatype) {
        this.news_media_type = mediatype;
    }

    public File getImgfile() {
        return imgfile;
    }
    public void setImgfile(File img) {
        this.imgfile = img;
    }
}
