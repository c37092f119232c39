/*
 * Holds one poll post: its question, answer mode and flags as strings, plus an ordered list of
 * options built up one at a time. Callers add options through setPollAnsInfo and read them back
 * through getPollAnsArray, and both work on the same list.
 */
package com.zenbetra.activityStreamModels;

import java.util.ArrayList;

/**
 * A poll feed post: question, response type ("RADIO" or "CHECKBOX"), its options and the user's
 * "Others" answer.
 */
public class Poll extends NewsFeedBase {

    private String _id = "";
    private String pollQuestion = "";
    private String responseType = "";
    private String isOtherOption = "";
    private String localCreatedAt = "";
    private String otherAnswer = "";
    /**
     * The list is made once and never replaced, so getPollAnsArray never returns null.
     */
    private ArrayList<PollAnswerNewsFeed> pollAnsArray = new ArrayList<>();

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getPollQuestion() {
        return pollQuestion;
    }

    public void setPollQuestion(String pollQuestion) {
        this.pollQuestion = pollQuestion;
    }

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public String getIsOtherOption() {
        return isOtherOption;
    }

    public void setIsOtherOption(String isOtherOption) {
        this.isOtherOption = isOtherOption;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    public String getOtherAnswer() {
        return otherAnswer;
    }

    public void setOtherAnswer(String otherAnswer) {
        this.otherAnswer = otherAnswer;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds or removes options changes this
     * poll.
     */
    public ArrayList<PollAnswerNewsFeed> getPollAnsArray() {
        return pollAnsArray;
    }

    /**
     * Adds one option to the end of getPollAnsArray().
     */
    public void setPollAnsInfo(PollAnswerNewsFeed pollAnswerNewsFeed) {
        // Appends rather than replaces, so option order is call order, and calling it twice with
        // the same option lists that option twice.
        pollAnsArray.add(pollAnswerNewsFeed);
    }
}
