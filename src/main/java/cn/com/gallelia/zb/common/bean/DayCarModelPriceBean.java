/*
 * Holds a car model's picture URL, name, box type, displacement, gearbox, seat count and total
 * rent, all as strings, and moves them through Android's Parcel mechanism. writeToParcel writes
 * the seven strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. There are no setters, so an instance only ever holds what was
 * unparcelled.
 */
package cn.com.gallelia.zb.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A car model with its price for the chosen days, passed to the order confirmation in a Bundle. */
public class DayCarModelPriceBean implements Parcelable {
    private String carModelUrl;
    private String carModelName;
    private String boxType;
    private String displacement;
    private String gearBox;
    private String seatNumber;
    private String sumDayAmount;

    /**
     * Reads must follow exactly the order writeToParcel uses, because Parcel strings are
     * positional. Swapping two lines would silently swap values, such as gearBox and seatNumber,
     * on the receiving side.
     */
    protected DayCarModelPriceBean(Parcel in) {
        carModelUrl = in.readString();
        carModelName = in.readString();
        boxType = in.readString();
        displacement = in.readString();
        gearBox = in.readString();
        seatNumber = in.readString();
        sumDayAmount = in.readString();
    }

    /**
     * A new field needs one writeString appended here and one readString at the same position in
     * the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carModelUrl);
        dest.writeString(carModelName);
        dest.writeString(boxType);
        dest.writeString(displacement);
        dest.writeString(gearBox);
        dest.writeString(seatNumber);
        dest.writeString(sumDayAmount);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * The framework calls this to rebuild instances from a Bundle or Intent; newArray serves typed
     * array creation.
     */
    public static final Creator<DayCarModelPriceBean> CREATOR = new Creator<DayCarModelPriceBean>() {
        @Override
        public DayCarModelPriceBean createFromParcel(Parcel in) {
            return new DayCarModelPriceBean(in);
        }

        @Override
        public DayCarModelPriceBean[] newArray(int size) {
            return new DayCarModelPriceBean[size];
        }
    };

    public String getCarModelUrl() {
        return carModelUrl;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public String getBoxType() {
        return boxType;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getGearBox() {
        return gearBox;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    /** The rent for all the days. */
    public String getSumDayAmount() {
        return sumDayAmount;
    }
}
