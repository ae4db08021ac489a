package com.bratetec.mayank.wifihack;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

//when the advancement of program is happning on textview this class is called
// basic idea is that the text which is in hackingtext is appended to textview a
public class StartHacking extends Activity {

    //stored the hckonline text
    String hackingText1 = "", hackingText2 = "", hackingText3 = "", hackingText4 = "", hackingText5 = "", hackingText6 = "", hackingText7 = "",
            hackingText8 = "", hackingText9 = "", hackingText10 = "", hackingText11 = "", hackingText12 = "", hackingText13 = "", hackingText14 = "", hackingText15 = "";
    String output = "";
    ShowHack showHack = null;
    TextView text;
    /**
     * These are the extras from the adapter's click. If one is missing, it is null and appears as
     * "null" in the text.
     */
    String bssid, ssid, security;  //extras


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starthacking);

        text = findViewById(R.id.text);

        //ssid extra came from bseadapter which help in apearing the adapterview on the fronted

        ssid = getIntent().getStringExtra("ssid");
        bssid = getIntent().getStringExtra("bssid");
        security = getIntent().getStringExtra("security");


        //set the color of state bar of app
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.hackstatus));
        }

        //make random password
        char[] chars = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 15; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
         // Kept in a field because onPostExecute hands it to ShowPassword, and hackingText14 shows
         // the same value.
         output = sb.toString();
        System.out.println(output);


        // making the text shown in starthacking activity
        hackingText1 = "Please wait....\n";
        hackingText2 = "Checking compatibility ... \n";
        hackingText3 = "Interface Found wlan0\n";
        hackingText4 = "Starting Monitor mode ...\n";
        hackingText5 = "Found wifi (Access point) : " + ssid + "\n";
        hackingText6 = "Found BSSID : " + bssid + "\n";
        hackingText7 = "ifconfig wlan0 down \nmacchanger -m 20:A0:2B:F0:FB:00 \nmac address changed successfully\n";
        hackingText8 = "ifconfig wlan0 up \nstart hacking ..\nSending Deauth packets \n";
        hackingText9 = "airmon -ng start wlan0 \nCapturing Hash data ..\n";
        hackingText10 = "Decrypting packets ...\n";
        hackingText11 = "Running Reaver with the correct decrpted Hash ...\n";
        hackingText12 = "Please wait ...\n";
        hackingText13 = "Congratulation !!!\n";
        hackingText14 = "Password is : " + output + "\n";
        hackingText15 = "WPS pin is : 12345670" + "\n";

        //show the text
        showHack = new ShowHack();
        showHack.execute();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // cancel(true) interrupts the sleeping background thread, and the InterruptedException
        // ends doInBackground early. A cancelled AsyncTask skips onPostExecute, so no password
        // dialog appears after leaving.
        showHack.cancel(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotation or finish ends the show too, so no toast or dialog is left for a destroyed
        // activity.
        showHack.cancel(true);
    }

    // class to show password based text on fronted
    // what happens inside it taking the hackingtext ie initialized above .....................
    // assign then to each publishprogress and then publish progress one by one
    // which will plugged in on fronted password
    public class ShowHack extends AsyncTask<String , String, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Each step publishes the whole accumulated text, not just the new line, because
            // onProgressUpdate replaces the TextView content.
            String hacktext=hackingText1;
            publishProgress(hacktext);
            // The sleeps add up to 22 seconds: 2+1+2+0.5+0.5+2+4+1+1+2+3+2+0.5+0.5. With the pause
            // in onPostExecute, the dialog appears after about 23 seconds.
            try {

                Thread.sleep(2000);
                hacktext=hacktext+hackingText2;
                publishProgress(hacktext);

                Thread.sleep(1000);
                hacktext=hacktext+hackingText3;
                publishProgress(hacktext);

                Thread.sleep(2000);
                hacktext=hacktext+hackingText4;
                publishProgress(hacktext);

                Thread.sleep(500);
                hacktext=hacktext+hackingText5;
                publishProgress(hacktext);

                Thread.sleep(500);
                hacktext=hacktext+hackingText6;
                publishProgress(hacktext);

                Thread.sleep(2000);
                hacktext=hacktext+hackingText7;
                publishProgress(hacktext);

                Thread.sleep(4000);
                hacktext=hacktext+hackingText8;
                publishProgress(hacktext);

                Thread.sleep(1000);
                hacktext=hacktext+hackingText9;
                publishProgress(hacktext);

                Thread.sleep(1000);
                hacktext=hacktext+hackingText10;
                publishProgress(hacktext);

                Thread.sleep(2000);
                hacktext=hacktext+hackingText11;
                publishProgress(hacktext);

                Thread.sleep(3000);
                hacktext=hacktext+hackingText12;
                publishProgress(hacktext);

                Thread.sleep(2000);
                hacktext=hacktext+hackingText13;
                publishProgress(hacktext);

                Thread.sleep(500);
                hacktext=hacktext+hackingText14;
                publishProgress(hacktext);

                Thread.sleep(500);
                hacktext=hacktext+hackingText15;
                publishProgress(hacktext);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The result is always null. The password reaches the dialog through the output field
            // instead.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);


            // This runs on the UI thread, so the TextView may be changed here but not in
            // doInBackground.
            text.setText(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // This adds one more second before the toast and dialog. It runs on the UI thread.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Toast.makeText(getApplicationContext(),"wifi is hacked",Toast.LENGTH_LONG).show();

            Bundle bundle=new Bundle();
            // This key must match the "pass" that ShowPassword reads.
            bundle.putString("pass",output);

            android.app.FragmentManager fm=getFragmentManager();
            ShowPassword showPassword=new ShowPassword();
            showPassword.setArguments(bundle);
            // The show may end while the activity is stopped (home pressed): the dialog is then
            // added without state saving and appears on return.
            fm.beginTransaction().add(showPassword,"My dialog").commitAllowingStateLoss();
        }
    }

}
