/*
 * Abstract base for the post kinds, so only its subclasses are instantiated. It keeps the text,
 * comment count, like count, author id and isLikedBy as Strings defaulting to "", so the counts
 * arrive unparsed and callers must convert them. It declares no serialVersionUID, so Java computes
 * one from the class shape.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * The fields that every kind of feed post has: text, counts, author and the asking user's like.
 * Serializable, as the posts travel inside a Post.
 */
public abstract class NewsFeedBase implements Serializable {

    private String info = "";
    /**
     * The comment and like counts are strings, so code that needs a number has to parse them and
     * handle values that aren't numbers.
     */
    private String commentCount = "";
    private String likes = "";
    private String user_id = "";
    private String isLikedBy = "";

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
