/*
 * Single-screen viewer with no other state: onCreate inflates the layout first, so ivImage exists,
 * then decodes the whole extra array into a bitmap and hands it to that view.
 */
package com.talmevan.drivars.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.talmevan.drivars.R;

/**
 * Shows the image whose encoded bytes arrive under the extra "image", filling the screen.
 */
public class FullImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        // The array is decoded in full, from offset 0 to its length, so the sender must pass
        // exactly the encoded image bytes and nothing more.
        byte[] image = getIntent().getByteArrayExtra("image");
        ((ImageView) findViewById(R.id.ivImage)).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
    }
}
