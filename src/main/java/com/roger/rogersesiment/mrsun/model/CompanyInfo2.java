/*
 * Holds a record with a name string, an id, a status, a parent id, a checked flag and an integer
 * category, and makes it Parcelable so Android can pass it between components. writeToParcel and
 * the Parcel constructor work as a pair: the first writes six values in a fixed order and the
 * second reads them back in that same order. CREATOR plugs the constructor into the Parcelable
 * machinery.
 */
package com.roger.rogersesiment.mrsun.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyInfo2 implements Parcelable {

    public String getCurname() {
        return curname;
    }

    public void setCurname(String curname) {
        this.curname = curname;
    }

    private String curname;
    private long id;
    private int txCategory;

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    private long status;
    private long parentId;

    private boolean isCheck;

    public CompanyInfo2() {
    }

    /**
     * Rebuilds an instance one field at a time. Each read takes the next value in the parcel, so a
     * read out of write order shifts values into the wrong fields or types.
     */
    protected CompanyInfo2(Parcel in) {
        curname = in.readString();
        id = in.readLong();
        status = in.readLong();
        parentId = in.readLong();
        // The flag arrives as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isCheck = in.readByte() != 0;
        txCategory = in.readInt();
    }

    /**
     * The name CREATOR is required by the Parcelable contract; Parcel uses it to build single
     * instances and typed arrays.
     */
    public static final Creator<CompanyInfo2> CREATOR = new Creator<CompanyInfo2>() {
        @Override
        public CompanyInfo2 createFromParcel(Parcel in) {
            return new CompanyInfo2(in);
        }

        @Override
        public CompanyInfo2[] newArray(int size) {
            return new CompanyInfo2[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public int getTxCategory() {
        return txCategory;
    }

    public void setTxCategory(int txCategory) {
        this.txCategory = txCategory;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing special, such as a file descriptor, is written into the
        // parcel.
        return 0;
    }

    // Field order must match the Parcel constructor.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(curname);
        parcel.writeLong(id);
        parcel.writeLong(status);
        parcel.writeLong(parentId);
        parcel.writeByte((byte) (isCheck ? 1 : 0));
        parcel.writeInt(txCategory);
    }
}
