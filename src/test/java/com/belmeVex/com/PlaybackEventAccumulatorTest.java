/*
 * Feeds PlaybackEventAccumulator hand-built list-event replies and checks the event list it keeps
 * for one day. packet() writes the reply layout, and at() builds times relative to DAY. reset(DAY)
 * is called first in each test so the accumulator knows which day it is filling. The tests cover
 * joining packets, completion by end flag or by count, a missing packet index, dropping by status,
 * sorting by start, and a repeated reply that must not double the list.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmeVex.com.tutk.playback.PlaybackCommandBuilder;
import com.belmeVex.com.tutk.playback.PlaybackEventAccumulator;
import com.tutk.IOTC.Packet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** How list-event replies of one day add up to its event list. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackEventAccumulatorTest {

    /**
     * Only the date is set, so the time fields are zero; at() then sets hour, minute and second,
     * leaving milliseconds at zero.
     */
    private static final Calendar DAY = new Calendar.Builder().setDate(2025, Calendar.MARCH, 9).build();

    private static long at(int dayOffset, int hour, int minute, int second) {
        // Cloned so the shared DAY is never changed; an offset of -1 gives the previous day's
        // times.
        Calendar c = (Calendar) DAY.clone();
        c.add(Calendar.DATE, dayOffset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        return c.getTimeInMillis();
    }

    /** A reply packet as the camera sends it: {start, status, seconds} per event. */
    private static byte[] packet(int total, int index, boolean end, long[]... events) {
        // A 12-byte header then 12 bytes per event. The total goes little-endian at 4 to 7, the
        // packet index at 8, the end flag at 9 and the event count at 10.
        byte[] data = new byte[12 + events.length * 12];
        System.arraycopy(Packet.intToByteArray_Little(total), 0, data, 4, 4);
        data[8] = (byte) index;
        data[9] = (byte) (end ? 1 : 0);
        data[10] = (byte) events.length;
        for (int i = 0; i < events.length; i++) {
            // Each record starts with the 8-byte time from buildSTimeDay, then the status at
            // offset 9 and the duration at offset 10. The duration is a single byte, so this
            // helper cannot write durations above 255 s.
            System.arraycopy(PlaybackCommandBuilder.buildSTimeDay(events[i][0]), 0, data, 12 + i * 12, 8);
            data[12 + i * 12 + 9] = (byte) events[i][1];
            data[12 + i * 12 + 10] = (byte) events[i][2];
        }
        return data;
    }

    @Test
    public void packetsOfTheDayAreJoinedSortedAndFiltered() {
        PlaybackEventAccumulator accumulator = new PlaybackEventAccumulator();
        accumulator.reset(DAY);
        // Packet 0 of an announced 4 events, with the end flag clear, leaves the list incomplete.
        accumulator.appendPacket(packet(4, 0, false,
                new long[]{at(0, 12, 0, 0), 0, 30},
                new long[]{at(-1, 23, 59, 30), 1, 60}));
        assertFalse(accumulator.isComplete());
        accumulator.appendPacket(packet(4, 1, true,
                new long[]{at(0, 8, 0, 0), 0, 20},
                new long[]{at(0, 9, 0, 0), 2, 20}));
        assertTrue(accumulator.isComplete());
        assertFalse(accumulator.hasMissingPackets());
        // Yesterday's last event reaches into the day; status 2 is left out; sorted by start.
        assertEquals(3, accumulator.getEvents().size());
        // The previous day's 23:59:30 event lasts 60 s and so ends at 00:00:30 inside DAY; it is
        // kept and sorts first. 12:00 sorts last.
        assertEquals(at(-1, 23, 59, 30), accumulator.getEvents().get(0).startTimeMillis);
        assertEquals(at(0, 12, 0, 0), accumulator.getEvents().get(2).startTimeMillis);
    }

    @Test
    public void completeByCountNotesAGapAndARepeatedReplyStartsAgain() {
        PlaybackEventAccumulator accumulator = new PlaybackEventAccumulator();
        accumulator.reset(DAY);
        // One packet with index 1 already holds both of the 2 announced events. The count alone
        // completes the list without an end flag, while index 0 is reported as missing.
        accumulator.appendPacket(packet(2, 1, false, new long[]{at(0, 8, 0, 0), 0, 20},
                new long[]{at(0, 9, 0, 0), 0, 20}));
        assertTrue(accumulator.isComplete());
        assertTrue(accumulator.hasMissingPackets());

        // The same answer again (the request went out twice) does not double the list.
        accumulator.appendPacket(packet(2, 0, true, new long[]{at(0, 8, 0, 0), 0, 20},
                new long[]{at(0, 9, 0, 0), 0, 20}));
        // The identical events sent again as index 0 with the end flag leave two events, not four,
        // and the gap is no longer reported.
        assertEquals(2, accumulator.getEvents().size());
        assertFalse(accumulator.hasMissingPackets());
    }
}
