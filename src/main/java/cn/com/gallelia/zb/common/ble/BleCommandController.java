/*
 * Drives one BLE device through a command session: it opens the link, turns the adapter on when
 * asked, writes CRLF-terminated AT-style text commands and relays outcomes and received text to
 * listeners. Each instance registers with BleDeviceManager and gets back connect, data and operate
 * events. Callers must call setDeviceInfo before connect, and connect before any send method,
 * because the send methods write to the device that connect builds. After a successful connect
 * event, channels are bound on the service whose UUID starts with 000018f0, and then success is
 * reported along with the current commandType. Only the most recently set listener slot holds the
 * caller's listener; the other slot holds an empty stub.
 */
package cn.com.gallelia.zb.common.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.com.gallelia.zb.common.ble.event.BleConnectEvent;
import cn.com.gallelia.zb.common.ble.event.BleDataEvent;
import cn.com.gallelia.zb.common.ble.event.BleOperateEvent;
import cn.com.gallelia.zb.common.utils.CommUtil;
import cn.com.gallelia.zb.common.utils.bluetooth.BleStatesListener;
import cn.com.gallelia.zb.common.utils.bluetooth.BleStatesListener2;

import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;

public class BleCommandController implements BleEventListener {

    private String logTag = BleCommandController.class.getSimpleName();

    /**
     * Built by connect from the stored address; null until then, and isDeviceConnected relies on
     * that null check; every send method writes to it.
     */
    public BluetoothLeDevice device;
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Snapshot of whether the adapter was already on when enableBluetooth was called.
     */
    private boolean wasBluetoothEnabled = false;
    /**
     * Created lazily by getInstance; the constructor registers every instance it makes as an event
     * listener.
     */
    private static BleCommandController instance = null;
    /**
     * Empty scan record given to BluetoothLeDevice, since the device is built from a stored
     * address rather than taken from a scan result.
     */
    private byte[] scanRecord = new byte[0];
    /**
     * Empty until setDeviceInfo is called; connect returns silently while it is empty.
     */
    private String deviceAddress = "";
    /**
     * A name starting with a digit makes the unlock, lock, find-car and start-power commands drop
     * their arguments.
     */
    private String deviceName = "";
    private String deviceSecret = "";
    /**
     * Holds text from a "$E6" frame across notifications until a chunk containing the line
     * terminator arrives.
     */
    private StringBuilder receiveBuffer = new StringBuilder();

    public BleCommandController() {
        BleDeviceManager.getInstance().registerListener(BleCommandController.this);
    }

