/*
 * Shows the driver the trip stored in Firebase at currentTrip/<stored number>, with route, trip
 * type and car picture. It then follows the trip's customer number to login/<number> for the
 * customer's name, photo and push token. Both reads are live listeners: getTrip attaches the trip
 * listener in onCreate, each trip update re-points the single profile listener, and onDestroy
 * detaches both. Confirming a swipe on the button marks the ride started, sends a push to the
 * customer's token through the REST API, writes the trip back and closes the screen. The call row
 * asks for CALL_PHONE first and dials the trip number once it is granted, either at once or from
 * the permission result.
 */
package com.talmevan.drivars.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ebanx.swipebtn.OnStateChangeListener;
import com.ebanx.swipebtn.SwipeButton;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.ligl.android.widget.iosdialog.IOSDialog;
import com.talmevan.drivars.R;
import com.talmevan.drivars.api.ApiService;
import com.talmevan.drivars.api.RestClient;
import com.talmevan.drivars.models.login.User;
import com.talmevan.drivars.models.ride.RideMain;
import com.talmevan.drivars.utils.PrefsManager;
import com.talmevan.drivars.utils.Utility;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingDetailActivity extends AppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.swipe_btn)
    SwipeButton enableButton;
    @BindView(R.id.llDestination)
    LinearLayout llDestination;
    @BindView(R.id.llCall)
    LinearLayout llCall;
    @BindView(R.id.ivUserProfile)
    CircleImageView ivUserProfile;
    @BindView(R.id.ivCar)
    ImageView ivCar;
    @BindView(R.id.tvTripType)
    TextView tvTripType;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvStartPoint)
    TextView tvStartPoint;
    @BindView(R.id.tvEndPoint)
    TextView tvEndPoint;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.map_view)
    MapView map_view;

    /**
     * Root of the Firebase database; every path on this screen is built from it with child().
     */
    private DatabaseReference mDatabase;
    PrefsManager prefsManager;
    GoogleMap google_map_global;
    RideMain rideMain;
    /**
     * Push token of the trip's customer, filled in by the profile listener; until a profile
     * snapshot arrives, sendPush receives this initial empty string.
     */
    String deviceToken = "";
    /**
     * Customer number taken from the trip. It stays null until the first trip snapshot arrives,
     * and callNumber dials nothing while it is.
     */
    String number;
    /**
     * Keeps the listener returned by addValueEventListener so onDestroy can remove it from the
     * same path.
     */
    ValueEventListener tripListener;
    /**
     * The reference and listener currently attached for the customer profile. getProfileData swaps
     * both, and they stay null if no trip has loaded.
     */
    DatabaseReference profileReference;
    ValueEventListener profileListener;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_detail);
        ButterKnife.bind(this);
        toolbar.setTitleTextAppearance(this, R.style.MontserratBoldTextAppearance);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The MapView lifecycle is forwarded by hand. onCreate must run before getMapAsync, and
        // onResume is called here so the map draws straight away; onDestroy releases it.
        map_view.onCreate(savedInstanceState);
        map_view.onResume();
        try {
            // Any failure here is only printed, and getMapAsync still runs afterwards.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map_view.getMapAsync(this);
        // PrefsManager must exist before getTrip, which reads the stored "number" to build the
        // trip path.
        prefsManager = new PrefsManager(this);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Attaches a listener that stays registered until the screen is destroyed, so every later
        // change to the trip reruns its body.
        getTrip();

        enableButton.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChange(boolean active) {
                // Only the switch to active opens the dialog; going back to inactive does nothing.
                if (active) {
                    new IOSDialog.Builder(BookingDetailActivity.this).setTitle("Confirmation").setMessage("Are you sure want to start booking?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The flag is set before the write so the stored trip records
                                    // the start. The push uses whatever token is known at this
                                    // moment. With no trip loaded there is nothing to start.
                                    if (rideMain == null) {
                                        return;
                                    }
                                    rideMain.setRideStart(true);
                                    sendPush(deviceToken);
                                    // setValue replaces the whole trip node with the local
                                    // RideMain, so the stored trip holds exactly what the model
                                    // carries, now with the start flag set.
                                    mDatabase.child("currentTrip").child(prefsManager.getData("number")).setValue(rideMain);
                                    // finish leads to onDestroy, which detaches both listeners.
                                    finish();
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Declining restarts the screen from its own intent. finish followed
                            // by startActivity gives a fresh instance that inflates the layout
                            // again, so the swipe button is back in its initial state.
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);
                            dialog.cancel();
                        }
                    }).show();


                }
            }
        });
    }

    public void getTrip() {
        // Either callback below hides this dialog; until one of them fires, it stays up.
        Utility.showProgressDialog(BookingDetailActivity.this);

        ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing trip node gives null, which leaves the views as they were and only
                // hides the dialog.
                rideMain = dataSnapshot.getValue(RideMain.class);
                if (rideMain != null) {
                    tvStartPoint.setText("Start Point :   " + rideMain.getSourceName());
                    // Once the ride has started the swipe button is hidden, and nothing here makes
                    // it visible again on later updates.
                    if (rideMain.isRideStart())
                        enableButton.setVisibility(View.GONE);

                    // An empty destination name marks a round trip. For example, package type "P"
                    // with destination "" shows "P- Round Trip" and hides the destination row.
                    if (rideMain.getDestinationName().isEmpty()) {
                        tvTripType.setText(rideMain.getPackageType() + "- Round Trip");
                        llDestination.setVisibility(View.GONE);
                    } else {
                        tvTripType.setText(rideMain.getPackageType() + "- One Way");
                        tvEndPoint.setText("End Point :   " + rideMain.getDestinationName());
                    }

                    tvCarType.setText(rideMain.getCabType());
                    // Matching is exact and case-sensitive. "Sedan" loads the sedan drawable,
                    // while "sedan" or any unlisted type matches nothing and leaves ivCar with its
                    // previous image. thumbnail(0.5f) makes Glide show a half-size version first.
                    if (rideMain.getCabType().equals("HatchBack")) {
                        Glide.with(BookingDetailActivity.this).load(R.drawable.hatchback)
                                .thumbnail(0.5f)
                                .into(ivCar);
                    } else if (rideMain.getCabType().equals("Sedan")) {

                        Glide.with(BookingDetailActivity.this).load(R.drawable.sedan)
                                .thumbnail(0.5f)
                                .into(ivCar);
                    } else if (rideMain.getCabType().equals("SUV")) {
                        Glide.with(BookingDetailActivity.this).load(R.drawable.suv)
                                .thumbnail(0.5f)
                                .into(ivCar);
                    } else if (rideMain.getCabType().equals("Premium")) {
                        Glide.with(BookingDetailActivity.this).load(R.drawable.premium)
                                .thumbnail(0.5f)
                                .into(ivCar);
                    } else if (rideMain.getCabType().equals("Bus")) {
                        Glide.with(BookingDetailActivity.this).load(R.drawable.bus)
                                .thumbnail(0.5f)
                                .into(ivCar);
                    } else if (rideMain.getCabType().equals("Truck")) {
                        Glide.with(BookingDetailActivity.this).load(R.drawable.truck)
                                .thumbnail(0.5f)
                                .into(ivCar);
                    }
                    // Saved for callNumber, which reads it when the call row is tapped.
                    number = rideMain.getNumber();
                    // Runs on every trip update, each time moving the one listener to the
                    // customer's login node.
                    getProfileData(rideMain.getNumber());

                }

                Utility.hideProgressDialog();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Getting Post failed, log a message
                Utility.hideProgressDialog();

                Log.e("onCancelled", "loadPost:onCancelled", databaseError.toException());
            }

        };
        // addValueEventListener delivers the current value once and then again on every change at
        // this path.
        tripListener = mDatabase.child("currentTrip").child(prefsManager.getData("number")).addValueEventListener(postListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The path is rebuilt from the stored number, so this removal matches the registration in
        // getTrip only while that preference is unchanged.
        mDatabase.child("currentTrip").child(prefsManager.getData("number")).removeEventListener(tripListener);
        // Stays null when no trip has ever loaded, so no profile listener exists to remove.
        if (profileReference != null) {
            profileReference.removeEventListener(profileListener);
        }
        // Ends the MapView lifecycle that onCreate started.
        map_view.onDestroy();
    }

    public void getProfileData(String number) {
        // Shown on every call, which means on every trip update; the profile callbacks below hide
        // it.
        Utility.showProgressDialog(BookingDetailActivity.this);

        ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                User user = dataSnapshot.getValue(User.class);
                // No such customer: the name and picture stay empty.
                if (user == null) {
                    Utility.hideProgressDialog();
                    return;
                }
                tvUserName.setText(user.getName());
                // Bytes that are not an image give a null bitmap, which clears the view.
                byte[] decodeByte = Base64.decode(user.getImage(), Base64.DEFAULT);
                Bitmap image = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
                ivUserProfile.setImageBitmap(image);
                // The latest token wins; sendPush reads whatever value is here at the moment the
                // ride is started.
                deviceToken = user.getToken();
                Utility.hideProgressDialog();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Getting Post failed, log a message
                Utility.hideProgressDialog();

                Log.e("onCancelled", "loadPost:onCancelled", databaseError.toException());
            }

        };
        // Detaching first keeps at most one profile listener attached, even after many trip
        // updates with the same number.
        if (profileReference != null) {
            profileReference.removeEventListener(profileListener);
        }
        profileReference = mDatabase.child("login").child(number);
        profileListener = profileReference.addValueEventListener(postListener);
    }

    @OnClick(R.id.llCall)
    public void call() {
        // Clicks on llCall go through the permission check instead of dialing directly.
        requestPermission();

    }

    public void callNumber() {
        if (number == null) {
            return;
        }
        // For example, number "12345" gives "tel:12345". ACTION_CALL places the call directly and
        // needs CALL_PHONE, which requestPermission checks first.
        String uri = "tel:" + number;
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(uri));
        startActivity(intent);

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored in a field; the only setup done here is the map style.
        google_map_global = googleMap;

        // A missing style resource is caught and ignored, which leaves the default map style.
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this, R.raw.styles));

        } catch (Resources.NotFoundException e) {

        }

    }

    public void requestPermission() {

        // When the permission is already granted, the number is dialed at once. Otherwise the
        // system prompt answers in onRequestPermissionsResult with request code 1000, so the two
        // codes must stay equal.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CALL_PHONE},
                    1000);

        } else {
            callNumber();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1000: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callNumber();

                } else {
                    // A denial only shows a toast; the call is not retried.
                    Toast.makeText(this, "Please give app permissions in Settings for the app to work!", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }

    /**
     * Builds the body {"to": token, "data": {title, message, body, sound}} and posts it
     * asynchronously through ApiService. The reply is only logged, so a failed push does not stop
     * the ride from being written.
     */
    public void sendPush(String token) {
        ApiService apiService = RestClient.intialize();
        HashMap<String, Object> params = new HashMap<>();
        params.put("to", token);
        HashMap data = new HashMap();
        data.put("title", "Drivars");
        data.put("message", "Ride Started");
        data.put("body", "New booking");
        data.put("sound", true);
        params.put("data", data);

        Call<JsonObject> call = apiService.sendPush(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("loginsuccess", response.isSuccessful() + "");
                Utility.hideProgressDialog();

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.hideProgressDialog();
                Log.e("onFailure", "onFailure");


            }
        });
    }


}
