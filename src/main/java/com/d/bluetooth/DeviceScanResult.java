/*
 * Wraps one Bluetooth scan hit, holding the device passed in and its signal strength, with getters
 * that read the name and address straight from that device.
 */
package com.d.bluetooth;

import android.bluetooth.BluetoothDevice;

public class DeviceScanResult {
    BluetoothDevice device;
    int             rssi;
    
    public DeviceScanResult(BluetoothDevice mDevice, int mRssi){
        device = mDevice;
        rssi = mRssi;
    }
    
    public BluetoothDevice getDevice(){
        return device;
    }
    
    public int getRssi(){
        return rssi;
    }
    
    public String getDeviceName(){
        return device.getName();
    }
    
    public String getDeviceAddress(){
        return device.getAddress();
    }
}
