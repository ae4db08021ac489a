/*
 * Robolectric tests run MainActivity against a shadow WifiManager whose scan results scanFinds
 * presets. They then lay out the RecyclerView by hand and read the text in its child rows. Covered
 * cases are one row per network, replacement of the rows by a later broadcast, and a tap opening
 * StartHacking with that row's network. They also cover a list swapped in through the adapter and
 * the scan waiting for the location permission.
 */
package com.bratetec.mayank.wifihack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * MainActivity takes WifiManager from the application context, so the results shadowed here
     * are the ones it reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // the scan finds the networks named, each "ssid/bssid/security/level"
    private void scanFinds(String... networks) {
        List<ScanResult> list = new ArrayList<>();
        for (String network : networks) {
            // "Cafe/02/[ESS]/-65" splits into four fields with level -65; no field may contain a
            // slash.
            String[] f = network.split("/");
            ScanResult result = new ScanResult();
            result.SSID = f[0];
            result.BSSID = f[1];
            result.capabilities = f[2];
            result.level = Integer.parseInt(f[3]);
            list.add(result);
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(list);
    }

    private MainActivity launchWithPermission() {
        // Granted before launch so onCreate takes the startScan branch.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        scanFinds("HomeNet/01/[WPA2-PSK-CCMP]/-40", "Cafe/02/[ESS]/-65", "Office/03/[WPA-PSK-TKIP]/-80");
        return launch();
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the queued work, such as the scan-results broadcast, before the rows are
        // checked.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private RecyclerView list(MainActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerview);
        // A RecyclerView makes child views only during layout; a 480 by 800 layout lets getChildAt
        // find the rows, as long as all of them fit.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView;
    }

    private String row(RecyclerView recyclerView, int position, int id) {
        // position is a child index, which equals the list position only while nothing is
        // scrolled.
        return ((TextView) recyclerView.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void scanListsOneRowPerNetwork() {
        RecyclerView recyclerView = list(launchWithPermission());
        // Three preset networks give three rows in scan order, so index 1 is Cafe.
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("Cafe", row(recyclerView, 1, R.id.ssid));
        assertEquals("02", row(recyclerView, 1, R.id.bssid));
        assertEquals("[ESS]", row(recyclerView, 1, R.id.security));
        // A level of -65 is shown as "-65dbm".
        assertEquals("-65dbm", row(recyclerView, 1, R.id.signal));
        assertEquals("Office", row(recyclerView, 2, R.id.ssid));
    }

    @Test
    public void laterScanReplacesRows() {
        MainActivity activity = launchWithPermission();
        list(activity);
        scanFinds("Library/09/[ESS]/-70");
        // Sending the broadcast by hand makes scanReceiver read the new single-network list.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        ShadowLooper.idleMainLooper();
        RecyclerView recyclerView = list(activity);
        assertEquals(1, recyclerView.getChildCount());
        assertEquals("Library", row(recyclerView, 0, R.id.ssid));
    }

    @Test
    public void tapStartsStartHackingWithTheRowsNetwork() {
        MainActivity activity = launchWithPermission();
        // Tapping the second row should carry Cafe's ssid, bssid and security as extras.
        list(activity).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartHacking.class.getName(), intent.getComponent().getClassName());
        assertEquals("Cafe", intent.getStringExtra("ssid"));
        assertEquals("02", intent.getStringExtra("bssid"));
        assertEquals("[ESS]", intent.getStringExtra("security"));
    }

    @Test
    public void tapAfterANewListOpensTheNewListsNetwork() {
        MainActivity activity = launchWithPermission();
        list(activity);
        ArrayList<Setter_getter> fresh = new ArrayList<>();
        Setter_getter library = new Setter_getter();
        library.setSSID("Library");
        fresh.add(library);
        // Bypasses the receiver to check that a tap reads the list now held by the adapter, not
        // the one from the scan.
        activity.adapter.SetData(fresh);
        list(activity).getChildAt(0).performClick();
        assertEquals("Library", shadowOf(activity).getNextStartedActivity().getStringExtra("ssid"));
    }

    @Test
    public void locationPermissionIsAskedAndScanFollowsGrant() {
        scanFinds("HomeNet/01/[WPA2-PSK-CCMP]/-40");
        MainActivity activity = launch();
        // Without the permission no scan runs at launch, so there are no rows.
        assertEquals(0, list(activity).getChildCount());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Calls the callback directly with the recorded request code, as if the user had just
        // allowed it.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(activity).getChildCount());
    }
}
