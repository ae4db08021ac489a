/*
 * Robolectric tests for the rating prompt as MainActivity shows it. Each launch builds a new
 * MainActivity, and the prompt's stored state carries over between launches within a test. The
 * first launch shows no dialog and the second shows it. The button test resets the "MyPref" shared
 * preferences before each button, then launches twice so the dialog is up.
 */
package com.bratetec.mayank.wifihack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateusTest {

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Rateus prompt(MainActivity activity) {
        // The tag matches the one MainActivity passes to show.
        return (Rateus) activity.getFragmentManager().findFragmentByTag("rateusdialog");
    }

    @Test
    public void promptFromTheSecondLaunchOn() {
        // The first launch has no dialog, and the second has one.
        assertNull(prompt(launch()));
        assertNotNull(prompt(launch()));
    }

    @Test
    public void eachButtonClosesAndDoesItsPart() {
        int[] buttons = {R.id.rate_now, R.id.already_rated, R.id.never};
        for (int button : buttons) {
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                    .edit().clear().commit();
            // A throwaway first launch, so the next one shows the dialog.
            launch();
            MainActivity activity = launch();
            prompt(activity).getView().findViewById(button).performClick();
            ShadowLooper.idleMainLooper();
            // Every button must dismiss the dialog.
            assertNull(prompt(activity));
            if (button == R.id.rate_now) {
                Intent intent = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals("market://details?id=com.bratetec.mayank.wifihack", intent.getDataString());
                // rate_now records nothing, so the prompt comes back; the other two buttons keep
                // it away on the next launch.
                assertNotNull(prompt(launch()));
            } else {
                assertNull(prompt(launch()));
            }
        }
    }
}
