/*
 * Adds its own id and creation time to the shared post fields; getId is what the delete sheet
 * sends when a post is flagged DF.
 */
package com.zenbetra.activityStreamModels;

/**
 * A discussion (text) feed post.
 */
public class DFNewsFeed extends NewsFeedBase {

    private String id = "";
    private String createdTime = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
