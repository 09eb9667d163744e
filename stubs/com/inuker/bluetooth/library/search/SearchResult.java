package com.inuker.bluetooth.library.search;

/**
 * Stand-in for BluetoothKit's SearchResult, which no registry here serves: only the type that the
 * listener interfaces name.
 */
public class SearchResult {
}
