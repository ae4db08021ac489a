/*
 * Lists nearby Wi-Fi access points. onCreate hooks the RecyclerView to the Adapter and registers
 * scanReceiver for scan-result broadcasts. It then starts a scan, either at once or, when the
 * location permission is missing, from onRequestPermissionsResult once it is granted. Each
 * broadcast rebuilds get_set from WifiManager.getScanResults and passes it to the adapter. The
 * receiver lives from onCreate to onDestroy, and onCreate also shows the Rateus dialog when
 * Rateusprompt.checkValues returns true.
 */
package com.bratetec.mayank.wifihack;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

//the launcher: scans for nearby wifi networks and lists them through the adapter
public class MainActivity extends Activity {

    /**
     * Request code that ties the request in onCreate to its answer in onRequestPermissionsResult;
     * any value works as long as both places use it.
     */
    private static final int LOCATION_REQUEST = 1;

    /**
     * Set in onCreate before the receiver is registered, so onReceive can always reach it.
     */
    WifiManager wifiManager;
    /**
     * Package-visible; MainActivityTest calls SetData on it directly.
     */
    Adapter adapter;
    // one list for the whole activity, refilled by each scan
    ArrayList<Setter_getter> get_set = new ArrayList<>();

    //refill the list each time the scan results arrive
    BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing first makes a later scan replace the rows instead of adding to them: three
            // networks followed by a scan of one leaves one row.
            get_set.clear();
            for (ScanResult result : wifiManager.getScanResults()) {
                Setter_getter setter_getter = new Setter_getter();
                setter_getter.setSSID(result.SSID);
                setter_getter.setBSSID(result.BSSID);
                // The raw capabilities text, such as "[WPA2-PSK-CCMP]", is kept as it is.
                setter_getter.setSecurity(result.capabilities);
                setter_getter.setSignal(result.level);
                get_set.add(setter_getter);
            }
            adapter.SetData(get_set);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before the receiver is registered, so onReceive never meets a null adapter.
        adapter = new Adapter(this);
        recyclerView.setAdapter(adapter);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Registered before startScan, so the first scan's broadcast is caught.
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        //scan results need the location permission on android 6 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No scan is started here; if the user refuses, none runs and the list stays empty.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        } else {
            wifiManager.startScan();
        }

        //rating prompt from the second launch on
        Rateusprompt rp = new Rateusprompt(this);
        // The tests expect false on the first launch and true from the second launch on.
        if (rp.checkValues()) {
            Rateus rateusdialog = new Rateus();
            rateusdialog.show(getFragmentManager(), "rateusdialog");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cancelled, so its length is checked; only
        // entry 0 matters because one permission is asked.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            wifiManager.startScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(scanReceiver);
    }
}
