/*
 * Shows two switches. Each reads its state from storage when the screen opens and writes it back
 * on every toggle. Consent is stored under the privacy dialog's own key as "1" or "0".
 */
package com.landalia.pluginmain.privacy;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.landalia.plugincommonbase.BaseActivity;
import com.landalia.plugincommonbase.utils.AdRestrictionUtils;
import com.landalia.plugincommonbase.utils.CommonUtils;
import com.landalia.pluginmain.R;
import com.landalia.pluginmain.commonui.titlebar.TitleBar;
import com.landalia.pluginmain.commonui.titlebar.TitleBarClickListener;
import com.landalia.pluginmain.utils.PreferenceUtils;

/**
 * The privacy settings: the consent given in the privacy dialog, which withdrawn makes the next
 * start ask again, and personalised ads, which off restricts the ads.
 */
public class PrivacySettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        ((TitleBar) findViewById(R.id.title_bar)).setOnTitleBarListener(new TitleBarClickListener(this));

        CompoundButton consent = findViewById(R.id.switch_privacy_consent);
        // Only "1" counts as agreed, the same check PrivacyDialogHelper.show makes, so storing "0"
        // lets that check fail again.
        consent.setChecked("1".equals(PreferenceUtils.get(PrivacyDialogHelper.KEY_AGREED)));
        // The listeners are attached after setChecked, so setting the initial state does not write
        // a value back.
        consent.setOnCheckedChangeListener((button, checked) ->
                PreferenceUtils.put(PrivacyDialogHelper.KEY_AGREED, checked ? "1" : "0"));

        CompoundButton personalAds = findViewById(R.id.switch_personal_ads);
        personalAds.setChecked(!AdRestrictionUtils.isRestricted(this));
        // Checked means personalised ads are allowed, so the stored restriction flag is the
        // inverse: "0" when on, "1" when off.
        personalAds.setOnCheckedChangeListener((button, checked) ->
                CommonUtils.putString(this, AdRestrictionUtils.KEY_AD_RESTRICTED, checked ? "0" : "1"));
    }
}
