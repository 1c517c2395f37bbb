/*
 * Two int-valued fields describe an order, an action code and the item's type and id, so order
 * changes can be sent as a Parcelable message. The private constructor and writeToParcel use the
 * same field order, and CREATOR rebuilds instances from a Parcel through that constructor.
 */
package www.baijiayun.module_common.taskBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述:通知订单状态改变
 */
public class RxOrderMessage implements Parcelable {
    /**
     * Action codes for actionType. The constructor does not check the value, so any int is
     * accepted.
     */
    public static final int BUY_SUCCESS = 333;
    public static final int RECEIVE_ORDER = 444;

    private int actionType;
    private int shopType;
    private int shopId;

    public RxOrderMessage(int actionType, int shopType, int shopId) {
        this.actionType = actionType;
        this.shopType = shopType;
        this.shopId = shopId;
    }

    /**
     * Reads actionType, shopType, shopId in that order. This must match writeToParcel exactly, or
     * the fields come back swapped.
     */
    protected RxOrderMessage(Parcel in) {
        actionType = in.readInt();
        shopType = in.readInt();
        shopId = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here fixes the read order in the Parcel constructor. Add new fields at
        // the same position in both methods.
        dest.writeInt(actionType);
        dest.writeInt(shopType);
        dest.writeInt(shopId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static CREATOR field to unparcel the class. newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<RxOrderMessage> CREATOR = new Creator<RxOrderMessage>() {
        @Override
        public RxOrderMessage createFromParcel(Parcel in) {
            return new RxOrderMessage(in);
        }

        @Override
        public RxOrderMessage[] newArray(int size) {
            return new RxOrderMessage[size];
        }
    };

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
