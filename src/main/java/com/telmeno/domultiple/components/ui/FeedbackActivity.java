/*
 * start only launches this activity. onCreate then opens a share chooser for an empty plain-text
 * ACTION_SEND intent and finishes at once, so no screen of its own is ever shown.
 */
package com.telmeno.domultiple.components.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telmeno.domultiple.R;

public class FeedbackActivity extends Activity {

    public static void start(Context context, int from) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain"), getString(R.string.feedback)));
        finish();
    }
}
