/*
 * Carries one gallery group across a Parcel: a name and a comma-separated picture list such as
 * "a.jpg,b.jpg". writeToParcel and the Parcel constructor must handle the fields in the same
 * order, groupName then galleryPicture, or the two values swap on the way back.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gallery group: its name and its picture names, comma-separated.
 */
public class GalleryImageListBean implements Parcelable {

    private String groupName;
    private String galleryPicture;

    public GalleryImageListBean(String groupName, String galleryPicture) {
        this.groupName = groupName;
        this.galleryPicture = galleryPicture;
    }

    protected GalleryImageListBean(Parcel in) {
        groupName = in.readString();
        galleryPicture = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild the bean, and newArray only makes
     * an empty array of the requested size.
     */
    public static final Creator<GalleryImageListBean> CREATOR = new Creator<GalleryImageListBean>() {
        @Override
        public GalleryImageListBean createFromParcel(Parcel in) {
            return new GalleryImageListBean(in);
        }

        @Override
        public GalleryImageListBean[] newArray(int size) {
            return new GalleryImageListBean[size];
        }
    };

    public String getGroupName() {
        return groupName;
    }

    public String getGalleryPicture() {
        return galleryPicture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeString(galleryPicture);
    }
}
