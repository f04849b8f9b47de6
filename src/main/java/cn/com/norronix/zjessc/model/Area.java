package cn.com.norronix.zjessc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One insured region of the user, as validateSign lists it: region code and name, card fields,
 * the card status code and the sign string to continue with.
 */
public class Area implements Parcelable {
    public String aab301;
    public String aab302;
    public String aaz500;
    public String aaz502;
    public String code;
    public String signInfo;

    public Area(String aab301, String aab302, String aaz500, String aaz502, String code, String signInfo) {
        this.aab301 = aab301;
        this.aab302 = aab302;
        this.aaz500 = aaz500;
        this.aaz502 = aaz502;
        this.code = code;
        this.signInfo = signInfo;
    }

    protected Area(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * "-1" marks a card that cannot be chosen (its radio is hidden); any other code can be signed.
     */
    public String getCardStatus() {
        return "-1".equals(code) ? "不可选" : "可签发";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aab301);
        dest.writeString(aab302);
        dest.writeString(aaz500);
        dest.writeString(aaz502);
        dest.writeString(code);
        dest.writeString(signInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
