/*
 * Shows the fare and rate layout; the screen does nothing beyond inflating it.
 */
package com.talmevan.drivars.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talmevan.drivars.R;

public class Fare_and_RateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fare_and__rate);
    }
}
