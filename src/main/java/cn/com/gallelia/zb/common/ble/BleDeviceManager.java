/*
 * Singleton that wraps ViseBle connections. connect installs a GATT callback per device; on
 * connection it discovers services, and only a successful discovery records the address that
 * isConnected reads. Callers then bind channels per property type, and write, read and
 * registerNotify look those channels up. Failures to start an operation and the results of GATT
 * callbacks go out as BleOperateEvent, notified values as BleDataEvent and connection changes as
 * BleConnectEvent, each to every registered listener. The listener list, address set and channel
 * map are concurrent collections because GATT callbacks arrive off the main thread.
 */
package cn.com.gallelia.zb.common.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import cn.com.gallelia.zb.common.app.Application;
import cn.com.gallelia.zb.common.ble.event.BleConnectEvent;
import cn.com.gallelia.zb.common.ble.event.BleDataEvent;
import cn.com.gallelia.zb.common.ble.event.BleOperateEvent;

import com.vise.baseble.ViseBle;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 蓝牙设备管理: connects to devices through ViseBle, keeps each device's bound channels, and hands
 * connection, operation and data events to its listeners.
 */
public class BleDeviceManager {

    /**
     * Created lazily in getInstance, which is synchronized so two threads cannot create two
     * instances.
     */
    private static BleDeviceManager instance;

    /**
     * Copy-on-write, so a listener registered while a callback is iterating does not make that
     * iteration throw.
     */
    private final List<BleEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> connectedAddresses = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Keyed by the address concatenated with the PropertyType's string form, so each device holds
     * one channel per property type, and binding again replaces the earlier channel.
     */
    private final Map<String, BluetoothGattChannel> channels = new ConcurrentHashMap<>();

    public static synchronized BleDeviceManager getInstance() {
        if (instance == null) {
            instance = new BleDeviceManager();
        }
        return instance;
    }

    public void registerListener(BleEventListener listener) {
        listeners.add(listener);
    }

    public void connect(final BluetoothLeDevice device) {
        ViseBle.getInstance().connect(Application.getInstance(), device, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // Characteristics cannot be used before services are discovered, so a successful
                // connection is reported only later, from onServicesDiscovered.
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Closing releases this GATT client, so the device needs a new connect
                    // afterwards.
                    gatt.close();
                    // remove returns true only if service discovery had succeeded. The event's
                    // second flag therefore separates losing an established link (true) from a
                    // failed attempt (false).
                    boolean wasConnected = connectedAddresses.remove(device.getAddress());
                    for (BleEventListener listener : listeners) {
                        listener.onConnectEvent(new BleConnectEvent(false, wasConnected));
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // A failed discovery still sends an event, with success false.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connectedAddresses.add(device.getAddress());
                }
                for (BleEventListener listener : listeners) {
                    listener.onConnectEvent(new BleConnectEvent(status == BluetoothGatt.GATT_SUCCESS, false));
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // The event carries this device's bound write channel, looked up again from the
                // map, not the characteristic passed into the callback.
                operated(status == BluetoothGatt.GATT_SUCCESS, channel(device, PropertyType.PROPERTY_WRITE));
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                operated(status == BluetoothGatt.GATT_SUCCESS, channel(device, PropertyType.PROPERTY_READ));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                for (BleEventListener listener : listeners) {
                    // The value is handed over as the characteristic holds it at the time of this
                    // callback.
                    listener.onDataEvent(new BleDataEvent(characteristic.getValue(), device));
                }
            }
        });
    }

    public boolean isConnected(BluetoothLeDevice device) {
        return connectedAddresses.contains(device.getAddress());
    }

    /** Binds the device's characteristic (of the given service) for one use; the descriptor may be null. */
    public void bindChannel(BluetoothLeDevice device, PropertyType propertyType, UUID serviceUUID,
                            UUID characteristicUUID, UUID descriptorUUID) {
        // gatt(device) needs ViseBle to hold a device mirror for the device, so connect must run
        // before binding.
        channels.put(device.getAddress() + propertyType,
                new BluetoothGattChannel(gatt(device), propertyType, serviceUUID, characteristicUUID, descriptorUUID));
    }

    public void write(BluetoothLeDevice device, byte[] data) {
        BluetoothGattChannel channel = channel(device, PropertyType.PROPERTY_WRITE);
        if (channel == null) {
            // With no bound channel, the failure event carries a null channel, so listeners must
            // allow for null.
            operated(false, null);
            return;
        }
        BluetoothGattCharacteristic characteristic = channel.getCharacteristic();
        characteristic.setValue(data);
        // False means the write was never started, so no onCharacteristicWrite will follow; the
        // failure is reported here instead.
        if (!gatt(device).writeCharacteristic(characteristic)) {
            operated(false, channel);
        }
    }

    public void read(BluetoothLeDevice device) {
        BluetoothGattChannel channel = channel(device, PropertyType.PROPERTY_READ);
        // If channel is null, the || short-circuits before gatt is touched, and the failure event
        // carries null.
        if (channel == null || !gatt(device).readCharacteristic(channel.getCharacteristic())) {
            operated(false, channel);
        }
    }

    /** Turns on notifications (or indications) of the device's bound notify (or indicate) channel. */
    public void registerNotify(BluetoothLeDevice device, boolean isIndication) {
        BluetoothGattChannel channel = channel(device, isIndication ? PropertyType.PROPERTY_INDICATE : PropertyType.PROPERTY_NOTIFY);
        // setCharacteristicNotification only enables delivery on this side. Writing the
        // descriptor's enable value is what asks the device to send, so a channel bound with a
        // null descriptor gets only the local step.
        if (channel == null || !gatt(device).setCharacteristicNotification(channel.getCharacteristic(), true)) {
            operated(false, channel);
            return;
        }
        BluetoothGattDescriptor descriptor = channel.getDescriptor();
        if (descriptor != null) {
            descriptor.setValue(isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // Neither this call's result nor its completion produces an operate event.
            gatt(device).writeDescriptor(descriptor);
        }
    }

    private BluetoothGattChannel channel(BluetoothLeDevice device, PropertyType propertyType) {
        // A null device yields no channel, which callers treat the same as an unbound channel.
        return device == null ? null : channels.get(device.getAddress() + propertyType);
    }

    private BluetoothGatt gatt(BluetoothLeDevice device) {
        return ViseBle.getInstance().getDeviceMirror(device).getBluetoothGatt();
    }

    private void operated(boolean success, BluetoothGattChannel channel) {
        for (BleEventListener listener : listeners) {
            listener.onOperateEvent(new BleOperateEvent(success, channel));
        }
    }
}
