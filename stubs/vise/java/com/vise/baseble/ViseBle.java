// Stand-in for the ViseBle library (com.vise.baseble): the one instance that scans for BLE devices
// and connects to them, keeping one DeviceMirror (with its BluetoothGatt) per device address.
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.HashMap;
import java.util.Map;

public class ViseBle {
    private static final long SCAN_TIMEOUT = 10000;
    private static ViseBle instance;

    private final Map<String, DeviceMirror> deviceMirrors = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ViseBle getInstance() {
        if (instance == null) {
            instance = new ViseBle();
        }
        return instance;
    }

    /** Scans for SCAN_TIMEOUT ms; a scan already running with this callback goes on. */
    public void startScan(final ScanCallback scanCallback) {
        final BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null || scanCallback.scanning) {
            return;
        }
        scanCallback.scanning = true;
        scanner.startScan(scanCallback);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanner.stopScan(scanCallback);
                scanCallback.onScanStopped();
            }
        }, SCAN_TIMEOUT);
    }

    /** Connects to the device (a connection made before to the same address is closed first). */
    public synchronized void connect(Context context, BluetoothLeDevice device, BluetoothGattCallback callback) {
        DeviceMirror old = deviceMirrors.remove(device.getAddress());
        if (old != null) {
            old.getBluetoothGatt().close();
        }
        deviceMirrors.put(device.getAddress(), new DeviceMirror(device.getDevice().connectGatt(context, false, callback)));
    }

    public synchronized DeviceMirror getDeviceMirror(BluetoothLeDevice device) {
        return deviceMirrors.get(device.getAddress());
    }
}
