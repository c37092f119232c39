/*
 * Holds a link post's id, creation time, link URL and the linked page's title, description and
 * image address. Each is a plain string defaulting to "". The delete sheet sends getId when a post
 * is flagged as a link.
 */
package com.zenbetra.activityStreamModels;

/**
 * A link feed post with the linked page's title, description and image.
 */
public class MetaData extends NewsFeedBase {

    private String id = "";
    private String createAt = "";
    private String url = "";
    private String title = "";
    private String description = "";
    /**
     * The image address is stored as given; nothing here checks that it is a valid URL.
     */
    private String imageURL = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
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
}
