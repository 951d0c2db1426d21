/*
 * Static helpers for a short toast and a single wait dialog held in one static field. Both show
 * and hide touch UI, so they must run on the main thread.
 */
package com.talmevan.drivars.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class Utility {
    /**
     * The one progress dialog on screen; showing another dismisses it first.
     */
    private static ProgressDialog progressDialog;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(Context context) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the back key cannot close it; it stays until hideProgressDialog
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        // The null and isShowing checks make a hide with no dialog, or a second hide, do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
