package com.bratetec.mayank.wifihack;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ShowPassword extends DialogFragment {
TextView Tpassword,wps;
    Button ok,copy;
String password;
//ads related
    private InterstitialAd interstitialAd;
    boolean exitApp=false;

    // on create view the to layout of dialog which show passowrd and wps pin is created
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

// A "pass" argument is required. StartHacking supplies it through setArguments before adding
// the dialog.
password=getArguments().getString("pass");

        return inflater.inflate(R.layout.showpassword,container,false);
    }

//on create dialog the dialog cant be canceled on outside the dialog box and onback press
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before the dialog is built, so neither back press nor a touch outside dismisses it.
        // Only the buttons act on it.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    //onviewcreted the copy button  is clicked first the advertisemnt is called then
    // the password is copied and the rating promt window may be shown
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ok=view.findViewById(R.id.Wok);
        copy=view.findViewById(R.id.Wcopy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //////ADS PURPOSE
                loadInterstitial(); //load the ads
                launchInter();   //show the ad once it has loaded

                //this help in copying the password to clipboard
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // "key" is only the clip label. The copied text is the password alone.
                ClipData clip = ClipData.newPlainText("key",password );
                clipboard.setPrimaryClip(clip);

                //rating promt
                Rateusprompt rp=new Rateusprompt(getActivity());
                // The rating dialog appears after every copy until never again or already rated
                // has been chosen.
                if(rp.checkValuesforpassword())
                {
                    android.app.FragmentManager fm=getFragmentManager();
                    Rateus rateusdialog=new Rateus();
                    rateusdialog.show(fm,"rateusdialog");

                }

            }
        });



Tpassword=view.findViewById(R.id.password);
        Tpassword.setText("Password : "+password);
        wps=view.findViewById(R.id.wps);
        // This is a fixed pin, the same string StartHacking prints.
        wps.setText("WPS pin : 12345670");

        //if ok button is on clciked then first the ads is called then the main activity is started
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadInterstitial(); // calling full sceen ad
                launchInter(); // launch ad



               // No flags are set, so MainActivity is pushed on top of the current task.
               Intent intent=new Intent(getActivity(),MainActivity.class);
               startActivity(intent);


            }
        });

    }



    //Ads related functions
    public void launchInter(){
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown only after the load it was attached to finishes.
                showAdInter();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String message = String.format("onAdFailedToLoad (@s)", getErrorReason(errorCode));
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    public void showAdInter() {
        // If the ad has not loaded, only a debug log entry is written.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("", "Interstial ad is not ready to be shown");
        }
    }

    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Any code not listed returns an empty string.
     */
    public String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "invalid Request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "network error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No Fill";
                break;
        }
        return errorReason;
    }

}
