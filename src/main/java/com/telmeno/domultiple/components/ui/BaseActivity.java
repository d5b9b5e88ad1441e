/*
 * Toolbar helpers for screens: setToolbarTitle writes into the view with id title, and onBackClick
 * finishes the screen.
 */
package com.telmeno.domultiple.components.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telmeno.domultiple.R;

public class BaseActivity extends Activity {

    /**
     * The content view must hold a TextView with id title, or findViewById returns null and this
     * throws.
     */
    public void setToolbarTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    public void onMenuClick(View v) {
    }

    public void onBackClick(View v) {
        finish();
    }
}
