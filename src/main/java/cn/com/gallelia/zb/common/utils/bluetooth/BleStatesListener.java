package cn.com.gallelia.zb.common.utils.bluetooth;

/**
 * 蓝牙状态监听: what BleCommandController reports to its screen.
 */
public interface BleStatesListener {

    void ble_conn_success(int state);

    void ble_conn_fail();

    void ble_not_start();

    void ble_start_success(int state);

    void ble_receive_success(String hexStr);
}
