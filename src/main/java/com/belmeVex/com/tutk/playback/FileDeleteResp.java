/*
 * Holds a single public integer, result, and has no behaviour.
 */
package com.belmeVex.com.tutk.playback;

public class FileDeleteResp {
    public int result;
}
