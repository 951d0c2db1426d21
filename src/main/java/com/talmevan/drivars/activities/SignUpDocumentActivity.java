/*
 * Collects five document images for a registration record and submits it. Each tap on an upload
 * field records the target slot in selection and checks storage permissions, then offers a gallery
 * or camera picker. onActivityResult turns the returned image into a Base64 JPEG string, stores it
 * in the matching slot and clears that field's label. The submit button requires all five slots,
 * then adds them, a device token and a status to the RegisterUser JSON stored under "_ridedetail".
 * It saves the record locally, writes it under register/<number> in the Firebase Realtime Database
 * and shows a dialog that restarts MainActivity in a fresh task.
 */
package com.talmevan.drivars.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.ligl.android.widget.iosdialog.IOSDialog;
import com.talmevan.drivars.R;
import com.talmevan.drivars.models.register.RegisterUser;
import com.talmevan.drivars.utils.PrefsManager;
import com.talmevan.drivars.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SignUpDocumentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Root reference of the Firebase Realtime Database, set in onCreate; submit writes under its
     * "register" child.
     */
    private DatabaseReference mDatabase;
    @BindView(R.id.tvUploadPicture)
    TextView tvUploadPicture;
    @BindView(R.id.tvUploadAdharFront)
    TextView tvUploadAdharFront;
    @BindView(R.id.tvUploadAdharBack)
    TextView tvUploadAdharBack;
    @BindView(R.id.tvUploadDrive)
    TextView tvUploadDrive;
    @BindView(R.id.tvUploadPolice)
    TextView tvUploadPolice;
    @BindView(R.id.button2)
    Button button2;
    /**
     * Slot the next picked image fills: 0 picture, 1 adhar1, 2 adhar2, 3 license, 4 police.
     * onClick sets it before any picker opens and onActivityResult reads it when the result
     * returns, so nothing may change it in between.
     */
    int selection=0;
    Bitmap bitmap;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult to tell which
     * picker answered.
     */
    private int GALLERY = 1, CAMERA = 2;
    private String IMAGE_DIRECTORY = "/demonuts";
    /**
     * Base64 JPEG text per slot; an empty string means the slot is not yet filled, which is
     * exactly what validation tests.
     */
    String picture="";
    String adhar1="";
    String adhar2="";
    String license="";
    String police="";
    PrefsManager prefsManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_document);
        ButterKnife.bind(this);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        prefsManager=new PrefsManager(this);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Opens the picker dialog at once when both storage permissions are held; otherwise it asks
     * for both under request code 1000, and the dialog opens later from
     * onRequestPermissionsResult.
     */
    public void requestPermission() {

        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(SignUpDocumentActivity.this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    1000);

        } else {
            //Do the stuff that requires permission...
            chooseImage();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Must match the 1000 used in requestPermission. Both results must be granted, in the
            // order asked; if only one is granted, the toast shows and no picker opens.
            case 1000: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    //permission granted
                    chooseImage();
                } else {

                    Toast.makeText(SignUpDocumentActivity.this, "Please give app permissions in Settings for the app to work!",
                            Toast.LENGTH_SHORT).show();

                }
                return;
            }

        }
    }

    /**
     * The tapped entry is identified by comparing its label text, so the strings in items and in
     * the comparisons below must stay identical.
     */
    public void chooseImage() {

        //alert dialog
        final CharSequence[] items = {"Select photo from gallery", "Capture photo from camera", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Select photo from gallery")) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                    intent.setType("image/*");
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, GALLERY);
                } else if (items[item].equals("Capture photo from camera")) {
                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    // With no output Uri supplied, the camera app returns only a small thumbnail
                    // Bitmap in the "data" extra, which is what onActivityResult reads.
                    startActivityForResult(intent, CAMERA);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves the slot unchanged. Both sources are
     * encoded as JPEG at quality 100, then Base64 DEFAULT, which wraps lines.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == GALLERY) {

                Uri uri = data.getData();
                try {
                    // Decodes the full image behind the Uri; an IOException skips the slot update
                    // and only prints the trace, so the slot keeps its previous value.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream .toByteArray();
                    String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                   // Clearing the label is the only on-screen sign that the slot now holds an
                   // image. A selection outside 0 to 4 stores nothing.
                   switch (selection){
                       case 0:
                           tvUploadPicture.setText("");
                           picture=encoded;
                           break;
                       case 1:
                           tvUploadAdharFront.setText("");
                           adhar1=encoded;
                           break;
                       case 2:
                           tvUploadAdharBack.setText("");
                           adhar2=encoded;
                           break;
                       case 3:
                           tvUploadDrive.setText("");
                           license=encoded;
                           break;
                       case 4:
                           tvUploadPolice.setText("");
                           police=encoded;
                           break;


                   }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if (requestCode == CAMERA) {
                // Camera result: the thumbnail Bitmap from the intent extras, encoded the same way
                // as a gallery pick.
                bitmap = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream .toByteArray();
                String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                // Same slot mapping as the gallery branch; a change to one switch has to be made
                // in the other as well.
                switch (selection){
                    case 0:
                        tvUploadPicture.setText("");
                        picture=encoded;
                        break;
                    case 1:
                        tvUploadAdharFront.setText("");
                        adhar1=encoded;
                        break;
                    case 2:
                        tvUploadAdharBack.setText("");
                        adhar2=encoded;
                        break;
                    case 3:
                        tvUploadDrive.setText("");
                        license=encoded;
                        break;
                    case 4:
                        tvUploadPolice.setText("");
                        police=encoded;
                        break;
                }

            }
        }
    }

    /**
     * Each upload field stores its slot index and starts the permission-then-picker chain; button2
     * validates and submits.
     */
    @OnClick({R.id.tvUploadPicture, R.id.tvUploadAdharFront, R.id.tvUploadAdharBack, R.id.tvUploadDrive, R.id.tvUploadPolice,R.id.button2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUploadPicture:
                selection=0;
                requestPermission();
                break;
            case R.id.tvUploadAdharFront:
                selection=1;
                requestPermission();
                break;
            case R.id.tvUploadAdharBack:
                selection=2;
                requestPermission();
                break;
            case R.id.tvUploadDrive:
                selection=3;
                requestPermission();
                break;
            case R.id.tvUploadPolice:
                selection=4;
                requestPermission();
                break;
            case R.id.button2:
                if (validation()){
                    // Reads the JSON record that SignUpLocationActivity saved under this key
                    // before it started this screen.
                    String str_userInfo=prefsManager.getData("_ridedetail");
                    Gson gson=new Gson();
                    // Token for Firebase messaging, stored on the record with the images.
                    String token = FirebaseInstanceId.getInstance().getToken();
                    RegisterUser user=gson.fromJson(str_userInfo,RegisterUser.class);
                    user.setDeviceToken(token);
                    user.setUserPicture(picture);
                    user.setAdharFront(adhar1);
                    user.setAdharBack(adhar2);
                    user.setDrivingLicense(license);
                    user.setPoliceVerification(police);
                    user.setStatus(true);
                    // The completed record replaces the local copy, and the phone number is also
                    // kept under its own "number" key.
                    prefsManager.setData("_ridedetail",new Gson().toJson(user));
                    prefsManager.setData("number", user.getNumber());
                    // The path is keyed by phone number, so a later submit with the same number
                    // overwrites the entry. setValue is not awaited, so the dialog appears before
                    // the write completes.
                    mDatabase.child("register").child(user.getNumber()).setValue(user);
                    new IOSDialog.Builder(this)
                            .setTitle("Drivars")
                            .setMessage("We will verify your uploaded details and will update you shortly.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent i = new Intent(SignUpDocumentActivity.this,MainActivity.class);
                            // CLEAR_TASK with NEW_TASK removes the sign-up screens from the back
                            // stack, so Back from MainActivity does not return here.
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    }).show();
                }
                break;
        }
    }
    /**
     * Checks the slots in a fixed order and stops at the first empty one, so each tap shows at
     * most one toast.
     */
    public boolean validation(){
        if (picture.equals("")){
            Utility.showToast(this,"Please Pick Picture");
            return false;
        }
        if (adhar1.equals("")){
            Utility.showToast(this,"Please Provide Adhaar Front");
            return false;
        }
        if (adhar2.equals("")){
            Utility.showToast(this,"Please Provide Adhaar Back");
            return false;
        }
        if (license.equals("")){
            Utility.showToast(this,"Please Provide License");
            return false;
        }
        if (police.equals("")){
            Utility.showToast(this,"Please Provide Police Verification");
            return false;
        }
        return true;
    }
}
