package cn.com.gallelia.zb.common.ble.event;

/**
 * 蓝牙连接事件: connected (services discovered), disconnected after a connection, or failed.
 */
public class BleConnectEvent {
    private final boolean success;
    private final boolean disconnected;

    public BleConnectEvent(boolean success, boolean disconnected) {
        this.success = success;
        this.disconnected = disconnected;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isDisconnected() {
        return disconnected;
    }
}
