/*
 * Shows whether the 32-bit ARM support package is installed and makes one button open either
 * feedback or that package's store page. onResume stores the install check in a field that
 * onButtonClick reads, so a click acts on the state last shown.
 */
package com.telmeno.domultiple.components.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telmeno.domultiple.TelmenoApp;
import com.telmeno.domultiple.R;

import io.MarketHelper;

public class Arm32Activity extends BaseActivity {
    private TextView hintText;
    private TextView buttonText;
    private boolean installed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arm32);
        setTitle(R.string.arm32_support);
        hintText = findViewById(R.id.hint);
        buttonText = findViewById(R.id.button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not in onCreate, so returning from the store after installing
        // updates the text and button.
        installed = TelmenoApp.isArm32Installed();
        if (installed) {
            hintText.setText(R.string.installed_arm32_support);
            buttonText.setText(R.string.feedback);
        } else {
            hintText.setText(R.string.install_arm32_support);
            buttonText.setText(R.string.install);
        }
    }

    public void onButtonClick(View view) {
        if(installed) {
            FeedbackActivity.start(this, 0);
        } else {
            MarketHelper.openMarket(this, "do.multiple.cloner.arm32");
        }
    }
}
