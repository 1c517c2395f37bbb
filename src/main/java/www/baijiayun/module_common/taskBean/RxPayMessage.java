/*
 * Carries a single payment state int as a Parcelable message, written and read back as one int.
 */
package www.baijiayun.module_common.taskBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述:支付消息
 */
public class RxPayMessage implements Parcelable {
    /**
     * Values meant for payState. The constructor and setter accept any int, so receivers should
     * compare against these constants.
     */
    public static final int PAY_SUCCESS = 901;
    public static final int PAY_CANCEL = 902;

    private int payState;

    public RxPayMessage(int payState) {
        this.payState = payState;
    }

    /**
     * Reads the single int written by writeToParcel, so both sides must stay one int.
     */
    protected RxPayMessage(Parcel in) {
        payState = in.readInt();
    }

    public static final Creator<RxPayMessage> CREATOR = new Creator<RxPayMessage>() {
        @Override
        public RxPayMessage createFromParcel(Parcel in) {
            return new RxPayMessage(in);
        }

        @Override
        public RxPayMessage[] newArray(int size) {
            return new RxPayMessage[size];
        }
    };

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(payState);
    }
}
