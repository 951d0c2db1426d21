/*
 * Collects the address, state, city, pin and vehicle type for a registration record. The next
 * button copies the four text fields into member strings and runs validation. If that passes, it
 * loads the RegisterUser JSON under "_ridedetail", sets these values on it, saves it back and
 * opens SignUpDocumentActivity. vehicle is not read on click: the spinner's selection listener
 * keeps it current.
 */
package com.talmevan.drivars.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talmevan.drivars.R;
import com.talmevan.drivars.models.register.RegisterUser;
import com.talmevan.drivars.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class SignUpLocationActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etState)
    EditText etState;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etPin)
    EditText etPin;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.button2)
    Button button2;
    /**
     * Values copied from the form; vehicle holds the spinner's current label.
     */
    String address = "", state = "", city = "", pin = "", vehicle = "";
    PrefsManager prefsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_location);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        prefsManager = new PrefsManager(this);
        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied on every click so validation sees the current text; the text is not
                // trimmed, so a field holding only spaces counts as filled.
                address = etAddress.getText().toString();
                state = etState.getText().toString();
                city = etCity.getText().toString();
                pin = etPin.getText().toString();
                if (validation()) {
                    String savedData = prefsManager.getData("_ridedetail");
                    // Only the location and vehicle fields change; every other field of the stored
                    // record carries through unchanged.
                    RegisterUser user = new Gson().fromJson(savedData, RegisterUser.class);
                    user.setAddress(address);
                    user.setState(state);
                    user.setCity(city);
                    user.setPin(pin);
                    user.setVehicle(vehicle);
                    prefsManager.setData("_ridedetail", new Gson().toJson(user));
                    startActivity(new Intent(SignUpLocationActivity.this, SignUpDocumentActivity.class));
                }
            }
        });

        // Keeps vehicle equal to the selected label; position 0 is the prompt text, which
        // validation treats the same as no choice.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                vehicle = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // Prompt entry; its text must match the string compared in validation.
        categories.add("Please Select Vehicle");
        categories.add("Hatchback");
        categories.add("Sedan");
        categories.add("SUV/MUV");
        categories.add("Luxury/Premium");


// Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

// Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Stops at the first empty field and sets an error on that EditText. The vehicle check returns
     * false without setting any message.
     */
    public boolean validation() {
        if (address.equals("")) {
            etAddress.setError("Please provide address");
            return false;
        }
        if (state.equals("")) {
            etState.setError("Please provide state");
            return false;
        }
        if (city.equals("")) {
            etCity.setError("Please provide city");
            return false;
        }
        if (pin.equals("")) {
            etPin.setError("Please provide pin");
            return false;
        }
        if (vehicle.equals("") || vehicle.equals("Please Select Vehicle")) {
            return false;
        }
        return true;
    }
}
