/*
 * Robolectric tests for StartHacking, started with fixed ssid, bssid and security extras. Its
 * showHack AsyncTask writes step-by-step lines into R.id.text and ends with a toast and the
 * ShowPassword dialog tagged "My dialog". The task runs in real time, so waitUntil sleeps in 100
 * ms steps and idles the main looper between them, up to a limit counted in tenths of a second.
 * The tests cover the growing text, back and recreation ending the show without toast or dialog,
 * the dialog surviving a stop, its contents and buttons, and the rating prompt that copy opens.
 */
package com.bratetec.mayank.wifihack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class StartHackingTest {

    private ActivityController<StartHacking> controller() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartHacking.class);
        intent.putExtra("ssid", "HomeNet");
        intent.putExtra("bssid", "aa:bb:cc:dd:ee:ff");
        intent.putExtra("security", "[WPA2-PSK-CCMP]");
        // setup runs create, start and resume, which per these tests is enough to start the show.
        return Robolectric.buildActivity(StartHacking.class, intent).setup();
    }

    private StartHacking start() {
        return controller().get();
    }

    // the show runs in real time: poll for up to tenths of a second, idling the main looper
    private void waitUntil(BooleanSupplier done, int tenths) throws InterruptedException {
        // Stops early once done holds; a limit of 600 gives up after about 60 seconds.
        for (int i = 0; i < tenths && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // A final idle runs anything posted during the last sleep before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    private void waitForShowEnd(StartHacking activity, int tenths) throws InterruptedException {
        waitUntil(() -> activity.showHack.getStatus() == AsyncTask.Status.FINISHED, tenths);
        // A show still running when the limit ends fails here instead of running on into later
        // tests.
        assertEquals(AsyncTask.Status.FINISHED, activity.showHack.getStatus());
    }

    private String shown(StartHacking activity) {
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }

    // the show sleeps about 23 s before the dialog
    private ShowPassword waitForDialog(StartHacking activity) throws InterruptedException {
        // 600 tenths is 60 seconds, well above the roughly 23 seconds the show takes.
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("My dialog") != null, 600);
        ShowPassword dialog = (ShowPassword) activity.getFragmentManager().findFragmentByTag("My dialog");
        assertNotNull("no password dialog", dialog);
        return dialog;
    }

    private String loggedPassword(StartHacking activity) {
        // The logged password is 15 lowercase letters followed by a newline; this value is
        // compared against the dialog and the clipboard.
        Matcher m = Pattern.compile("Password is : ([a-z]{15})\n").matcher(shown(activity));
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void showGrowsStepByStepWithTheTappedNetwork() throws InterruptedException {
        StartHacking activity = start();
        // The status bar colour is already set before the looper is idled.
        assertEquals(activity.getColor(R.color.hackstatus), activity.getWindow().getStatusBarColor());
        ShadowLooper.idleMainLooper();
        // Before any step has run, only the first line is shown.
        assertEquals("Please wait....\n", shown(activity));
        waitUntil(() -> shown(activity).contains("Found BSSID"), 600);
        assertTrue(shown(activity).startsWith("Please wait....\nChecking compatibility ... \n"));
        assertTrue(shown(activity).contains("Found wifi (Access point) : HomeNet\n"));
        assertTrue(shown(activity).contains("Found BSSID : aa:bb:cc:dd:ee:ff\n"));
    }

    @Test
    public void backDuringShowEndsItWithoutDialog() throws InterruptedException {
        StartHacking activity = start();
        ShadowLooper.idleMainLooper();
        // Back finishes the activity; the show must then end within 5 seconds with no dialog or
        // toast.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        waitForShowEnd(activity, 50);
        assertNull(activity.getFragmentManager().findFragmentByTag("My dialog"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void rotationDuringShowEndsTheOldShowWithoutToast() throws InterruptedException {
        ActivityController<StartHacking> controller = controller();
        StartHacking old = controller.get();
        // recreate destroys the first instance, whose show must end within 5 seconds without a
        // toast.
        controller.recreate();
        waitForShowEnd(old, 50);
        assertNull(ShadowToast.getLatestToast());
        controller.pause().stop().destroy();   // the new show would hold up the next test's
        waitForShowEnd(controller.get(), 50);
    }

    @Test
    public void homeDuringShowKeepsThePasswordDialogForTheReturn() throws InterruptedException {
        ActivityController<StartHacking> controller = controller();
        // Stop plus saved state models leaving for the home screen; the show ends while the
        // activity is stopped, and the dialog must appear after the restart.
        controller.pause().stop().saveInstanceState(new Bundle());
        waitForShowEnd(controller.get(), 600);
        controller.restart().resume();
        waitForDialog(controller.get());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void endShowsToastAndPasswordDialog() throws InterruptedException {
        StartHacking activity = start();
        ShowPassword dialog = waitForDialog(activity);
        assertEquals("wifi is hacked", ShadowToast.getTextOfLatestToast());
        // Not cancelable, so the back key down and up that follow must leave it showing.
        assertFalse(dialog.isCancelable());
        Dialog shownDialog = ShadowDialog.getLatestDialog();
        shownDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shownDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(shownDialog.isShowing());
        assertEquals("Password : " + loggedPassword(activity), dialog.Tpassword.getText().toString());
        // The WPS pin shown is a fixed value.
        assertEquals("WPS pin : 12345670", dialog.wps.getText().toString());
    }

    @Test
    public void copyPutsPasswordOnClipboardAndAsksForRatingUntilNever() throws InterruptedException {
        StartHacking activity = start();
        ShowPassword dialog = waitForDialog(activity);
        dialog.copy.performClick();
        ShadowLooper.idleMainLooper();   // the ad stand-in's no-fill answer reaches the listener
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the same password that the log shows.
        assertEquals(loggedPassword(activity), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(dialog.getDialog().isShowing());

        Rateus rateus = (Rateus) activity.getFragmentManager().findFragmentByTag("rateusdialog");
        assertNotNull(rateus);
        // never stops the prompt, so the second copy must not bring it back.
        rateus.getView().findViewById(R.id.never).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getFragmentManager().findFragmentByTag("rateusdialog"));

        dialog.copy.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getFragmentManager().findFragmentByTag("rateusdialog"));
    }

    @Test
    public void okStartsMainActivity() throws InterruptedException {
        StartHacking activity = start();
        ShowPassword dialog = waitForDialog(activity);
        // ok is expected to start MainActivity.
        dialog.ok.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
