/*
 * Robolectric tests of the launcher's routing. launch resolves the launcher through the package
 * manager, as the system would, so a change to the manifest's launcher entry is tested too.
 * started returns the class of the next activity the shadow recorded.
 */
package com.talmevan.drivars.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.talmevan.drivars.R;
import com.talmevan.drivars.utils.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches the activity that the manifest names as MAIN/LAUNCHER, as Android does. */
    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no MAIN/LAUNCHER activity, in which case the next line
        // throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails at once if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static Class<?> started(Activity activity) throws Exception {
        // Each call consumes one recorded start, so the calls must follow the clicks in order.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newDriverIsSentIntoSignUp() throws Exception {
        Activity main = launch();
        assertEquals(SignUpActivity.class, started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void registeredDriverReachesEveryScreen() throws Exception {
        // Any non-empty saved number counts as registered; no register record is needed.
        new PrefsManager(RuntimeEnvironment.getApplication()).setData("number", "9000000001");
        Activity main = launch();
        main.findViewById(R.id.btnBooking).performClick();
        assertEquals(BookingDetailActivity.class, started(main));
        main.findViewById(R.id.btnDocuments).performClick();
        assertEquals(DocumentsActivity.class, started(main));
        main.findViewById(R.id.btnFare).performClick();
        assertEquals(Fare_and_RateActivity.class, started(main));

        // The fare screen is opened on its own, only to check its action-bar title.
        Fare_and_RateActivity fare = Robolectric.setupActivity(Fare_and_RateActivity.class);
        assertEquals("Fare and rate", fare.getSupportActionBar().getTitle());
    }
}
