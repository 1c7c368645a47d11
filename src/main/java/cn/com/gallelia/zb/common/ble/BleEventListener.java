/*
 * Callback contract for operate, connect and data events; BleCommandController implements it and
 * registers itself through BleDeviceManager.registerListener.
 */
package cn.com.gallelia.zb.common.ble;

import cn.com.gallelia.zb.common.ble.event.BleOperateEvent;
import cn.com.gallelia.zb.common.ble.event.BleConnectEvent;
import cn.com.gallelia.zb.common.ble.event.BleDataEvent;

public interface BleEventListener {

    /**
     * 蓝牙操作事件监听
     */
    void onOperateEvent(BleOperateEvent event);

    /**
     * 蓝牙连接事件监听
     */
    void onConnectEvent(BleConnectEvent event);

    /**
     * 蓝牙数据事件监听
     */
    void onDataEvent(BleDataEvent event);

}
