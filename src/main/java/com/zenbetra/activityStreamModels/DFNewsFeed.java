package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A discussion (text) feed post.
 * Serializable, as it travels inside a Post.
 */
public class DFNewsFeed implements Serializable {

    private String id = "";
    private String info = "";
    private String commentCount = "";
    private String likes = "";
    private String createdTime = "";
    private String user_id = "";
    private String isLikedBy = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIsLikedBy() {
        return isLikedBy;
    }

    public void setIsLikedBy(String isLikedBy) {
        this.isLikedBy = isLikedBy;
    }
}
