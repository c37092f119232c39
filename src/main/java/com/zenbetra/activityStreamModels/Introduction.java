package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * An introduction feed post.
 * Serializable, as it travels inside a Post.
 */
public class Introduction implements Serializable {

    private String id = "";
    private String info = "";
    private String commentCount = "";
    private String likes = "";
    private String createdAt = "";
    private String user_id = "";
    private String feedType = "";
    private String intro_type = "";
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

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getIntro_type() {
        return intro_type;
    }

    public void setIntro_type(String intro_type) {
        this.intro_type = intro_type;
    }

    public String getIsLikedBy() {
        return isLikedBy;
    }

    public void setIsLikedBy(String isLikedBy) {
        this.isLikedBy = isLikedBy;
    }
}
