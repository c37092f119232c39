/*
 * Adds an id, creation time, feed type and intro_type, all plain strings defaulting to "", to the
 * shared post fields; the delete sheet sends getId for posts flagged as introductions.
 */
package com.zenbetra.activityStreamModels;

/**
 * An introduction feed post.
 */
public class Introduction extends NewsFeedBase {

    private String id = "";
    private String createdAt = "";
    private String feedType = "";
    /**
     * intro_type is kept as given; nothing in this class checks or limits its values.
     */
    private String intro_type = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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
}
