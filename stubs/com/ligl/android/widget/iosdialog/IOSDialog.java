package com.ligl.android.widget.iosdialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Stand-in for the iOS-style dialog library, which no registry here serves: its Builder hands on
 * to the support library's AlertDialog.
 */
public class IOSDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
