// Stand-in for the ViseBle library (com.vise.baseble): the devices one scan found, by address.
package com.vise.baseble.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class BluetoothLeDeviceStore {
    private final Map<String, BluetoothLeDevice> devices = new LinkedHashMap<>();

    public void addDevice(BluetoothLeDevice device) {
        devices.put(device.getAddress(), device);
    }

    public boolean isEmpty() {
        return devices.isEmpty();
    }

    @Override
    public String toString() {
        return "BluetoothLeDeviceStore" + devices.values();
    }
}
