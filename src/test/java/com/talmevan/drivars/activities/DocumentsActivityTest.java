/*
 * Robolectric tests for the documents screen. seed writes a register record whose four images are
 * PNGs of consecutive widths, so each ImageView's bitmap width shows which field it displays. The
 * screen is reached through the home screen's documents button. Full-size viewing is checked by
 * following the started intent into FullImageActivity. The static png and shownWidth helpers are
 * shared with the booking tests.
 */
package com.talmevan.drivars.activities;

import static com.talmevan.drivars.activities.SignUpTest.bitmap;
import static com.talmevan.drivars.activities.SignUpTest.click;
import static com.talmevan.drivars.activities.SignUpTest.idle;
import static com.talmevan.drivars.activities.SignUpTest.next;
import static com.talmevan.drivars.activities.SignUpTest.openFromHome;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;
import com.talmevan.drivars.R;
import com.talmevan.drivars.utils.PrefsManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsActivityTest {

    static byte[] png(int width) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; the height is fixed at 3 because
        // only width is ever compared.
        bitmap(width, 3).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static int shownWidth(Activity activity, int id) {
        // Throws ClassCastException if the view holds another drawable type, and
        // NullPointerException if it holds none.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    /** Saves a record with the four images, of widths from the given one up, under the driver's number. */
    static Map<String, Object> seed(String number, int width) {
        Map<String, Object> record = new HashMap<>();
        String[] fields = {"drivingLicense", "policeVerification", "adharFront", "adharBack"};
        for (int i = 0; i < fields.length; i++) {
            // With width 21, the fields get widths 21, 22, 23 and 24, in the order listed.
            record.put(fields[i], Base64.encodeToString(png(width + i), Base64.DEFAULT));
        }
        FirebaseDatabase.getInstance().getReference().child("register").child(number).setValue(record);
        new PrefsManager(RuntimeEnvironment.getApplication()).setData("number", number);
        return record;
    }

    @Test
    public void showsTheRecordsImagesAndOpensOneFullSize() {
        seed("9333333333", 21);

        DocumentsActivity documents = openFromHome(R.id.btnDocuments, DocumentsActivity.class);
        int[] views = {R.id.ivDriving, R.id.ivPolice, R.id.ivAdharFront, R.id.ivAdharBack};
        for (int i = 0; i < views.length; i++) {
            // The views are listed in the same order as the seeded fields, so view i must show
            // width 21 + i.
            assertEquals(21 + i, shownWidth(documents, views[i]));
        }

        click(documents, R.id.ivPolice);
        FullImageActivity full = next(documents, FullImageActivity.class);
        // The extra must equal the PNG bytes that were Base64-encoded, so the screen passes the
        // decoded bytes rather than the Base64 text.
        assertArrayEquals(png(22), full.getIntent().getByteArrayExtra("image"));
        assertEquals(22, shownWidth(full, R.id.ivImage));
    }

    @Test
    public void aMissingRecordOrImageLeavesTheScreenUsable() {
        // A number with no register record: tapping an empty image must start nothing.
        new PrefsManager(RuntimeEnvironment.getApplication()).setData("number", "9333333334");
        DocumentsActivity documents = openFromHome(R.id.btnDocuments, DocumentsActivity.class);
        click(documents, R.id.ivDriving);
        assertNull(shadowOf(documents).getNextStartedActivity());

        Map<String, Object> record = seed("9333333335", 21);
        // Writing the record again without policeVerification removes that node and leaves one
        // image missing.
        record.remove("policeVerification");
        FirebaseDatabase.getInstance().getReference().child("register").child("9333333335").setValue(record);
        documents = openFromHome(R.id.btnDocuments, DocumentsActivity.class);
        // The missing field leaves a BitmapDrawable whose bitmap is null, while the others still
        // load; 23 is adharFront's seeded width.
        assertNull(((BitmapDrawable) ((ImageView) documents.findViewById(R.id.ivPolice)).getDrawable()).getBitmap());
        assertEquals(23, shownWidth(documents, R.id.ivAdharFront));
        // Tapping the empty image must not throw; nothing else is asserted.
        click(documents, R.id.ivPolice);
    }

    @Test
    public void aClosedScreenNoLongerFollowsTheRecord() {
        seed("9333333336", 21);
        // Built directly so the controller can destroy it before the record changes.
        ActivityController<DocumentsActivity> controller = Robolectric.buildActivity(DocumentsActivity.class).setup();
        controller.destroy();
        seed("9333333336", 41);
        idle();
        // Still 21, not 41: after destroy the screen no longer receives updates.
        assertEquals(21, shownWidth(controller.get(), R.id.ivDriving));
    }
}
