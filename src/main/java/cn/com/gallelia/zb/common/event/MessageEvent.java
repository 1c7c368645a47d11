package cn.com.gallelia.zb.common.event;

/** An app-wide event: a type, with an optional value. */
public class MessageEvent {
    private final int type;
    private final Object value;

    public MessageEvent(int type) {
        this(type, null);
    }

    public MessageEvent(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }
}
