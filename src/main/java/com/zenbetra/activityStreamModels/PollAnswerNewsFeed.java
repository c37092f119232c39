/*
 * Holds one poll option and its vote state as strings, with "" marking a field never set. count
 * and percent stay text, so any arithmetic on them needs parsing first.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * One option of a poll with its vote count, the user's vote and its percentage.
 * Serializable, as it travels inside a Post.
 */
public class PollAnswerNewsFeed implements Serializable {

    private String option = "";
    private String _id = "";
    private String isVoted = "";
    private String count = "";
    /**
     * percent is stored as given and is not derived from count here, so whoever sets both must
     * keep them consistent.
     */
    private String percent = "";

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getIsVoted() {
        return isVoted;
    }

    public void setIsVoted(String isVoted) {
        this.isVoted = isVoted;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
