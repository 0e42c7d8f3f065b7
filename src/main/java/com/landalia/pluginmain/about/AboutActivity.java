/*
 * Fills the about screen. Title bar clicks go to a TitleBarClickListener bound to this activity,
 * and the version line comes from AppUtils.getVersionName.
 */
package com.landalia.pluginmain.about;

import android.os.Bundle;
import android.widget.TextView;

import com.landalia.plugincommonbase.BaseActivity;
import com.landalia.plugincommonbase.utils.AppUtils;
import com.landalia.pluginmain.R;
import com.landalia.pluginmain.commonui.titlebar.TitleBar;
import com.landalia.pluginmain.commonui.titlebar.TitleBarClickListener;

/**
 * Shows the app's icon, name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookups find nothing.
        setContentView(R.layout.activity_about);
        ((TitleBar) findViewById(R.id.title_bar)).setOnTitleBarListener(new TitleBarClickListener(this));
        TextView versionText = findViewById(R.id.txt_app_version);
        // The version name fills the version format string as its one argument.
        versionText.setText(getString(R.string.version, AppUtils.getVersionName(this)));
    }
}
