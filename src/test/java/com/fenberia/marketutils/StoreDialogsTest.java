/*
 * Tests the store dialogs: the DialogGP banner that appears on start when the STORE package is
 * installed, its item link into the store app or to a web page, and DialogSA's box for stopping
 * further showings. The banner tests all run on a w540dp-h960dp screen.
 */
package com.fenberia.marketutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;

import com.fenberia.fz.AppTest;
import com.fenberia.fz.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class StoreDialogsTest extends AppTest {

    private static final String STORE = "com.sec.android.app.samsungapps";

    @Test
    @Config(qualifiers = "w540dp-h960dp")
    public void theBannerOpensTheStorePageAndCancelCloses() {
        install(STORE, 1);
        start();
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner instanceof DialogGP && banner.isShowing());

        banner.findViewById(R.id.itemFZId).performClick();
        // When the store app can open it, the item opens the store's ProductDetail link for the
        // app's package.
        assertEquals("samsungapps://ProductDetail/" + MARKET.FZ_PACKAGE_NAME, shadowOf(app).getNextStartedActivity().getDataString());
        banner.findViewById(R.id.cancelDialogButtonId).performClick();
        assertFalse(banner.isShowing());
    }

    @Test
    @Config(qualifiers = "w540dp-h960dp")
    public void theBannerFallsBackToTheWebPageWhenNoAppOpensTheStorePage() {
        install(STORE, 1);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET.FZ_URL_SA)), new ResolveInfo());
        // checkActivities(true) makes startActivity throw for intents that no activity resolves;
        // only the web URL gets a resolver, so the store link fails and the click falls back to
        // FZ_URL_SA.
        shadowOf(app).checkActivities(true);
        start();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemFZId).performClick();
        assertEquals(MARKET.FZ_URL_SA, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "w540dp-h960dp")
    public void noBannerWithoutTheStoreApp() {
        start();
        // Without the STORE package no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theStoreDialogOffersToStopFromItsFifthShowing() {
        start();
        for (int i = 1; i < MarketSettings.SHOW_COUNT_MIN; i++) {
            // None of the first SHOW_COUNT_MIN - 1 dialogs has the box, even though they are never
            // shown.
            assertNull(new DialogSA(activity, false).findViewById(R.id.checkboxShowDialogId));
        }
        DialogSA fifth = new DialogSA(activity, false);
        fifth.show();
        fifth.findViewById(R.id.itemCvId).performClick();
        assertEquals("samsungapps://ProductDetail/" + MARKET.CV_PACKAGE_NAME, shadowOf(app).getNextStartedActivity().getDataString());

        CheckBox stop = fifth.findViewById(R.id.checkboxShowDialogId);
        assertNotNull(stop);
        stop.setChecked(true);
        // Checking the box and cancelling stores the choice, so the next dialog closes itself as
        // soon as show() is called.
        fifth.findViewById(R.id.cancelDialogButtonId).performClick();
        assertFalse(fifth.isShowing());

        DialogSA next = new DialogSA(activity, false);
        next.show();
        assertFalse(next.isShowing());
    }
}
