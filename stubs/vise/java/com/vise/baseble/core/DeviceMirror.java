// Stand-in for the ViseBle library (com.vise.baseble): one connection to a device, holding its BluetoothGatt.
package com.vise.baseble.core;

import android.bluetooth.BluetoothGatt;

public class DeviceMirror {
    private final BluetoothGatt bluetoothGatt;

    public DeviceMirror(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }
}
