package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * A link feed post with the linked page's title, description and image.
 * Serializable, as it travels inside a Post.
 */
public class MetaData implements Serializable {

    private String id = "";
    private String info = "";
    private String commentCount = "";
    private String likes = "";
    private String createAt = "";
    private String user_id = "";
    private String url = "";
    private String title = "";
    private String description = "";
    private String imageURL = "";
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

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getIsLikedBy() {
        return isLikedBy;
    }

    public void setIsLikedBy(String isLikedBy) {
        this.isLikedBy = isLikedBy;
    }
}
