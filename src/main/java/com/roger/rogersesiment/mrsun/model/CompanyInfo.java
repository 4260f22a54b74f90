/*
 * Describes a unit or person node of a tree, carrying id, name, parent id pId, a txType and the
 * mutable open flag. It implements Parcelable so it can be passed between Android components.
 * writeToParcel writes the five fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Adding or reordering a field therefore
 * means changing both places together.
 */
package com.roger.rogersesiment.mrsun.model;

import android.os.Parcel;
import android.os.Parcelable;

/** 单位/人员节点(system/getCustTree rootList); open 为选中状态 */
public class CompanyInfo implements Parcelable {
    private String id;
    private String name;
    private String pId;
    private int txType;
    private boolean open;

    public CompanyInfo() {
    }

    protected CompanyInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        pId = in.readString();
        txType = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        open = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances only through a public static field named CREATOR, so it must keep
     * this name.
     */
    public static final Creator<CompanyInfo> CREATOR = new Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel in) {
            return new CompanyInfo(in);
        }

        @Override
        public CompanyInfo[] newArray(int size) {
            return new CompanyInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getpId() {
        return pId;
    }

    public int getTxType() {
        return txType;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * open is the only field with a setter, so a node's selection can be toggled after it is
     * built.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // 顺序与 Parcel 构造方法一致
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(pId);
        parcel.writeInt(txType);
        parcel.writeByte((byte) (open ? 1 : 0));
    }
}
