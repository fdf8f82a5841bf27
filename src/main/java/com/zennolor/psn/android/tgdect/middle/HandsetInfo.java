/*
 * Saves a handset name and machine address into static fields shared by all instances.
 */
package com.zennolor.psn.android.tgdect.middle;

public class HandsetInfo {
    
    private static String sHandsetName;
    
    private static String sMachineAddress;
    
    public HandsetInfo(String name, String machineAddress) {
        sHandsetName = name;
        sMachineAddress = machineAddress;
    }
}
