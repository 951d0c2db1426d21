/*
 * Collects the phone number that starts the sign-up record. A click on button2 checks the field,
 * builds a fresh RegisterUser holding only that number, serialises it with Gson and stores it
 * through PrefsManager, then starts the location step.
 */
package com.talmevan.drivars.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.talmevan.drivars.R;
import com.talmevan.drivars.models.register.RegisterUser;
import com.talmevan.drivars.utils.PrefsManager;

/**
 * First sign-up step: saves a RegisterUser holding the driver's number as JSON under
 * "_ridedetail", then opens SignUpLocationActivity.
 */
public class SignUpActivity extends AppCompatActivity {
    EditText etNumber;
    PrefsManager prefsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        etNumber = findViewById(R.id.etNumber);
        prefsManager = new PrefsManager(this);
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = etNumber.getText().toString();
                // Only a completely empty field is rejected. setError marks the field, and return
                // keeps this screen open with nothing saved.
                if (number.equals("")) {
                    etNumber.setError("Please provide number");
                    return;
                }
                RegisterUser user = new RegisterUser();
                user.setNumber(number);
                // Each click builds a new RegisterUser, so going back and submitting again
                // replaces any earlier saved JSON with one that holds just the number.
                prefsManager.setData("_ridedetail", new Gson().toJson(user));
                startActivity(new Intent(SignUpActivity.this, SignUpLocationActivity.class));
            }
        });
    }
}
