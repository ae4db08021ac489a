/*
 * Tests Rateusprompt's launch gate. Each call uses a fresh instance over the same Robolectric
 * application, so only stored state links the calls. checkValues is false on its first call and
 * true afterwards. checkValuesforpassword is true before any launch is counted, and dontshowagain
 * and alreadyrate both turn off both checks.
 */
package com.bratetec.mayank.wifihack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateuspromptTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launchesCountOnlyForCheckValues() {
        // Called first, it still returns true and the next checkValues still acts as the first, so
        // it counts no launch.
        assertTrue(new Rateusprompt(app).checkValuesforpassword());
        assertFalse(new Rateusprompt(app).checkValues());
        assertTrue(new Rateusprompt(app).checkValues());
        assertTrue(new Rateusprompt(app).checkValues());
    }

    @Test
    public void neverStopsBothChecks() {
        // One counted launch first, so the test shows that the choice, not the count, turns the
        // checks off.
        new Rateusprompt(app).checkValues();
        new Rateusprompt(app).dontshowagain();
        assertFalse(new Rateusprompt(app).checkValues());
        assertFalse(new Rateusprompt(app).checkValuesforpassword());
    }

    @Test
    public void alreadyRatedStopsBothChecks() {
        new Rateusprompt(app).checkValues();
        new Rateusprompt(app).alreadyrate();
        assertFalse(new Rateusprompt(app).checkValues());
        assertFalse(new Rateusprompt(app).checkValuesforpassword());
    }
}
