package com.landalia.plugincommonbase;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen. Subclasses register themselves as click listener and call super.onClick.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
