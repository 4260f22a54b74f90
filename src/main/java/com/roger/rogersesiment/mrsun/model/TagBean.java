/*
 * Tag made of a name and a type string, made Parcelable so tags can move between Android
 * components. writeToParcel writes name and then type, and the Parcel constructor reads them back
 * in that order. Both sides must change together if a field is added.
 */
package com.roger.rogersesiment.mrsun.model;

import android.os.Parcel;
import android.os.Parcelable;

/** 标签; type "2" 为自定义标签 */
public class TagBean implements Parcelable {
    private String name;
    private String type;

    /**
     * The no-arg constructor leaves name and type null.
     */
    public TagBean() {
    }

    public TagBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    protected TagBean(Parcel in) {
        name = in.readString();
        type = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild tags from a Parcel.
     */
    public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel in) {
            return new TagBean(in);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(type);
    }
}
