package com.telvitra.hearthealth.detection.interFace;

import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * Description : 连接设备回调接口
 */

public interface IBleConnectStatusListener {

    /**
     * 开始连接设备
     */
    void onStartConnect();

    /**
     * 连接设备失败
     */
    void onConnectFail();

    /**
     * 连接设备成功
     *
     * @param code
     * @param data
     */
    void onConnectSuccess(int code, BleGattProfile data, String deviceMac);

    /**
     * 设备连接断开
     */
    void onDisConnected(String deviceMac);
}
