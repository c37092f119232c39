/*
 * A mutable bean for one comment. Every field starts as "" rather than null, so getters return
 * null only if a setter was given null. user_mongo_id, name and thumb have setters but no getters
 * here. The class keeps identity equality, which the comment adapter relies on when it removes a
 * Comment from its list.
 */
package com.zenbetra.activityStreamModels;

/**
 * One comment on a feed post, as the comment list and add answers describe it.
 */
public class Comment {

    private String _id = "";
    private String user_id = "";
    private String user_mongo_id = "";
    private String name = "";
    private String firstname = "";
    private String lastname = "";
    private String feedId = "";
    private String thumb = "";
    private String userImgUrl = "";
    private String comment = "";
    /**
     * time keeps the raw string from the server; the comment adapter reads it as seconds or
     * milliseconds and shows "" when it isn't a number.
     */
    private String time = "";

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_mongo_id(String user_mongo_id) {
        this.user_mongo_id = user_mongo_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
