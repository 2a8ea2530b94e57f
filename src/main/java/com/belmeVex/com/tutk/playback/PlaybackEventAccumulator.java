/*
 * Gathers an event list that arrives over several reply packets into the events of one requested
 * day. reset sets the day window and clears state before a request; appendPacket parses each
 * reply, keeps matching events and decides completion; getEvents and hasMissingPackets read the
 * result.
 */
package com.belmeVex.com.tutk.playback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlaybackEventAccumulator {
    private final List<PlaybackEvent> events = new ArrayList<>();
    private final Set<Integer> receivedIndexes = new HashSet<>();
    private int expectedTotal = -1;
    private int receivedEventCount;
    private boolean complete;
    private Calendar date;
    private long dayStartMillis;
    private long dayEndMillis;

    /**
     * A null date accepts any event ending after the epoch; otherwise the window runs from the
     * date's midnight to the next midnight in the Calendar's own zone, so 23- or 25-hour days are
     * covered.
     */
    public void reset(Calendar date) {
        this.date = date == null ? null : (Calendar) date.clone();
        if (date == null) {
            dayStartMillis = 0L;
            dayEndMillis = Long.MAX_VALUE;
        } else {
            Calendar dayStart = (Calendar) date.clone();
            dayStart.set(Calendar.HOUR_OF_DAY, 0);
            dayStart.set(Calendar.MINUTE, 0);
            dayStart.set(Calendar.SECOND, 0);
            dayStart.set(Calendar.MILLISECOND, 0);
            dayStartMillis = dayStart.getTimeInMillis();
            Calendar dayEnd = (Calendar) dayStart.clone();
            dayEnd.add(Calendar.DATE, 1);
            dayEndMillis = dayEnd.getTimeInMillis();
        }
        events.clear();
        receivedIndexes.clear();
        expectedTotal = -1;
        receivedEventCount = 0;
        complete = false;
    }

    public ListEventPacket appendPacket(byte[] ioCtrlData) {
        ListEventPacket packet = PlaybackIoCtrlParser.parseListEventResp(ioCtrlData);
        // A reply after the list completed answers a repeated request (onControlChannelStarted
        // can come twice per connection): it starts the list again instead of doubling it.
        if (complete) {
            reset(date);
        }
        // The total is taken only from the first packet after a reset; later totals are ignored.
        if (expectedTotal < 0) {
            expectedTotal = packet.total;
        }
        receivedIndexes.add(packet.index);
        // Counted before filtering, so completion compares every received event, not just the kept
        // ones, against the total.
        receivedEventCount += packet.events.size();
        for (PlaybackEvent event : packet.events) {
            if ((event.status == 0 || event.status == 1) && isInRequestedDate(event)) {
                events.add(event);
            }
        }
        complete = packet.endflag == 1 || (expectedTotal >= 0 && receivedEventCount >= expectedTotal);
        return packet;
    }

    public boolean isComplete() {
        return complete;
    }

    public List<PlaybackEvent> getEvents() {
        List<PlaybackEvent> sorted = new ArrayList<>(events);
        Collections.sort(sorted, new Comparator<PlaybackEvent>() {
            @Override
            public int compare(PlaybackEvent o1, PlaybackEvent o2) {
                return Long.compare(o1.startTimeMillis, o2.startTimeMillis);
            }
        });
        return sorted;
    }

    public boolean hasMissingPackets() {
        // Gaps are judged only after completion; every index from 0 up to the highest seen must be
        // present, so indexes {0, 2} report a gap.
        if (!complete || receivedIndexes.isEmpty()) {
            return false;
        }
        int max = Collections.max(receivedIndexes);
        for (int i = 0; i <= max; i++) {
            if (!receivedIndexes.contains(i)) {
                return true;
            }
        }
        return false;
    }

    public Calendar getDate() {
        return date;
    }

    private boolean isInRequestedDate(PlaybackEvent event) {
        // An overlap test rather than a start test: durations of 0 or less count as one second,
        // and an event starting 10 s before midnight and lasting 30 s is kept for both days.
        long durationMillis = Math.max(1, event.durationSeconds) * 1000L;
        long eventEndMillis = event.startTimeMillis + durationMillis;
        return event.startTimeMillis < dayEndMillis && eventEndMillis > dayStartMillis;
    }
}
