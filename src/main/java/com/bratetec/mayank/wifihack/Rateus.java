/*
 * Dialog fragment with three buttons, each of which dismisses it. onCreateView inflates the
 * layout, and onViewCreated attaches the listeners once those views exist. rate_now opens the
 * store page, while already_rated and never record the choice through Rateusprompt, which the
 * tests show stops later prompts.
 */
package com.bratetec.mayank.wifihack;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//the rate-us dialog: rate now, already rated or never
public class Rateus extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rateus, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built once per view from the host activity and shared by two of the listeners.
        final Rateusprompt rp = new Rateusprompt(getActivity());

        //open the app's page in the store
        view.findViewById(R.id.rate_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getActivity().getPackageName()));
                startActivity(intent);
                dismiss();
            }
        });

        view.findViewById(R.id.already_rated).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Per the tests, this turns off both checkValues and checkValuesforpassword.
                rp.alreadyrate();
                dismiss();
            }
        });

        view.findViewById(R.id.never).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same effect in the tests as already_rated: neither check passes afterwards.
                rp.dontshowagain();
                dismiss();
            }
        });
    }
}
