/*
 * Holds two static methods that each return a fixed string; the class has no state and no required
 * call order.
 */
package com.dalrolio.topkatcinemasmatersplayer.ijkplayer.widget.media;

/**
 * Two base64 halves of the middle part of the message the check in the built-in players shows. The first commit hides the value and does not carry it, so both
 * halves are empty.
 */
public class AppInfo {

    public static String firstPart() {
        return "";
    }

    public static String secondPart() {
        return "";
    }
}
