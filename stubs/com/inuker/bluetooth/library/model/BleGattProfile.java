package com.inuker.bluetooth.library.model;

/**
 * Stand-in for BluetoothKit's BleGattProfile, which no registry here serves: only the type that
 * the listener interfaces name.
 */
public class BleGattProfile {
}
