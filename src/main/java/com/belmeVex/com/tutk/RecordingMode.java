/*
 * Pairs each recording mode with the integer record type that SdCardRecordingController sends and
 * matches in replies.
 */
package com.belmeVex.com.tutk;

public enum RecordingMode {
    ALAM(2),
    FULLTIME(1);

    private final int tutkRecordType;

    RecordingMode(int tutkRecordType) {
        this.tutkRecordType = tutkRecordType;
    }

    public int getTutkRecordType() {
        return tutkRecordType;
    }
}
