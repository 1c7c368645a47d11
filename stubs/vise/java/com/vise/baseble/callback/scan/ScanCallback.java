// Stand-in for the ViseBle library (com.vise.baseble): the scan callback that collects the devices
// a BLE scan finds and reports them to its IScanCallback.
package com.vise.baseble.callback.scan;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

public class ScanCallback extends android.bluetooth.le.ScanCallback {
    private final IScanCallback scanCallback;
    private final BluetoothLeDeviceStore deviceStore = new BluetoothLeDeviceStore();
    public boolean scanning;

    public ScanCallback(IScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        ScanRecord record = result.getScanRecord();
        BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice(), result.getRssi(),
                record == null ? new byte[0] : record.getBytes(), System.currentTimeMillis());
        deviceStore.addDevice(device);
        scanCallback.onDeviceFound(device);
    }

    /** The scan time is over: it finished with the devices found, or timed out with none. */
    public void onScanStopped() {
        scanning = false;
        if (deviceStore.isEmpty()) {
            scanCallback.onScanTimeout();
        } else {
            scanCallback.onScanFinish(deviceStore);
        }
    }
}
