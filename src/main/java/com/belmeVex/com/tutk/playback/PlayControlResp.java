/*
 * Plain holder of four public integers: command, result, respond and size.
 */
package com.belmeVex.com.tutk.playback;

public class PlayControlResp {
    public int command;
    public int result;
    public int respond;
    public int size;
}
