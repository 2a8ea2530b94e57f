/*
 * Plain holder for one public integer result field, with no behavior.
 */
package com.belmeVex.com.tutk.playback;

public class SetRecordResp {
    public int result;
}
