/*
 * Rebuilds an activity from a stream of FIT messages. onMesg prepares and collects every message,
 * keeps a time-ordered run of record messages (number 20), and remembers a leading file-id
 * message. Once the stream ends, finish sends messages to every registered listener in this order:
 * a file id, a software device info, the stored pre-record messages, the kept records, and then
 * new session, lap and activity messages. A record is kept only while its timestamp is valid, not
 * earlier than the last kept one, and less than two days after it. A gap of two days or more stops
 * collection for good.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.File;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.OlLLLoL;
import com.garmin.fit.Sport;
import com.garmin.fit.SubSport;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.DeviceInfoMesg;
import com.garmin.fit.ActivityMesg;
import com.garmin.fit.oaoLo;
import com.garmin.fit.oo0;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public class FitActivityBuilder implements FitMessageProcessor, FitMesgHandler {

    /**
     * Holds every message passed to onMesg. Its store supplies the device info, pre-record, sport
     * info and summary messages that finish and createLap read.
     */
    public final MesgCollector mesgCollector = new MesgCollector();
    public final ArrayList<FitMesgListener> listeners = new ArrayList<>();

    /**
     * Kept records in arrival order. Only RecordMesg objects are added, which is why finish can
     * cast them.
     */
    public final ArrayList<FitMesg> records = new ArrayList<>();
    /**
     * Stamped on the file id and device info messages that this class creates itself.
     */
    public long defaultTimestamp = 123456789L;
    public RecordMesg lastRecord = null;
    /**
     * Cleared only by trackRecord on a gap of two days or more, and never set back.
     */
    public boolean collecting =true;
    /**
     * Stays true until captureFileId sees the first message whose number is not 105.
     */
    public boolean awaitingFileId = true;
    public FileIdMesg fileIdMesg = null;

    private void dispatchAll(List<? extends FitMesg> mesgs) {
        mesgs.forEach(nw -> this.dispatch(nw));
    }

    private void dispatch(FitMesg nw) {
        listeners.forEach(xw -> xw.handleMesg(nw));
    }

    /**
     * Reads field 253. A null value or a value below 268435456 (0x10000000) is rejected, so a
     * value of 1000 fails and 268435456 passes.
     */
    public final boolean hasValidTimestamp(FitMesg mesg) {
        Long alon = mesg.getFieldLongValue(253);
        return alon != null && alon >= 268435456L;
    }

    /**
     * Uses the captured file id when there is one, changing it in place; otherwise it builds a new
     * one with File.ACTIVITY, 0 and defaultTimestamp. Either way, two values are filled only when
     * their getters return null: with 255, and with a copy of time. A newly built message is not
     * stored in fileIdMesg.
     */
    public final FileIdMesg getOrCreateFileId(FitDateTime time) {
        FileIdMesg fileId = fileIdMesg;
        if (fileId == null) {
            fileId = new FileIdMesg();
            fileId.OaOlOo0(File.ACTIVITY);
            fileId.lL(0);
            fileId.aa000laO(defaultTimestamp);
        }
        if (fileId.Lolal0() == null) {
            fileId.OoLOLo0(255);
        }
        if (fileId.L0aaL() == null) {
            fileId.loaLoalo(new FitDateTime(time));
        }
        return fileId;
    }

    @Override
    public void addListener(FitMesgListener llom) {
        if (llom != null && !this.listeners.contains(llom)) {
            this.listeners.add(llom);
        }
    }

    /**
     * The limit is 172800 seconds. A gap of 172799 passes; 172800 fails, and trackRecord then
     * stops collecting.
     */
    public final boolean isWithinTwoDays(RecordMesg first, RecordMesg second) {
        long l = (second.getTimestamp().getSeconds() - first.getTimestamp().getSeconds());
        return l < (2 * 24 * 60 * 60);
    }

    @Override
    public void finish() {
        if (records.size() == 0) return;

        MesgStore store = this.mesgCollector.getStore();
        RecordMesg first = (RecordMesg) records.get(0);
        RecordMesg last = (RecordMesg) records.get(records.size() - 1);

        final FitDateTime firstTimestamp = first.getTimestamp();

        FileIdMesg fileId = getOrCreateFileId(firstTimestamp);
        DeviceInfoMesg software = getOrCreateSoftware(store.getDeviceInfoMesgs(), firstTimestamp);

        oo0 session = createSession(first, last);
        OlLLLoL lap = createLap(first, last, store);
        ActivityMesg activity = createActivity(first, last);

        // File id and software first, then the pre-record messages, then the records, with the
        // session, lap and activity summaries last.
        dispatch(fileId);
        dispatch(software);
        dispatchAll(store.getPreRecordMesgs());
        dispatchAll(store.getOtherPreRecordMesgs());
        dispatchAll(records);
        dispatch(session);
        dispatch(lap);
        dispatch(activity);
    }

    /**
     * Picks the first device info whose LLa0l() is 0. Otherwise it builds one named "File Activity
     * Repair" with fixed values and a copy of time. A found message keeps its own timestamp unless
     * that is null, and is changed in place.
     */
    public final DeviceInfoMesg getOrCreateSoftware(List<DeviceInfoMesg> mesgs, FitDateTime time) {
        DeviceInfoMesg software = mesgs.stream()
                .filter(l -> l.LLa0l() != null)
                .filter(l -> l.LLa0l() == 0)
                .findFirst().orElse(null);
        if (software == null){
            software = new DeviceInfoMesg();
            software.Lllaa((short) 0);
            software.laoOOLOo(255);
            software.OLalO00o(0);
            software.OLLa0O("File Activity Repair");
            software.Ollla0a(defaultTimestamp);
            software.laolal(1f);
            software.OLlOOa(new FitDateTime(time));
        }
        if (software.getTimestamp() == null) {
            software.OLlOOa(new FitDateTime(time));
        }
        return software;
    }

    /**
     * Uses the last record's timestamp. The next value adds the zone offset in effect when this
     * runs, so at UTC+8 (28800 s) a last timestamp of 1000000000 gives 1000028800. The elapsed
     * time is last minus first, as a float.
     */
    public final ActivityMesg createActivity(RecordMesg firstRecord, RecordMesg lastRecord) {
        ActivityMesg activity = new ActivityMesg();
        activity.OLlOOa(lastRecord.getTimestamp());
        activity.llo0L(1);
        ZoneOffset offset = ZonedDateTime.now().getOffset();
        int totalSeconds = offset.getTotalSeconds();
        activity.lOolaLLL0(lastRecord.getTimestamp().getSeconds()+totalSeconds);
        activity.l0oLoO((float) (lastRecord.getTimestamp().getSeconds() - firstRecord.getTimestamp().getSeconds()));
        return activity;
    }

    /**
     * Looks only at the newest record in the store, which onMesg has just collected. A record
     * earlier than lastRecord is dropped but does not stop collection; an equal timestamp is kept.
     */
    public final void trackRecord() {
        if (!collecting) return;
        List<RecordMesg> temps = this.mesgCollector.getStore().getRecordMesgs();
        RecordMesg mesg = temps.get(temps.size() - 1);
        if (hasValidTimestamp(mesg)) {
            if (this.records.size() == 0) {
                this.records.add(mesg);
                lastRecord = mesg;
            } else if (isNotAfter(lastRecord, mesg)) {
                if (isWithinTwoDays(lastRecord, mesg)) {
                    this.records.add(mesg);
                    lastRecord = mesg;
                } else collecting = false;
            }
        }
    }

    /**
     * Start and end come from the first and last records, and the elapsed seconds are set twice.
     * Sport and sub-sport come from the first sport info message that has both, else from the
     * first summary message that has both, else both are GENERIC.
     */
    public OlLLLoL createLap(RecordMesg start, RecordMesg end, MesgStore store) {
        OlLLLoL lap = new OlLLLoL();
        lap.lOO00O(0);
        lap.o0lL0aLlo(start.getTimestamp());
        lap.OLlOOa(end.getTimestamp());
        lap.aLllLllL((float) (end.getTimestamp().getSeconds() - start.getTimestamp().getSeconds()));
        lap.aloaL((float) (end.getTimestamp().getSeconds() - start.getTimestamp().getSeconds()));
        lap.Lo0(0);
        lap.olloO(1);
        oaoLo sport = store.getSportInfoMesgs()
                .stream()
                .filter(l -> l.La0() != null)
                .filter(l -> l.aaol0o() != null)
                .findFirst().orElse(null);
        if (sport != null) {
            lap.LlOl0L(sport.La0());
            lap.oOOO(sport.aaol0o());
        } else {
            oo0 session = store.getSummaryMesgs()
                    .stream()
                    .filter(l -> l.olaLaooa() != null)
                    .filter(l -> l.aaOa() != null)
                    .findFirst().orElse(null);
            if (session != null) {
                lap.LlOl0L(session.olaLaooa());
                lap.oOOO(session.aaOa());
            } else {
                lap.LlOl0L(Sport.GENERIC);
                lap.oOOO(SubSport.GENERIC);
            }
        }
        return lap;
    }

    public boolean hasRecords() {
        return this.records.size() != 0;
    }

    /**
     * Timing is built as in createLap. The last line copies a value from the last record only when
     * it is non-null.
     */
    public final oo0 createSession(final RecordMesg firstRecord, final RecordMesg lastRecord) {
        oo0 session = new oo0();

        session.OlOlL0Llo(0);
        session.l00laOO(firstRecord.getTimestamp());
        session.OLlOOa(lastRecord.getTimestamp());
        session.aaao((float) (lastRecord.getTimestamp().getSeconds() - firstRecord.getTimestamp().getSeconds()));
        session.aL0a((float) (lastRecord.getTimestamp().getSeconds() - firstRecord.getTimestamp().getSeconds()));
        if (lastRecord.Ll() != null) session.oOL0oloal(lastRecord.Ll());

        return session;
    }

    /**
     * Compares whole seconds, so equal timestamps count as not after.
     */
    public final boolean isNotAfter(RecordMesg first, RecordMesg second) {
        return first.getTimestamp().getSeconds() <= second.getTimestamp().getSeconds();
    }

    /**
     * Only the first message whose number is not 105 decides. If its number is 0 it is copied into
     * fileIdMesg; otherwise no file id is captured and getOrCreateFileId builds one.
     */
    public final void captureFileId(FitMesg mesg) {
        if (!this.awaitingFileId) {
            return;
        }
        if (mesg.getNum() == 105) {
            return;
        }
        if (mesg.getNum() == 0) {
            this.fileIdMesg = new FileIdMesg(mesg);
        }
        this.awaitingFileId = false;
    }

    @Override
    public void onMesg(final FitMesg mesg) {
        mesg.prepare();
        this.mesgCollector.collect(mesg);
        if (mesg.getNum() == 20) { //Record
            trackRecord();
        }
        captureFileId(mesg);
    }
}
