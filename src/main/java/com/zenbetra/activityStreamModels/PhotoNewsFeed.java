/*
 * Holds one picture post as plain strings, each starting as "" rather than null. SelfieNewsFeed
 * and VideoNewsFeed reuse these fields, and VideoNewsFeed adds its video on top.
 */
package com.zenbetra.activityStreamModels;

/**
 * A photo feed post.
 */
public class PhotoNewsFeed extends NewsFeedBase {

    private String _id = "";
    private String createdAt = "";
    /**
     * These are stored exactly as given, and nothing here checks their format.
     */
    private String image = "";
    private String thumb = "";

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