    public static BleCommandController getInstance() {
        if (instance == null) {
            synchronized (BleCommandController.class) {
                if (instance == null) {
                    instance = new BleCommandController();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before connect, which needs the address; the stored secret is not read by the send
     * methods, which take their own secret parameter.
     */
    public void setDeviceInfo(String address, String name, String secret) {
        deviceAddress = address;
        deviceName = name;
        deviceSecret = secret;
    }

    /**
     * Operation code, set by connect and overwritten by each send method (1 unlock, 2 lock, 3 find
     * car, 4 return car, 5 query, 6 start power); passed back through ble_start_success and
     * ble_conn_success.
     */
    public int commandType = -1;

    /**
     * With an adapter that is off, both listeners get ble_not_start; otherwise a scan starts,
     * device is rebuilt from the address with RSSI -80 and the current time, and a connect is
     * queued.
     */
    public void connect(int commandType) {
        this.commandType = commandType;
        if (!TextUtils.isEmpty(deviceAddress)) {
            if (!bluetoothAdapter.isEnabled()) {
                statesListener.ble_not_start();
                statesListener2.ble_not_start();
            } else {
                registerScanCallback();
                BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
                device = new BluetoothLeDevice(bluetoothDevice, -80, scanRecord, System.currentTimeMillis());

                // When already connected, nothing is queued and no listener call comes from here;
                // otherwise the connect request runs 500 ms later on connectHandler.
                if (!isDeviceConnected()) {
                    connectHandler.sendEmptyMessageDelayed(0, 500);
                }
            }
        }
    }

    /**
     * Created without a Looper, so it runs on the looper of the thread that built this instance;
     * every message it receives connects whatever device holds when the message is delivered.
     */
    private Handler connectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BleDeviceManager.getInstance().connect(device);
        }
    };

    /**
     * Scan results are only logged; the device to connect comes from the stored address, not from
     * the scan.
     */
    private ScanCallback scanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice device) {
            ViseLog.i("Founded Scan Device:" + device);
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore deviceStore) {
            ViseLog.i("scan finish " + deviceStore);
        }

        @Override
        public void onScanTimeout() {
            ViseLog.i("scan timeout");
        }
    });

    private void registerScanCallback() {
        ViseBle.getInstance().startScan(scanCallback);
    }

    /**
     * Returns false before connect has built a device.
     */
    public boolean isDeviceConnected() {
        return this.device != null ? BleDeviceManager.getInstance().isConnected(this.device) : false;
    }

    /**
     * Works on a background thread, so listener calls come from that thread. If the adapter is
     * off, it calls enable() and checks every 150 ms for up to 15000 ms (100 checks). For example,
     * if the adapter is on after 450 ms, three sleeps leave waitMs at 14550 and success is
     * reported with commandType.
     */
    public void enableBluetooth() {
        if (bluetoothAdapter != null) {
            wasBluetoothEnabled = bluetoothAdapter.isEnabled();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                int waitMs = 15000;
                if (bluetoothAdapter == null) {
                    //蓝牙开启异常
                    statesListener.ble_not_start();
                    statesListener2.ble_not_start();
                    return;
                }
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                    while (waitMs > 0 && !bluetoothAdapter.isEnabled()) {
                        waitMs -= 150;
                        SystemClock.sleep(150);
                    }

                    if (waitMs <= 0) {
                        if (statesListener != null) {
                            statesListener.ble_not_start();//蓝牙开启异常
                        }
                        if (statesListener != null) {
                            statesListener2.ble_not_start();//蓝牙开启异常
                        }
                        return;
                    } else {
                        if (statesListener != null) {
                            statesListener.ble_start_success(commandType);
                        }
                        if (statesListener != null) {
                            statesListener2.ble_start_success(commandType);
                        }
                    }
                } else {
                    if (statesListener != null) {
                        statesListener.ble_start_success(commandType);
                    }
                    if (statesListener2 != null) {
                        statesListener2.ble_start_success(commandType);
                    }
                }
            }
        }).start();
    }

    /**
     * A device name starting with a digit gives a bare "ATVEBR"; otherwise the ESN is appended, so
     * "123" gives "ATVEBR=123\r\n". The text goes to hex and then to the bytes that are written.
     */
    public void sendStartPower(String esn) {
        commandType = 6;
        String startPowerCommand = (!TextUtils.isEmpty(deviceName) && CommUtil.isStartWithNumber(deviceName)) ?
                "ATVEBR" : "ATVEBR" + "=" + esn;
        startPowerCommand += lineTerminator;
        String startPowerHex = HexUtil.textToHex(startPowerCommand);
        byte[] startPowerByte = HexUtil.hexToBytes(startPowerHex.toCharArray());
        BleDeviceManager.getInstance().write(device, startPowerByte);
        Log.e(logTag, "onStartPower ==>" + HexUtil.bytesToHex(startPowerByte));
    }

    /**
     * 通用BLE解锁协议
     */
    public void sendUnlock(String deviceSecret, String esn) {
        commandType = 1;
        String unlockCommand = (!TextUtils.isEmpty(deviceName) && CommUtil.isStartWithNumber(deviceName)) ?
                "AT+B01" : "AT+B01" + "+" + deviceSecret + "+" + esn;
        unlockCommand += lineTerminator;
        String unlockHex = HexUtil.textToHex(unlockCommand);
        byte[] unlockByte = HexUtil.hexToBytes(unlockHex.toCharArray());
        BleDeviceManager.getInstance().write(device, unlockByte);
        Log.e(logTag, "onUnlock");
    }

    /**
     * 通用BLE上锁协议
     */
    public void sendLock(String deviceSecret, String esn) {
        commandType = 2;
        String lockCommand = (!TextUtils.isEmpty(deviceName) && CommUtil.isStartWithNumber(deviceName)) ?
                "AT+B81" : "AT+B81" + "+" + deviceSecret + "+" + esn;
        lockCommand += lineTerminator;
        String lockHex = HexUtil.textToHex(lockCommand);
        byte[] lockByte = HexUtil.hexToBytes(lockHex.toCharArray());
        BleDeviceManager.getInstance().write(device, lockByte);
        Log.e(logTag, "onLock");
    }

    /**
     * 通用BLE寻车协议
     */
    public void sendFindCar(String deviceSecret, String esn) {
        commandType = 3;
        String findCommand = (!TextUtils.isEmpty(deviceName) && CommUtil.isStartWithNumber(deviceName)) ?
                "AT+B06" : "AT+B06" + "+" + deviceSecret + "+" + esn;
        findCommand += lineTerminator;
        String findCarHex = HexUtil.textToHex(findCommand);
        byte[] findCarByte = HexUtil.hexToBytes(findCarHex.toCharArray());
        BleDeviceManager.getInstance().write(device, findCarByte);
        Log.e(logTag, "onFindCar");
    }

    /**
     * 通用BLE还车协议
     */
    public void sendReturnCar() {
        commandType = 4;
        String returnCarCommand = "ATVERT";
        returnCarCommand += lineTerminator;
        String returnHex = HexUtil.textToHex(returnCarCommand);
        byte[] returnByte = HexUtil.hexToBytes(returnHex.toCharArray());
        BleDeviceManager.getInstance().write(device, returnByte);
        Log.e(logTag, "onReturnCar ==>" + HexUtil.bytesToHex(returnByte));
    }

    /**
     * 通用BLE车辆状态协议
     */
    public void sendQueryStates() {
        commandType = 5;
        String querytatesCommand = "ATSTAT";
        querytatesCommand += lineTerminator;
        String querytatesHex = HexUtil.textToHex(querytatesCommand);
        byte[] querytatesByte = HexUtil.hexToBytes(querytatesHex.toCharArray());
        BleDeviceManager.getInstance().write(device, querytatesByte);
        Log.e(logTag, "onQueryStates ==>" + HexUtil.bytesToHex(querytatesByte));
    }

    /**
     * Appended to every command and also used to detect the end of a received frame.
     */
    private String lineTerminator = "\r\n";

    @Override
    public void onConnectEvent(BleConnectEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                //连接成功
                BluetoothGatt gatt = ViseBle.getInstance().getDeviceMirror(getInstance().device).getBluetoothGatt();
                for (BluetoothGattService service : gatt.getServices()) {
                    // Compares the first 8 hex digits of the 128-bit UUID string, which is the
                    // 16-bit ID under the Bluetooth base UUID;
                    // "000018f0-0000-1000-8000-00805f9b34fb" gives "000018f0".
                    if (service.getUuid().toString().substring(0, 8).equalsIgnoreCase("000018f0")) {
                        for (BluetoothGattCharacteristic gattCharacteristic : service.getCharacteristics()) {
                            int charaProp = gattCharacteristic.getProperties();
                            String uuid = gattCharacteristic.getUuid().toString().substring(0, 8);
                            // Bound as the write channel based on its UUID alone, whatever
                            // properties it reports.
                            if (uuid.equalsIgnoreCase("00002af1")) {
                                BleDeviceManager.getInstance().bindChannel(getInstance().device, PropertyType.PROPERTY_WRITE, service.getUuid(), gattCharacteristic.getUuid(), null);
                            }
                            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                                // A readable 00002af0 is bound for reading, and a read is issued
                                // straight away.
                                if (uuid.equalsIgnoreCase("00002af0")) {
                                    BleDeviceManager.getInstance().bindChannel(getInstance().device, PropertyType.PROPERTY_READ, service.getUuid(), gattCharacteristic.getUuid(), null);
                                    BleDeviceManager.getInstance().read(getInstance().device);
                                }
                            }
                            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                if (uuid.equalsIgnoreCase("00002af0")) {
                                    BleDeviceManager.getInstance().bindChannel(getInstance().device, PropertyType.PROPERTY_NOTIFY, service.getUuid(), gattCharacteristic.getUuid(), null);
                                    // registerNotify gets false here and true in the indicate
                                    // branch below.
                                    BleDeviceManager.getInstance().registerNotify(getInstance().device, false);
                                }
                            } else if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                                BleDeviceManager.getInstance().bindChannel(getInstance().device, PropertyType.PROPERTY_INDICATE, service.getUuid(), gattCharacteristic.getUuid(), null);
                                BleDeviceManager.getInstance().registerNotify(getInstance().device, true);
                            }
                        }
                    }
                }
                // Success is reported once the bind, read and notify requests have been issued.
                statesListener.ble_conn_success(commandType);
                statesListener2.ble_conn_success(commandType);
            } else if (event.isDisconnected()) {
                //连接断开
            } else {
                //连接失败
                statesListener.ble_conn_fail();
                statesListener2.ble_conn_fail();
            }
        }
    }

    @Override
    public void onDataEvent(BleDataEvent event) {
        Log.e(logTag, "receiveCallback ==>" + event);
        if (event != null && event.getData() != null && event.getDevice() != null &&
                event.getDevice().getAddress().equals(getInstance().device.getAddress())) {
            byte[] data = event.getData();
            String hexStr = HexUtil.hexToText(HexUtil.bytesToHex(data));
            // A chunk containing "$E6" starts a new frame and drops any earlier partial frame.
            if (hexStr.contains("$E6")) {
                receiveBuffer.delete(0, receiveBuffer.length());
                receiveBuffer.append(hexStr);
            } else if (!TextUtils.isEmpty(receiveBuffer.toString()) && receiveBuffer.toString().contains("$E6")) {
                receiveBuffer.append(hexStr);
            } else {
                statesListener.ble_receive_success(hexStr);
                statesListener2.ble_receive_success(hexStr);
                receiveBuffer.delete(0, receiveBuffer.length());
            }
            // For example, the chunks "$E6,1,2" and then ",3\r\n" are buffered and then sent out
            // as "$E6,1,2,3\r\n"; a single chunk "$E6,1\r\n" is sent at once.
            if (receiveBuffer.length() > 0 && hexStr.contains(lineTerminator)) {
                if (!receiveBuffer.toString().contains(lineTerminator)) {
                    if (hexStr.contains("$E6")) {
                        statesListener.ble_receive_success(hexStr);
                        statesListener2.ble_receive_success(hexStr);
                        receiveBuffer.delete(0, receiveBuffer.length());
                    } else {
                        receiveBuffer.append(hexStr);
                        statesListener.ble_receive_success(receiveBuffer.toString());
                        statesListener2.ble_receive_success(receiveBuffer.toString());
                        receiveBuffer.delete(0, receiveBuffer.length());
                    }
                } else {
                    // The whole frame goes out and the buffer is cleared, so the next frame starts
                    // empty.
                    statesListener.ble_receive_success(receiveBuffer.toString());
                    statesListener2.ble_receive_success(receiveBuffer.toString());
                    receiveBuffer.delete(0, receiveBuffer.length());
                }
            }
        }
    }

    @Override
    public void onOperateEvent(BleOperateEvent event) {
        if (event != null && event.isSuccess()) {
            event.getChannel().getPropertyType();
            if (event.getChannel() != null && event.getChannel().getCharacteristic() != null
                    && event.getChannel().getPropertyType() == PropertyType.PROPERTY_READ) {
            }
        }
    }

    /**
     * One of two listener slots; the callback code calls both slots.
     */
    private BleStatesListener statesListener = null;

    /**
     * Clears both slots, stores the caller's listener here and puts an empty stub in the other
     * slot, so only this listener gets callbacks until setStatesListener2 is called.
     */
    public void setStatesListener(BleStatesListener statesListener) {
        this.statesListener = null;
        this.statesListener2 = null;
        if (this.statesListener == null) {
            this.statesListener = statesListener;
            this.statesListener2 = new BleStatesListener2() {

                @Override
                public void ble_conn_success(int state) {
                }

                @Override
                public void ble_conn_fail() {
                }

                @Override
                public void ble_not_start() {
                }

                @Override
                public void ble_start_success(int state) {
                }

                @Override
                public void ble_receive_success(String hexStr) {
                }
            };
        }
    }

    private BleStatesListener2 statesListener2 = null;

    /**
     * Mirror of setStatesListener: the caller's listener goes in the second slot and the first
     * slot gets an empty stub.
     */
    public void setStatesListener2(BleStatesListener2 statesListener2) {
        this.statesListener = null;
        this.statesListener2 = null;
        if (this.statesListener2 == null) {
            this.statesListener = new BleStatesListener() {
                @Override
                public void ble_conn_success(int state) {
                }

                @Override
                public void ble_conn_fail() {
                }

                @Override
                public void ble_not_start() {
                }

                @Override
                public void ble_start_success(int state) {
                }

                @Override
                public void ble_receive_success(String hexStr) {
                }
            };
            this.statesListener2 = statesListener2;
        }
    }
}
