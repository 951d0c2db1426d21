/*
 * Robolectric tests of the three-step sign-up, plus the shared helpers the other activity tests
 * import. Screens are chained with next, which asserts the class each one started and builds it
 * from that intent, so data carried in intents reaches the following step. Clicks and database
 * reads both end by idling the main looper. Document images come from pick, which answers the
 * chooser and returns a gallery Uri or a camera bitmap as the activity result. read fetches a node
 * so the saved record can be checked field by field, and images are checked by decoded width.
 */
package com.talmevan.drivars.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.talmevan.drivars.R;
import com.talmevan.drivars.utils.PrefsManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpTest {
    /**
     * Both storage permissions, in the order the grant arrays in the permission results follow.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    static void idle() {
        // Runs every queued main-thread task, including database callbacks and posted clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user does; ButterKnife's listeners ignore clicks until the main thread has run. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Opens the activity that the given one started, with the intent it used. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started, the intent is null and this line throws before any class
        // comparison.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Opens the home screen, taps one of its buttons and opens the screen it starts. */
    static <T extends Activity> T openFromHome(int button, Class<T> expected) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, button);
        T screen = next(main, expected);
        // The extra idle lets the new screen's database listeners deliver before the caller
        // asserts.
        idle();
        return screen;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Bitmap bitmap(int width, int height) {
        // A new ARGB_8888 bitmap starts fully transparent, so only the size of these bitmaps
        // carries meaning.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** Taps a document's label and picks the chooser's item; the picker answers with the result. */
    static void pick(SignUpDocumentActivity activity, int label, int item, Intent result) {
        click(activity, label);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // item is the chooser's list position; the tests use 0 for the gallery, which starts
        // ACTION_GET_CONTENT, and 1 for the camera.
        chooser.getListView().performItemClick(null, item, item);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Delivers RESULT_OK with the given intent, as if the picker had returned it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    /** A gallery result: a content Uri (Robolectric's MediaStore reads each as a 100x100 image). */
    static Intent gallery(String name) {
        return new Intent().setData(Uri.parse("content://media/external/images/media/" + name));
    }

    static Intent camera(int width, int height) {
        // The bitmap goes in the "data" extra, where a thumbnail camera capture returns it.
        return new Intent().putExtra("data", bitmap(width, height));
    }

    /** The node at that path, read as the app reads it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> read(String path) {
        // An array holder, because the anonymous listener can only write through an effectively
        // final local.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Map.class keeps the node's raw values, such as strings, booleans and Longs, and
                // gives null for a missing node.
                value[0] = dataSnapshot.getValue(Map.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener fires during idle; without the idle, value[0] would still be null.
        idle();
        return (Map<String, Object>) value[0];
    }

    static int width(Object base64) {
        byte[] bytes = Base64.decode((String) base64, Base64.DEFAULT);
        // Width alone identifies which seeded or picked image was stored.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth();
    }

    @Test
    public void newDriverSignsUpFromTheStart() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignUpActivity signUp = next(main, SignUpActivity.class);
        type(signUp, R.id.etNumber, "9111111111");
        click(signUp, R.id.button2);

        SignUpLocationActivity location = next(signUp, SignUpLocationActivity.class);
        type(location, R.id.etAddress, "12 Park Street");
        type(location, R.id.etState, "West Bengal");
        type(location, R.id.etCity, "Kolkata");
        type(location, R.id.etPin, "700016");
        // Position 2 selects the vehicle that is later saved as "Sedan"; the idle lets the
        // selection listener run before the click.
        location.spinner.setSelection(2);
        idle();
        click(location, R.id.button2);

        SignUpDocumentActivity documents = next(location, SignUpDocumentActivity.class);
        // The first pick asks for storage; the driver allows it.
        click(documents, R.id.tvUploadPicture);
        // The first tap only requests storage; the chooser appears after the grant result is
        // delivered.
        assertEquals(1000, shadowOf(documents).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Granting in the shadow application as well means the later picks skip the request.
        documents.onRequestPermissionsResult(1000, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult picker = shadowOf(documents).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Robolectric reads this gallery Uri as a 100-wide image, which is why userPicture later
        // measures 100.
        shadowOf(documents).receiveResult(picker.intent, Activity.RESULT_OK, gallery("1"));
        // After a successful pick, the label's text is cleared.
        assertEquals("", documents.tvUploadPicture.getText().toString());

        // Widths 12, 13 and 14 mark which camera bitmap went to which field; the height of 5 is
        // arbitrary.
        pick(documents, R.id.tvUploadAdharFront, 1, camera(12, 5));
        pick(documents, R.id.tvUploadAdharBack, 1, camera(13, 5));
        pick(documents, R.id.tvUploadDrive, 1, camera(14, 5));
        pick(documents, R.id.tvUploadPolice, 0, gallery("5"));
        // Submitting writes the whole record under register and the typed number.
        click(documents, R.id.button2);

        Map<String, Object> record = read("register/9111111111");
        assertEquals(100, width(record.get("userPicture")));
        assertEquals(12, width(record.get("adharFront")));
        assertEquals(13, width(record.get("adharBack")));
        assertEquals(14, width(record.get("drivingLicense")));
        assertEquals(100, width(record.get("policeVerification")));
        assertEquals("Kolkata", record.get("city"));
        assertEquals("Sedan", record.get("vehicle"));
        // status is stored as true when sign-up completes.
        assertEquals(true, record.get("status"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), record.get("deviceToken"));
        // The number is saved at the end; MainActivity reads this key to skip sign-up on later
        // launches.
        assertEquals("9111111111", new PrefsManager(documents).getData("number"));

        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent home = shadowOf(documents).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK with NEW_TASK replaces the whole sign-up back stack with the home screen, so
        // back cannot return to sign-up.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }

    @Test
    public void eachStepStopsAtItsFirstMissingField() {
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        // An empty number stops the first step with an error on the field and no screen started.
        click(signUp, R.id.button2);
        assertEquals("Please provide number", ((EditText) signUp.findViewById(R.id.etNumber)).getError().toString());
        assertNull(shadowOf(signUp).getNextStartedActivity());

        type(signUp, R.id.etNumber, "9222222222");
        click(signUp, R.id.button2);
        SignUpLocationActivity location = next(signUp, SignUpLocationActivity.class);
        int[] fields = {R.id.etAddress, R.id.etState, R.id.etCity, R.id.etPin};
        String[] errors = {"Please provide address", "Please provide state", "Please provide city", "Please provide pin"};
        // Each click must flag only the first empty field, in the order address, state, city, pin,
        // and the next field must carry no error yet. Filling each with "x" moves the check one
        // field on.
        for (int i = 0; i < fields.length; i++) {
            click(location, R.id.button2);
            EditText field = location.findViewById(fields[i]);
            assertEquals(errors[i], field.getError().toString());
            if (i + 1 < fields.length) {
                assertNull(((EditText) location.findViewById(fields[i + 1])).getError());
            }
            type(location, fields[i], "x");
        }
        // Every field is filled, but the vehicle is still the placeholder.
        click(location, R.id.button2);
        assertNull(shadowOf(location).getNextStartedActivity());

        // Opened directly. The number typed above is already saved in _ridedetail, and the last
        // assertion checks that its register record stays unwritten.
        SignUpDocumentActivity documents = Robolectric.setupActivity(SignUpDocumentActivity.class);
        // Granted up front so every pick goes straight to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        int[] labels = {R.id.tvUploadPicture, R.id.tvUploadAdharFront, R.id.tvUploadAdharBack, R.id.tvUploadDrive, R.id.tvUploadPolice};
        String[] toasts = {"Please Pick Picture", "Please Provide Adhaar Front", "Please Provide Adhaar Back",
                "Please Provide License", "Please Provide Police Verification"};
        // Each submit must toast the first missing image in label order; that image is then
        // supplied, which moves the check to the next one.
        for (int i = 0; i < labels.length; i++) {
            click(documents, R.id.button2);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            pick(documents, labels[i], 1, camera(4, 4));
        }
        // The loop ends after the last pick with no final submit, so nothing may be written yet.
        assertNull(read("register/9222222222"));
    }

    @Test
    public void refusedStoragePermissionOpensNoChooser() {
        SignUpDocumentActivity documents = Robolectric.setupActivity(SignUpDocumentActivity.class);
        // Without a storage grant the tap requests permission; the denial is then delivered by
        // hand.
        click(documents, R.id.tvUploadDrive);
        documents.onRequestPermissionsResult(1000, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Please give app permissions in Settings for the app to work!", ShadowToast.getTextOfLatestToast());
        // A denial shows the settings toast and opens no chooser dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
