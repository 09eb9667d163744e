/*
 * Callbacks for a BLE notification: subscribe success, each changed characteristic value, failure.
 */
package com.telvitra.hearthealth.detection.interFace;

public interface IBleNotifyListener {
    void onNotifySuccess();

    void onCharacteristicChanged(byte[] value);

    void onNotifyFailure();
}
