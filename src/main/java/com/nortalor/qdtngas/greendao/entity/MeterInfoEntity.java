/*
 * One gas account's meter record, filled by Gson from getMecMeterInfo, getIotMeterInfo and
 * getUserInfo replies and readable through getters only. It is Parcelable so a record can be
 * passed in an Intent or Bundle: writeToParcel and the Parcel constructor move the six strings in
 * one fixed order, and CREATOR rebuilds it.
 */
package com.nortalor.qdtngas.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表具（燃气账户）信息
 */
public class MeterInfoEntity implements Parcelable {

    private String name;
    private String archivesCode;
    private String address;
    private String gasmeterType;
    private String cardNo;
    private String iotNo;

    public String getName() {
        return name;
    }

    public String getArchivesCode() {
        return archivesCode;
    }

    public String getAddress() {
        return address;
    }

    public String getGasmeterType() {
        return gasmeterType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getIotNo() {
        return iotNo;
    }

    protected MeterInfoEntity(Parcel in) {
        // Reads must follow writeToParcel's order one for one; a new field has to be added at the
        // same position in both places.
        name = in.readString();
        archivesCode = in.readString();
        address = in.readString();
        gasmeterType = in.readString();
        cardNo = in.readString();
        iotNo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(archivesCode);
        dest.writeString(address);
        dest.writeString(gasmeterType);
        dest.writeString(cardNo);
        dest.writeString(iotNo);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    public static final Creator<MeterInfoEntity> CREATOR = new Creator<MeterInfoEntity>() {
        @Override
        public MeterInfoEntity createFromParcel(Parcel in) {
            return new MeterInfoEntity(in);
        }

        @Override
        public MeterInfoEntity[] newArray(int size) {
            return new MeterInfoEntity[size];
        }
    };
}
