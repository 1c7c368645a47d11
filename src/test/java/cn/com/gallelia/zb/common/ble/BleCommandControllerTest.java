/*
 * Checks BleCommandController against a Bluetooth device played by Robolectric's
 * ShadowBluetoothGatt through the ViseBle library. setUp clears both singletons and enables the
 * adapter, so each test gets a fresh controller whose listener writes every callback into the
 * reported list. connectBox connects, builds the device's service and channels on the gatt ViseBle
 * opened, and signals the connection; tests then check the bytes written, the replies passed to
 * the listener, and what is reported on loss, failure or a disabled adapter.
 */
package cn.com.gallelia.zb.common.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import cn.com.gallelia.zb.common.utils.bluetooth.BleStatesListener;

import com.vise.baseble.ViseBle;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The car's Bluetooth box, played by ShadowBluetoothGatt. */
@RunWith(RobolectricTestRunner.class)
public class BleCommandControllerTest {

    private static final String ADDRESS = "00:11:22:33:44:01";
    /**
     * Callbacks in arrival order, as short labels or as the received text.
     */
    private final List<String> reported = new ArrayList<>();
    private BleCommandController controller;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notifyChannel;

    @Before
    public void setUp() throws Exception {
        // Both classes hold a static instance; resetting it keeps one test's connection state out
        // of the next.
        for (Class<?> singleton : new Class<?>[] {BleDeviceManager.class, BleCommandController.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        controller = BleCommandController.getInstance();
        controller.setStatesListener(new BleStatesListener() {
            public void ble_conn_success(int state) { reported.add("connected " + state); }
            public void ble_conn_fail() { reported.add("failed"); }
            public void ble_not_start() { reported.add("not started"); }
            public void ble_start_success(int state) { reported.add("started " + state); }
            public void ble_receive_success(String hexStr) { reported.add(hexStr); }
        });
    }

    /**
     * Expands a 16-bit style prefix with the standard Bluetooth base UUID.
     */
    private static UUID uuid(String prefix) {
        return UUID.fromString(prefix + "-0000-1000-8000-00805f9b34fb");
    }

    /** Connects to the box: service 000018f0, 00002af1 to write, 00002af0 to read and notify. */
    private void connectBox(String name) {
        // The device name matters: it changes the unlock command's form, as the first test shows.
        controller.setDeviceInfo(ADDRESS, name, "secret");
        controller.connect(1);
        // Lets the connect work posted to the main looper run, so the gatt exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        gatt = ViseBle.getInstance().getDeviceMirror(controller.device).getBluetoothGatt();
        BluetoothGattService service = new BluetoothGattService(uuid("000018f0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(uuid("00002af1"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyChannel = new BluetoothGattCharacteristic(uuid("00002af0"), BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 00002902 is the standard Client Characteristic Configuration descriptor; the controller
        // writes to it to turn notifications on.
        notifyChannel.addDescriptor(new BluetoothGattDescriptor(uuid("00002902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        // The controller reads this value once connected, as connectsBindsChannelsAndUnlocks
        // checks.
        notifyChannel.setValue("ready");
        service.addCharacteristic(notifyChannel);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notifyChannel);
        // Reporting the connection sets off service discovery and the read and notify setup
        // against the service added above.
        shadowOf(gatt).notifyConnection(ADDRESS);
    }

    private String written() {
        return new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8);
    }

    private void notifyReply(String text) {
        notifyChannel.setValue(text);
        // Calls the gatt callback directly, as if the device had pushed a notification.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifyChannel);
    }

    @Test
    public void connectsBindsChannelsAndUnlocks() {
        connectBox("CAR01");
        assertEquals(Arrays.asList("connected 1"), reported);
        assertTrue(controller.isDeviceConnected());
        assertEquals("ready", new String(shadowOf(gatt).getLatestReadBytes(), StandardCharsets.UTF_8));
        // The last write on connect is the notification-enable value to the descriptor.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());

        controller.sendUnlock("secret", "ESN42");
        // The unlock command carries the key and the ESN after AT+B01 and ends in CRLF.
        assertEquals("AT+B01+secret+ESN42\r\n", written());
        controller.setDeviceInfo(ADDRESS, "8CAR01", "secret");
        controller.sendUnlock("secret", "ESN42");
        // With a name starting with 8, the same call sends only AT+B01 and CRLF.
        assertEquals("AT+B01\r\n", written());
    }

    @Test
    public void repliesReachTheListenerOnceAndWhole() {
        connectBox("CAR02");
        reported.clear();
        // The reply arrives in two pieces; the listener gets them joined, once, after the CRLF.
        notifyReply("$E6,1,0,35");
        notifyReply(",88\r\n");
        notifyReply("OK\r\n");
        assertEquals(Arrays.asList("$E6,1,0,35,88\r\n", "OK\r\n"), reported);
    }

    @Test
    public void lostConnectionIsQuietAndFailedOneReported() {
        connectBox("CAR01");
        // Losing a link that had connected reports nothing to the listener.
        shadowOf(gatt).notifyDisconnection(ADDRESS);
        assertFalse(controller.isDeviceConnected());
        assertEquals(Arrays.asList("connected 1"), reported);
        controller.connect(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        gatt = ViseBle.getInstance().getDeviceMirror(controller.device).getBluetoothGatt();
        // Status 133 with STATE_DISCONNECTED during a connect attempt is reported as a failure.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
        assertEquals(Arrays.asList("connected 1", "failed"), reported);
    }

    @Test
    public void bluetoothOffIsReported() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        controller.setDeviceInfo(ADDRESS, "CAR03", "secret");
        // With the adapter off, connect reports not started and reports nothing else.
        controller.connect(1);
        assertEquals(Arrays.asList("not started"), reported);
    }
}
