/*
 * Robolectric tests for the booking screen. Each test calls seed, which writes a trip under
 * currentTrip and its customer under login, and saves the driver number the screen reads. Each
 * test reaches the screen as a user does, through the home screen's booking button via
 * openFromHome, using helpers shared from SignUpTest and DocumentsActivityTest. Database callbacks
 * and dialog clicks are delivered by idling the main looper, so assertions follow idle. The push
 * test instead polls a local PushServer, whose address is passed through the drivars.push.url
 * property that RestClient reads.
 */
package com.talmevan.drivars.activities;

import static com.talmevan.drivars.activities.DocumentsActivityTest.png;
import static com.talmevan.drivars.activities.DocumentsActivityTest.shownWidth;
import static com.talmevan.drivars.activities.SignUpTest.click;
import static com.talmevan.drivars.activities.SignUpTest.idle;
import static com.talmevan.drivars.activities.SignUpTest.openFromHome;
import static com.talmevan.drivars.activities.SignUpTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.talmevan.drivars.R;
import com.talmevan.drivars.utils.PrefsManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingDetailActivityTest {

    /** Puts a trip for the driver and its customer into the database and saves the driver's number. */
    static void seed(String driver, String customer, String destination) {
        // Every test uses its own pair of driver and customer numbers, so no two tests touch the
        // same trip or login node.
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        Map<String, Object> trip = new HashMap<>();
        trip.put("sourceName", "Park Street");
        // Passing an empty destination is how the round-trip case is seeded.
        trip.put("destinationName", destination);
        trip.put("packageType", "Local");
        trip.put("cabType", "Sedan");
        trip.put("number", customer);
        trip.put("rideStart", false);
        root.child("currentTrip").child(driver).setValue(trip);
        Map<String, Object> user = new HashMap<>();
        user.put("name", "Asha");
        // A PNG 30 pixels wide, so the shown profile picture can be checked by its width.
        user.put("image", Base64.encodeToString(png(30), Base64.DEFAULT));
        user.put("token", "token-" + customer);
        root.child("login").child(customer).setValue(user);
        // Saved last, under the key the home screen and booking screen use to identify the driver.
        new PrefsManager(RuntimeEnvironment.getApplication()).setData("number", driver);
    }

    static BookingDetailActivity open() {
        return openFromHome(R.id.btnBooking, BookingDetailActivity.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Swipes across the whole button, then answers the confirmation. */
    static void swipe(BookingDetailActivity booking, int answer) {
        View button = booking.enableButton;
        long now = SystemClock.uptimeMillis();
        // Down at x=2 and up at width minus 2, at the same y and time with no moves between, so
        // the gesture spans the button edge to edge. The swipe must have opened an AlertDialog,
        // and answer is a DialogInterface button constant.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, button.getWidth() - 2, 5, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        // Delivers the click and any database work it posted before the caller asserts.
        idle();
    }

    @Test
    public void showsTheTripTheCustomerAndTheStyledMap() throws Exception {
        seed("9400000001", "9500000001", "Airport");
        BookingDetailActivity booking = open();
        // The labels, their spacing and the "- One Way" suffix are compared as exact strings; a
        // non-empty destination makes the trip one-way.
        assertEquals("Start Point :   Park Street", text(booking, R.id.tvStartPoint));
        assertEquals("Local- One Way", text(booking, R.id.tvTripType));
        assertEquals("End Point :   Airport", text(booking, R.id.tvEndPoint));
        assertEquals("Sedan", text(booking, R.id.tvCarType));
        assertEquals("Asha", text(booking, R.id.tvUserName));
        // 30 is the width png(30) gave the customer's Base64 picture, so a match shows it was
        // decoded and displayed.
        assertEquals(30, shownWidth(booking, R.id.ivUserProfile));
        // The map style must equal the raw resource's text exactly; the path is resolved relative
        // to the test's working directory.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/res/raw/styles.json")), "UTF-8"),
                booking.google_map_global.mapStyle.json);
        // The car picture loads asynchronously, so the loop polls up to 200 times, 10 ms apart and
        // idling each time: about two seconds at most.
        for (int i = 0; i < 200 && booking.ivCar.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // The sedan's placeholder picture.
        assertEquals(Color.rgb(25, 118, 210), ((GlideBitmapDrawable) booking.ivCar.getDrawable()).getBitmap().getPixel(5, 5));

        // A second driver with an empty destination checks the round-trip branch without the first
        // trip interfering.
        seed("9400000002", "9500000002", "");
        booking = open();
        assertEquals("Local- Round Trip", text(booking, R.id.tvTripType));
        // GONE rather than INVISIBLE, so the destination row takes no space.
        assertEquals(View.GONE, booking.llDestination.getVisibility());
    }

    @Test
    public void yesStartsTheRideAndPushesToTheCustomer() throws Exception {
        // Setting the property before the screen opens points RestClient's base URL at this local
        // receiver.
        PushServer server = new PushServer(0);
        System.setProperty("drivars.push.url", server.baseUrl());
        try {
            seed("9400000003", "9500000003", "Airport");
            BookingDetailActivity booking = open();
            swipe(booking, DialogInterface.BUTTON_POSITIVE);
            // The push reaches the server on another thread, so the loop polls up to 500 times, 10
            // ms apart, about five seconds, instead of idling.
            for (int i = 0; i < 500 && server.received.isEmpty(); i++) {
                Thread.sleep(10);
            }
            JsonObject push = server.received.get(0);
            // The push is addressed to the token from the customer's login record, and the message
            // sits in a nested data object.
            assertEquals("token-9500000003", push.get("to").getAsString());
            assertEquals("Ride Started", push.getAsJsonObject("data").get("message").getAsString());
            assertEquals(true, read("currentTrip/9400000003").get("rideStart"));
            assertTrue(booking.isFinishing());

            // Reopening the screen for the same trip, now started, hides the swipe button.
            assertEquals(View.GONE, open().enableButton.getVisibility());
        } finally {
            // finally stops the server and clears the property, so later tests build clients with
            // the default base URL.
            server.stop();
            System.clearProperty("drivars.push.url");
        }
    }

    @Test
    public void noRestartsTheScreen() {
        seed("9400000004", "9500000004", "Airport");
        BookingDetailActivity booking = open();
        // The negative answer leaves rideStart false and restarts the screen: it finishes and
        // starts a fresh BookingDetailActivity.
        swipe(booking, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(booking.isFinishing());
        assertEquals(BookingDetailActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, read("currentTrip/9400000004").get("rideStart"));
    }

    @Test
    public void callsTheCustomerOnlyWithThePermission() {
        seed("9400000005", "9500000005", "Airport");
        BookingDetailActivity booking = open();
        String[] call = {Manifest.permission.CALL_PHONE};
        click(booking, R.id.llCall);
        // 1000 is the request code checked for the call permission; the test then passes the
        // result in by hand, as the framework would after the prompt.
        assertEquals(1000, shadowOf(booking).getLastRequestedPermission().requestCode);
        booking.onRequestPermissionsResult(1000, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please give app permissions in Settings for the app to work!", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(booking).getNextStartedActivity();
        // A denial may start nothing or some other activity, but never a call.
        assertTrue(started == null || !Intent.ACTION_CALL.equals(started.getAction()));

        // The shadow application grants the permission first, so any check made after the result
        // also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
        booking.onRequestPermissionsResult(1000, call, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // ACTION_CALL dials at once, with the customer's number as a tel: URI.
        assertEquals("tel:9500000005", dial.getDataString());
    }

    @Test
    public void aMissingCustomerOrTripLeavesTheScreenUsable() {
        seed("9400000006", "9500000006", "Airport");
        // With the customer's login node removed, the trip still shows and the name stays empty.
        FirebaseDatabase.getInstance().getReference().child("login").child("9500000006").setValue(null);
        BookingDetailActivity booking = open();
        assertEquals("Start Point :   Park Street", text(booking, R.id.tvStartPoint));
        assertEquals("", text(booking, R.id.tvUserName));

        // A driver with no trip at all: a confirmed swipe must neither finish the screen nor
        // create a trip node.
        new PrefsManager(RuntimeEnvironment.getApplication()).setData("number", "9400000007");
        booking = open();
        swipe(booking, DialogInterface.BUTTON_POSITIVE);
        assertFalse(booking.isFinishing());
        assertNull(read("currentTrip/9400000007"));
    }

    @Test
    public void aClosedScreenNoLongerFollowsTheTrip() {
        seed("9400000008", "9500000008", "Airport");
        // Built directly rather than from home, so the controller can destroy it.
        ActivityController<BookingDetailActivity> controller = Robolectric.buildActivity(BookingDetailActivity.class).setup();
        controller.destroy();
        // The same driver is re-seeded with a round trip after destroy; the destroyed screen must
        // still show One Way, so its listener no longer fires.
        seed("9400000008", "9500000009", "");
        idle();
        assertEquals("Local- One Way", text(controller.get(), R.id.tvTripType));
    }
}
