/*
 * Runs FZService from the intents the app actually sends. applied() applies 130% with the system
 * font through the UI and takes the recorded service intent. startSentService() then checks that
 * the manifest resolves that intent to FZService before building and starting it. The tests cover
 * the notification, putting the scale back after a configuration change or a boot, and stopping at
 * the initial scale.
 */
package com.fenberia.fz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

public class ServiceTest extends AppTest {

    @Test
    public void theServiceShowsTheScaleAndReappliesItOnAConfigurationChange() {
        ShadowService service = shadowOf(startSentService(applied()));
        Notification notification = service.getLastForegroundNotification();
        String body = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text must hold the face name in capitals and the percentage.
        assertTrue(body.contains("SYSTEM FONT") && body.contains("130"));

        // The scale is dropped to 1.0 behind the running service; after the broadcast the service
        // must put 1.3 back and keep running.
        RuntimeEnvironment.setFontScale(1.0f);
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        idle(0);
        assertEquals(1.3f, fontScale(), 0.001f);
        assertFalse(service.isStoppedBySelf());
    }

    @Test
    public void withNotificationsOffTheServiceShowsNone() {
        Intent sent = applied();
        // The static setting is changed and written out before the service starts, so the service
        // reads notifications as off.
        AppSettings.mEnableNotification = false;
        AppSettings.Externalize(app);
        assertNull(shadowOf(startSentService(sent)).getLastForegroundNotification());
    }

    @Test
    public void atTheInitialScaleTheServiceStopsItself() {
        // Called right on the app at the initial 1.0 scale, with no activity running.
        FzMainActivity.startFzService(app, false);
        assertTrue(shadowOf(startSentService(shadowOf(app).getNextStartedService())).isStoppedBySelf());
    }

    @Test
    public void bootStartsTheServiceThatReappliesTheStoredScale() {
        applied();
        // The scale is reset as after a reboot; the boot broadcast must start a service flagged
        // with INTENT_ACTION_DATA_BOOLEAN, and that service restores the stored 1.3.
        RuntimeEnvironment.setFontScale(1.0f);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        Intent boot = shadowOf(app).getNextStartedService();
        assertTrue(boot.getBooleanExtra(FzConst.INTENT_ACTION_DATA_BOOLEAN, false));
        startSentService(boot);
        assertEquals(1.3f, fontScale(), 0.001f);
    }

    // applies 130% with the system font and answers the service intent that the app sent
    private Intent applied() {
        start();
        drag(true);
        answer(press(R.id.buttonApplyId), AlertDialog.BUTTON_POSITIVE);
        return shadowOf(app).getNextStartedService();
    }

    // starts the service that the manifest resolves the intent to, as the platform would
    private Service startSentService(Intent intent) {
        // resolveService goes through the manifest, so an intent it can't resolve fails here with
        // a NullPointerException.
        String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        assertEquals(FZService.class.getName(), name);
        // startCommand(0, 1) passes flags 0 and start id 1, and onStartCommand gets the intent
        // given to buildService.
        return Robolectric.buildService(FZService.class, intent).create().startCommand(0, 1).get();
    }
}
