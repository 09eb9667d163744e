/*
 * Callbacks for a BLE indication: subscribe success, each incoming characteristic value, failure
 * code.
 */
package com.telvitra.hearthealth.detection.interFace;

public interface IBleIndicateListener {
    void onIndicateSuccess();

    void onCharacteristicChanged(byte[] value);

    void onIndicateFailure(int i);
}
