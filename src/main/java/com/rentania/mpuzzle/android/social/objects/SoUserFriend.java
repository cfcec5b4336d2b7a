/*
 * Friend record filled by Gson and passed between Android components as a Parcelable. The parcel
 * carries userId, network, name, the active flag and photoUrl in a fixed order that writeToParcel
 * and the private Parcel constructor must keep in step; userInfo, firstName and lastName are not
 * written, so they come back null.
 */
package com.rentania.mpuzzle.android.social.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class SoUserFriend implements Parcelable {
    @com.google.gson.annotations.SerializedName("user_id")
    public String userId;
    @com.google.gson.annotations.SerializedName("network")
    String network = "facebook";
    @com.google.gson.annotations.SerializedName("name")
    String name;
    @com.google.gson.annotations.SerializedName("user_info")
    SoUserInfo userInfo;
    private String firstName;
    private String lastName;
    private boolean active;
    private String photoUrl;

    public SoUserFriend() {
    }

    private SoUserFriend(Parcel source) {
        userId = source.readString();
        network = source.readString();
        name = source.readString();
        active = source.readByte() != 0;
        photoUrl = source.readString();
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getShortName() {
        StringBuilder builder = new StringBuilder();
        if (firstName != null) {
            builder.append(firstName);
        }
        // Last name is shortened to its initial
        if (lastName != null && lastName.length() > 0) {
            // Overwrites lastName with its initial, so "Ann" and "Smith" give "AnnS." with no
            // space, and later calls see "S." and return the same.
            lastName = lastName.substring(0, 1) + ".";
            builder.append(lastName);
        }
        return builder.toString();
    }

    public String getDisplayName() {
        // Falls back to the user info name only when name is null; with both absent it returns
        // null.
        return name == null && userInfo != null ? userInfo.getName() : name;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SoUserFriend) {
            SoUserFriend friend = (SoUserFriend) o;
            // Identity is userId alone; when either id is null the result is false, even when
            // comparing an instance to itself.
            if (userId != null && friend.userId != null) {
                return userId.equals(friend.userId);
            }
        }
        return false;
    }

    public String getId() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(network);
        dest.writeString(name);
        dest.writeByte((byte) (active ? 1 : 0));
        // A null photoUrl is written as an empty string, so after a round trip it reads back as ""
        // rather than null.
        if (photoUrl != null) {
            dest.writeString(photoUrl);
        } else {
            dest.writeString("");
        }

    }

    public static final Creator<SoUserFriend> CREATOR = new Creator<SoUserFriend>() {
        public SoUserFriend createFromParcel(Parcel in) {
            return new SoUserFriend(in);
        }

        public SoUserFriend[] newArray(int size) {
            return new SoUserFriend[size];
        }
    };
}
