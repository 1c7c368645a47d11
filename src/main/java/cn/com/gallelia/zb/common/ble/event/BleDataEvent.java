/*
 * Immutable pairing of the bytes a device notified with that device. BleDeviceManager creates one
 * in onCharacteristicChanged for each listener.
 */
package cn.com.gallelia.zb.common.ble.event;

import com.vise.baseble.model.BluetoothLeDevice;

/**
 * 蓝牙数据事件: bytes the device notified.
 */
public class BleDataEvent {
    /**
     * The array is stored as given, not copied.
     */
    private final byte[] data;
    private final BluetoothLeDevice device;

    public BleDataEvent(byte[] data, BluetoothLeDevice device) {
        this.data = data;
        this.device = device;
    }

    public byte[] getData() {
        return data;
    }

    public BluetoothLeDevice getDevice() {
        return device;
    }
}
