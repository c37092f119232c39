package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A video feed post; video holds the player's video id.
 * Serializable, as it travels inside a Post.
 */
public class VideoNewsFeed implements Serializable {

    private String _id = "";
    private String info = "";
    private String commentCount = "";
    private String likes = "";
    private String createdAt = "";
    private String user_id = "";
    private String image = "";
    private String isLikedBy = "";
    private String video = "";

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsLikedBy() {
        return isLikedBy;
    }

    public void setIsLikedBy(String isLikedBy) {
        this.isLikedBy = isLikedBy;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
