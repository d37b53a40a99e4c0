/*
 * Checks PollingService against the alarm that schedules it. The alarm's intent carries the issue
 * being awaited. Run on that intent, the service either finds the issue undrawn, stops itself and
 * leaves the alarm as it was, or finds it drawn, saves it, broadcasts the result and schedules the
 * open issue again. The open issue and the newest drawn row come from the server first, and
 * StartRequestOpenResult schedules the first alarm.
 */
package com.quanomex.coconut.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.bean.LastSessionInfoBean;
import com.quanomex.coconut.receiver.MyAnimationBroadCast;
import com.quanomex.coconut.sharepref.SaveSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

/** Polling for a draw: nothing happens until the awaited session is drawn; then it is saved, announced, and the next one awaited. */
@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest extends AppTestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The intent of the one polling alarm scheduled, carrying the issue awaited. */
    private Intent polling() {
        // Asserting a single alarm also checks that each reschedule replaced the earlier alarm
        // instead of adding a second; the intent is read back from the alarm's PendingIntent.
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        return shadowOf(alarms.get(0).operation).getSavedIntent();
    }

    private static ServiceController<PollingService> start(Intent intent, int id) {
        // Creates the service and delivers one start command with the given start id. It then lets
        // 1500 ms of queued work run, so the service's requests finish before the caller asserts.
        ServiceController<PollingService> service = Robolectric.buildService(PollingService.class, intent).create().startCommand(0, id);
        run(1500);
        return service;
    }

    @Test
    public void drawnSessionIsSavedAndTheNextAwaited() throws Exception {
        // The issue now open for betting, which the first alarm is expected to await.
        String open = post("hall/GetData20").getAsJsonObject("data").getAsJsonObject("issue").getAsJsonObject("now").get("issue").getAsString();
        // The first row of the draw results, taken here as the newest drawn session.
        JsonObject drawn = post("hall/GetSRData").getAsJsonArray("data").get(0).getAsJsonObject();
        StartRequestOpenResult.getOpenTime("test", app); // as the app does when it comes to the front
        run(1500);
        Intent alarm = polling();
        assertEquals(open, alarm.getStringExtra(PollingService.EXTRA_ISSUE));

        ServiceController<PollingService> waiting = start(alarm, 1);
        // Awaiting an issue not yet drawn, the service stops itself without saving anything, so
        // the saved session stays the empty string.
        assertTrue(shadowOf(waiting.get()).isStoppedBySelf());
        assertEquals("", SaveSession.getInfo(app));
        // The single alarm still awaits the same open issue.
        assertEquals(open, polling().getStringExtra(PollingService.EXTRA_ISSUE));

        // the session just drawn, as it was awaited before its draw
        Bundle awaited = new Bundle();
        awaited.putString(PollingService.EXTRA_ISSUE, drawn.get("issue").getAsString());
        // An alarm that awaits an issue already drawn, so the next run takes the drawn branch.
        PollingUtils.startPollingService(app, 0, 30, PollingService.class, PollingService.ACTION, awaited);
        start(polling(), 2);
        assertEquals(drawn.get("issue").getAsString(), SaveSession.getInfo(app));
        // The newest broadcast is the last one in the list Robolectric records for the
        // application.
        Intent told = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(MyAnimationBroadCast.ACTION_OPEN_RESULT, told.getAction());
        // The result travels as a serialized LastSessionInfoBean, and its A1 must equal the A1 of
        // the draw row.
        assertEquals(drawn.get("A1").getAsString(), ((LastSessionInfoBean) told.getSerializableExtra(MyAnimationBroadCast.EXTRA_RESULT)).getA1());
        // After saving the draw, the service awaits the open issue again.
        assertEquals(open, polling().getStringExtra(PollingService.EXTRA_ISSUE));
    }
}
