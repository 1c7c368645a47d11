// Stand-in for the ViseBle library (com.vise.baseble): a characteristic of a connected device bound
// for one use (read, write, notify or indicate).
package com.vise.baseble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.vise.baseble.common.PropertyType;

import java.util.UUID;

public class BluetoothGattChannel {
    /** The client characteristic configuration descriptor, used when no descriptor is given. */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final PropertyType propertyType;
    private final BluetoothGattCharacteristic characteristic;
    private final UUID descriptorUUID;

    public BluetoothGattChannel(BluetoothGatt gatt, PropertyType propertyType, UUID serviceUUID,
                                UUID characteristicUUID, UUID descriptorUUID) {
        this.propertyType = propertyType;
        BluetoothGattService service = gatt.getService(serviceUUID);
        this.characteristic = service == null ? null : service.getCharacteristic(characteristicUUID);
        this.descriptorUUID = descriptorUUID != null ? descriptorUUID : CLIENT_CONFIG;
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public BluetoothGattDescriptor getDescriptor() {
        return characteristic == null ? null : characteristic.getDescriptor(descriptorUUID);
    }
}
