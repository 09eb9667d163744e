package com.telvitra.hearthealth.detection.interFace;

/**
 * Description : 蓝牙状态监听
 */

public interface IBleStateListener {
    //蓝牙已开启
    void onBleOpen();
}
