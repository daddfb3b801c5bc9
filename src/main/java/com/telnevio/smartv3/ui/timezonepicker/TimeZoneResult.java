/*
 * Holds one time zone picked in the picker and passes it between Android components as a
 * Parcelable. It is built either from a TimeZoneInfo or from a Parcel, and writeToParcel and the
 * Parcel constructor must handle the same fields in the same order.
 */
package com.telnevio.smartv3.ui.timezonepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeZoneResult implements Parcelable {
    public String timeZoneId;
    public String country;
    public String displayName;
    public String cityName;
    public int rawOffset;
    public String enCityName;
    public int itemId;
    public boolean local;

    public int getItemId() {
        return itemId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getCityName() {
        return cityName;
    }

    public int getRawOffset() {
        return rawOffset;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEnCityName() {
        return enCityName;
    }

    public String getCountry() {
        return country;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setEnCityName(String enCityName) {
        this.enCityName = enCityName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and an int, with no file descriptors.
        return 0;
    }


    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRawOffset(int rawOffset) {
        this.rawOffset = rawOffset;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Copies six fields from the TimeZoneInfo, so itemId and local stay at 0 and false until their
     * setters are called.
     */
    public TimeZoneResult(TimeZoneInfo info) {
        this.timeZoneId = info.getTimeZoneId();
        this.country = info.getCountry();
        this.displayName = info.getDisplayName();
        this.cityName = info.getCityName();
        this.rawOffset = info.getRawoffset();
        this.enCityName = info.getEnCityName();
    }

    public boolean isLocal() {
        return local;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings and then one int, in the order the Parcel constructor reads them
        // back; enCityName, itemId and local are not written.
        dest.writeString(country);
        dest.writeString(displayName);
        dest.writeString(timeZoneId);
        dest.writeString(cityName);
        dest.writeInt(rawOffset);
    }

    public static final Parcelable.Creator<TimeZoneResult> CREATOR = new Parcelable.Creator<TimeZoneResult>() {
        @Override
        public TimeZoneResult createFromParcel(Parcel in) {
            // Builds the object through the Parcel constructor, which reads fields in the order
            // writeToParcel wrote them.
            return new TimeZoneResult(in);
        }

        @Override
        public TimeZoneResult[] newArray(int size) {
            return new TimeZoneResult[size];
        }
    };

    public TimeZoneResult(Parcel in) {
        // The read order must match writeToParcel exactly, since a Parcel has no field names;
        // fields it does not read keep their defaults of null, 0 and false.
        country = in.readString();
        displayName = in.readString();
        timeZoneId = in.readString();
        cityName = in.readString();
        rawOffset = in.readInt();
    }
}
