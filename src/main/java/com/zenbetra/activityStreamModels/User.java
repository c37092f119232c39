/*
 * Holds a feed author's profile as strings, each starting as "" so that an unset field reads as
 * empty text rather than null. name is stored on its own and is not built from firstname and
 * lastname, so a caller that sets only those two gets "" from getName. Because it is Serializable,
 * it goes along when the Post holding it is serialized.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * The author of a feed post, as the feed answer describes them.
 * Serializable, as it travels inside a Post.
 */
public class User implements Serializable {

    /**
     * Two separate identifiers are kept, user_id and user_mongo_id. Nothing here relates them, so
     * each must be set on its own.
     */
    private String user_id = "";
    private String user_mongo_id = "";
    private String firstname = "";
    private String lastname = "";
    private String name = "";
    private String profilePicUrl = "";
    private String designation = "";
    private String organization = "";
    /**
     * These are stored as given, and nothing here checks that they are valid addresses.
     */
    private String linkedin_public_url = "";
    private String twitter_public_url = "";
    private String fb_id = "";
    private String aboutme = "";

    public String getUser_id() {
        return user_id;
    }

    /**
     * A setter given null stores null, so the "" default holds only for fields never set.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_mongo_id() {
        return user_mongo_id;
    }

    public void setUser_mongo_id(String user_mongo_id) {
        this.user_mongo_id = user_mongo_id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getLinkedin_public_url() {
        return linkedin_public_url;
    }

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }
}
