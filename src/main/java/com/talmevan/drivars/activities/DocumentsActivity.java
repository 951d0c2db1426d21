/*
 * Shows the four document images from the driver's register record, read live from Firebase at
 * register/<stored number>. getProfileData attaches a listener in onCreate that decodes each
 * Base64 field into its ImageView, and onDestroy removes it from the same path. Tapping an image
 * decodes that field again and opens FullImageActivity with the bytes in the "image" extra.
 */
package com.talmevan.drivars.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talmevan.drivars.R;
import com.talmevan.drivars.models.register.RegisterUser;
import com.talmevan.drivars.utils.PrefsManager;
import com.talmevan.drivars.utils.Utility;

public class DocumentsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ivDriving)
    ImageView ivDriving;
    @BindView(R.id.ivPolice)
    ImageView ivPolice;
    @BindView(R.id.ivAdharFront)
    ImageView ivAdharFront;
    @BindView(R.id.ivAdharBack)
    ImageView ivAdharBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Root of the Firebase database; the register path is built from it with child().
     */
    private DatabaseReference mDatabase;
    PrefsManager prefsManager;

    /**
     * Null until a record arrives; onClick does nothing while it is.
     */
    RegisterUser user;
    /**
     * Kept so onDestroy can detach the same listener object.
     */
    ValueEventListener profileListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);
        ButterKnife.bind(this);
        toolbar.setTitleTextAppearance(DocumentsActivity.this, R.style.MontserratBoldTextAppearance);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // prefsManager must be set before getProfileData, which reads the stored "number" to build
        // the path.
        prefsManager = new PrefsManager(this);
        getProfileData();
    }

    /**
     * The listener stays attached until the screen is destroyed, so every change to the record
     * decodes and redraws all four images.
     */
    public void getProfileData() {
        Utility.showProgressDialog(DocumentsActivity.this);

        ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Replaced on every update, so a later tap always uses the latest record.
                user = dataSnapshot.getValue(RegisterUser.class);
                if (user == null) {
                    Utility.hideProgressDialog();
                    return;
                }
                // Missing or undecodable image bytes give a null bitmap, which clears that view.
                byte[] decodeByte = decode(user.getDrivingLicense());
                Bitmap image = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
                ivDriving.setImageBitmap(image);

                decodeByte = decode(user.getPoliceVerification());
                image = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
                ivPolice.setImageBitmap(image);

                decodeByte = decode(user.getAdharFront());
                image = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
                ivAdharFront.setImageBitmap(image);

                decodeByte = decode(user.getAdharBack());
                image = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
                ivAdharBack.setImageBitmap(image);
                Utility.hideProgressDialog();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Getting Post failed, log a message
                Utility.hideProgressDialog();

                Log.e("onCancelled", "loadPost:onCancelled", databaseError.toException());
            }

        };
        // addValueEventListener fires once with the current value and then on each change, each
        // time reaching the decoding above.
        profileListener = mDatabase.child("register").child(prefsManager.getData("number")).addValueEventListener(postListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The path is rebuilt from the stored number, so it matches the one used at registration
        // only while that preference is unchanged.
        mDatabase.child("register").child(prefsManager.getData("number")).removeEventListener(profileListener);
    }

    /**
     * A missing image gives no bytes.
     */
    static byte[] decode(String image) {
        // For example, a null field gives byte[0], and decodeByteArray over zero bytes returns
        // null.
        return image == null ? new byte[0] : Base64.decode(image, Base64.DEFAULT);
    }

    /**
     * Reached through the click bindings of the four images. Any other view id starts
     * FullImageActivity with no "image" extra.
     */
    @Override
    @OnClick({R.id.ivDriving, R.id.ivPolice, R.id.ivAdharFront, R.id.ivAdharBack})
    public void onClick(View view) {
        // Nothing to show until a record has arrived.
        if (user == null) {
            return;
        }
        Intent intent = new Intent(DocumentsActivity.this, FullImageActivity.class);
        switch (view.getId()) {
            case R.id.ivDriving:
                // The raw decoded bytes go into the extra, not the displayed bitmap.
                intent.putExtra("image", decode(user.getDrivingLicense()));
                break;
            case R.id.ivPolice:
                intent.putExtra("image", decode(user.getPoliceVerification()));
                break;
            case R.id.ivAdharFront:
                intent.putExtra("image", decode(user.getAdharFront()));
                break;
            case R.id.ivAdharBack:
                intent.putExtra("image", decode(user.getAdharBack()));
                break;
        }
        startActivity(intent);
    }
}
