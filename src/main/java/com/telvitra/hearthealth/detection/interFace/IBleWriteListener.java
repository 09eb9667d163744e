package com.telvitra.hearthealth.detection.interFace;

/**
 * Description : 向蓝牙写数据的监听
 */

public interface IBleWriteListener {

    /**
     * 向蓝牙写数据成功
     */
    void onWriteSuccess();

    /**
     * 向蓝牙写数据失败
     *
     * @param errMsg 失败原因
     */
    void onWriteFailure(int errMsg);
}
