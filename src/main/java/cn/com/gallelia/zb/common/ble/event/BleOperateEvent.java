package cn.com.gallelia.zb.common.ble.event;

import com.vise.baseble.core.BluetoothGattChannel;

/**
 * 蓝牙操作事件: the outcome of a write or read on a bound channel.
 */
public class BleOperateEvent {
    private final boolean success;
    private final BluetoothGattChannel channel;

    public BleOperateEvent(boolean success, BluetoothGattChannel channel) {
        this.success = success;
        this.channel = channel;
    }

    public boolean isSuccess() {
        return success;
    }

    public BluetoothGattChannel getChannel() {
        return channel;
    }
}
