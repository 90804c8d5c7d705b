/*
 * A single static method returns a fixed string; the class has no state.
 */
package com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media;

/**
 * Base64 of the package name the check in the built-in players expects. The first commit hides the value and does not carry it, so it is empty.
 */
public class DeviceInfo {

    public static String value() {
        return "";
    }
}
