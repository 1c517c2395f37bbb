package www.baijiayun.module_common.taskBean;

/**
 * 通用消息事件: messageType tells the kind (3301 notice, 3302 message read, 3401 order changed,
 * 3601 grade changed), message and extras carry its values.
 */
public class RxMessageBean {
    private int messageType;
    private String message;
    private String extras;

    public RxMessageBean(int messageType, String message, String extras) {
        this.messageType = messageType;
        this.message = message;
        this.extras = extras;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMessage() {
        return message;
    }

    public String getExtras() {
        return extras;
    }
}
