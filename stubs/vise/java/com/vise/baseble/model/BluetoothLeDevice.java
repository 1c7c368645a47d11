// Stand-in for the ViseBle library (com.vise.baseble): a BLE device as seen by a scan.
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;

public class BluetoothLeDevice {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestamp;

    public BluetoothLeDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestamp = timestamp;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public String toString() {
        return "BluetoothLeDevice{" + getAddress() + ", rssi=" + rssi + ", record=" + scanRecord.length
                + " bytes, at " + timestamp + "}";
    }
}
