/*
 * Routes the driver at launch. onCreate reads the saved number through PrefsManager and then
 * either hands off to sign-up or builds the home screen. All three home buttons share this
 * activity's onClick, which picks the screen to start from the clicked view's id.
 */
package com.talmevan.drivars.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talmevan.drivars.R;
import com.talmevan.drivars.utils.PrefsManager;

/**
 * The launcher. A driver with no saved "number" is sent into sign-up; a registered one gets
 * buttons for the current booking, the documents and the fares.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData returns "" for a key never saved, so this check catches both a fresh install and
        // an empty saved value.
        if (new PrefsManager(this).getData("number").isEmpty()) {
            startActivity(new Intent(this, SignUpActivity.class));
            // finish plus return keeps this activity off the back stack and skips setContentView,
            // so no buttons are wired for an unregistered driver.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnBooking).setOnClickListener(this);
        findViewById(R.id.btnDocuments).setOnClickListener(this);
        findViewById(R.id.btnFare).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is set only on the three buttons above, so any other id does nothing.
        switch (view.getId()) {
            case R.id.btnBooking:
                startActivity(new Intent(this, BookingDetailActivity.class));
                break;
            case R.id.btnDocuments:
                startActivity(new Intent(this, DocumentsActivity.class));
                break;
            case R.id.btnFare:
                startActivity(new Intent(this, Fare_and_RateActivity.class));
                break;
        }
    }
}
