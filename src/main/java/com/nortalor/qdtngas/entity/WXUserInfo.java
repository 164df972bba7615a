/*
 * Immutable holder for the third-party login profile, Parcelable so it can be put in an Intent or
 * Bundle; its eight strings match the profile fields APIHelper.bindMobile sends. writeToParcel and
 * the Parcel constructor move them in one fixed order, and CREATOR is how Android rebuilds the
 * object from a Parcel.
 */
package com.nortalor.qdtngas.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方（微信、支付宝）登录得到的用户资料
 */
public class WXUserInfo implements Parcelable {

    private String openid;
    private String nickname;
    private String sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public WXUserInfo(String openid, String nickname, String sex, String province, String city,
                      String country, String headimgurl, String unionid) {
        this.openid = openid;
        this.nickname = nickname;
        this.sex = sex;
        this.province = province;
        this.city = city;
        this.country = country;
        this.headimgurl = headimgurl;
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    protected WXUserInfo(Parcel in) {
        // Java evaluates these arguments left to right, so the reads follow the constructor's
        // parameter order; it must match writeToParcel exactly, or values shift, for example
        // nickname would land in openid.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openid);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(headimgurl);
        dest.writeString(unionid);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name when unparcelling; newArray serves arrays of
     * WXUserInfo.
     */
    public static final Creator<WXUserInfo> CREATOR = new Creator<WXUserInfo>() {
        @Override
        public WXUserInfo createFromParcel(Parcel in) {
            return new WXUserInfo(in);
        }

        @Override
        public WXUserInfo[] newArray(int size) {
            return new WXUserInfo[size];
        }
    };
}
