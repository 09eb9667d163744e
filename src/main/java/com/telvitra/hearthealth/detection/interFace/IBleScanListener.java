/*
 * Callbacks through a BLE scan: start, each device found as a SearchResult, stop, and cancel.
 */
package com.telvitra.hearthealth.detection.interFace;

import com.inuker.bluetooth.library.search.SearchResult;

public interface IBleScanListener {
    void onScanStarted();

    void onDeviceFounded(SearchResult result);

    void onScanStop();

    void onScanCanceled();
}
