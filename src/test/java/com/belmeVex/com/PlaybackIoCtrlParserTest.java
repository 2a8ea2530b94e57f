/*
 * Round-trips the playback IO-control byte layouts. PlaybackCommandBuilder writes requests and
 * times, and PlaybackIoCtrlParser reads replies, with every multi-byte integer in little-endian
 * order as Packet's helpers write it. ints() packs values into consecutive 4-byte fields, which is
 * how most reply arrays here are assembled. Each test asserts exact offsets, so moving a field in
 * either class fails at that offset.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import com.belmeVex.com.tutk.playback.DeviceInfoResp;
import com.belmeVex.com.tutk.playback.FileListPacket;
import com.belmeVex.com.tutk.playback.ListEventPacket;
import com.belmeVex.com.tutk.playback.PlaybackCommandBuilder;
import com.belmeVex.com.tutk.playback.PlaybackFileEntry;
import com.belmeVex.com.tutk.playback.PlaybackIoCtrlParser;
import com.tutk.IOTC.Packet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/** The byte layouts of the playback IO-controls: what the builders write, the parsers read back. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackIoCtrlParserTest {

    /**
     * Whole seconds with zero milliseconds, so the 8-byte time encoding can reproduce it exactly.
     */
    private static final long T = new Calendar.Builder().setDate(2025, Calendar.MARCH, 9)
            .setTimeOfDay(8, 5, 30).build().getTimeInMillis();

    private static byte[] ints(int... values) {
        byte[] out = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            System.arraycopy(Packet.intToByteArray_Little(values[i]), 0, out, i * 4, 4);
        }
        return out;
    }

    @Test
    public void timesAndRequestsRoundTrip() {
        byte[] day = PlaybackCommandBuilder.buildSTimeDay(T);
        // The year comes first as two little-endian bytes, then the month counted from 1 (Calendar
        // counts from 0), the day, a zero byte, hour, minute and second.
        assertArrayEquals(new byte[]{(byte) 0xE9, 0x07, 3, 9, 0, 8, 5, 30}, day);
        assertEquals(T, PlaybackIoCtrlParser.parseSTimeDayMillis(day));

        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(T + 3_600_000L);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(T);
        byte[] list = PlaybackCommandBuilder.buildFileListReq(start, end, 1);
        // 28 bytes: the start time at 4 to 11, the end at 12 to 19, and the last argument as an
        // int at 20.
        assertEquals(28, list.length);
        assertEquals(T, PlaybackIoCtrlParser.parseSTimeDayMillis(Arrays.copyOfRange(list, 4, 12)));
        assertEquals(T + 3_600_000L, PlaybackIoCtrlParser.parseSTimeDayMillis(Arrays.copyOfRange(list, 12, 20)));
        assertEquals(1, Packet.byteArrayToInt_Little(list, 20));

        // The two int arguments land at 4 and 8, the time at 12 to 19 and the first byte argument
        // at 20.
        byte[] play = PlaybackCommandBuilder.buildPlayControlReq(0, 16, 4, day, (byte) 1, (byte) 0);
        assertEquals(16, Packet.byteArrayToInt_Little(play, 4));
        assertEquals(4, Packet.byteArrayToInt_Little(play, 8));
        assertArrayEquals(day, Arrays.copyOfRange(play, 12, 20));
        assertEquals(1, play[20]);

        byte[] check = PlaybackCommandBuilder.buildCheckStatusReq();
        // The command is plain ASCII padded out; trim strips the padding whether it is spaces or
        // zero bytes.
        assertEquals("CHECK_STATUS", new String(check, StandardCharsets.US_ASCII).trim());
    }

    @Test
    public void fileNamesGoOutInSlotsAndComeBackAsEntriesWithTheirStart() {
        String name = "record_20250309_080530.rec";
        byte[] req = PlaybackCommandBuilder.buildFileDownloadReq(
                Collections.singletonList(new PlaybackFileEntry(name, T)));
        // One 4-byte count followed by one 64-byte name slot per entry.
        assertEquals(4 + 64, req.length);
        assertEquals(1, Packet.byteArrayToInt_Little(req, 0));

        // A file-list reply carries the same 64-byte slots after a 16-byte header.
        byte[] resp = new byte[16 + 2 * 64];
        // A header of four ints; endflag is read from the fourth, the only one set to 1.
        System.arraycopy(ints(2, 0, 2, 1), 0, resp, 0, 16);
        // Slot 1 is copied from the request; slot 2 starts at offset 80 (16 + 64) and receives a
        // name with month 13.
        System.arraycopy(req, 4, resp, 16, 64);
        byte[] bad = "record_20251309_080530.rec".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bad, 0, resp, 80, bad.length);
        FileListPacket packet = PlaybackIoCtrlParser.parseFileListResp(resp);
        assertEquals(1, packet.endflag);
        assertEquals(name, packet.files.get(0).fileName);
        assertEquals(T, packet.files.get(0).startTimeMillis);
        assertEquals(0L, packet.files.get(1).startTimeMillis); // month 13: not a start time
    }

    @Test
    public void listEventRecordsAreReadUpToTheBytesPresent() {
        // 29 bytes: the header, one full 12-byte record and 5 stray bytes, too few for a second
        // record.
        byte[] resp = new byte[12 + 12 + 5];
        System.arraycopy(ints(0, 3), 0, resp, 0, 8);
        resp[8] = 0;
        resp[9] = 1;
        resp[10] = 3; // says three, holds one
        System.arraycopy(PlaybackCommandBuilder.buildSTimeDay(T), 0, resp, 12, 8);
        resp[20] = 1;
        // The duration is a little-endian 16-bit value at record offsets 10 and 11: 44 + 1 × 256 =
        // 300.
        resp[22] = 44;
        resp[23] = 1; // 300 s
        ListEventPacket packet = PlaybackIoCtrlParser.parseListEventResp(resp);
        assertEquals(3, packet.total);
        // Only whole records present are read, so a count byte of 3 yields one event, while total,
        // read from bytes 4 to 7, is still 3.
        assertEquals(1, packet.events.size());
        assertEquals(T, packet.events.get(0).startTimeMillis);
        assertEquals(300, packet.events.get(0).durationSeconds);
    }

    @Test
    public void storageRepliesInTheirLayouts() {
        byte[] info = new byte[56];
        // The long reply carries total then free as ints at bytes 40 to 47.
        System.arraycopy(ints(29_800, 29_000), 0, info, 40, 8);
        DeviceInfoResp full = PlaybackIoCtrlParser.parseDeviceInfoResp0331(info);
        assertEquals(29_800, full.totalMb);
        assertEquals(29_000, full.freeMb);
        // The short reply puts free first and total second: ints(100, 400) gives free 100 and
        // total 400.
        DeviceInfoResp shortForm = PlaybackIoCtrlParser.parseDeviceInfoResp8016(ints(100, 400));
        assertEquals(400, shortForm.totalMb);
        assertEquals(100, shortForm.freeMb);

        assertEquals(2, PlaybackIoCtrlParser.parseSdInfoResp(ints(2)).state);
        assertEquals(-1, PlaybackIoCtrlParser.parseSdInfoResp(new byte[]{-1}).state);
        assertEquals(-1, PlaybackIoCtrlParser.parseFormatSdResp(new byte[]{0, 0, 0, 0, -1}).result);
        // The record type is taken from the second int.
        assertEquals(2, PlaybackIoCtrlParser.parseGetRecordResp(ints(0, 2)).recordType);
        // channels[0] is taken from the third int.
        assertEquals(2, PlaybackIoCtrlParser.parseEventFileDownloadResp(ints(0, 1, 2)).channels[0]);
    }
}
