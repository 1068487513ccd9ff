/*
 * Stand-in for the Facebook sign-in and posting screen, a service that cannot be had here: a
 * plain screen that says so.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Example extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Sharing to Facebook is not available here.");
        setContentView(text);
    }
}
