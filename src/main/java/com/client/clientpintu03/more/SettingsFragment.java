/*
 * Shows the settings screen: rows for sharing the app, feedback, about and privacy, plus the app's
 * version name. onCreateView inflates fragment_settings, and then onViewCreated finds the views,
 * attaches listeners and fills in the version text. The context kept in onAttach supplies the
 * version format string. Clicks on all five rows go to the one onClick, which picks the action by
 * view id.
 */
package com.client.clientpintu03.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landalia.plugincommonbase.utils.AppUtils;
import com.landalia.plugincommonbase.utils.FeedbackUtils;
import com.landalia.plugincommonbase.utils.ShareUtils;
import com.landalia.pluginmain.about.AboutActivity;
import com.landalia.pluginmain.privacy.PrivacySettingActivity;
import com.client.clientpintu03.R;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    //分享
    private LinearLayout shareLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout aboutLayout;
    private LinearLayout privacyLayout;
    private LinearLayout extraLayout;
    private TextView versionText;

    /**
     * Set in onAttach, which runs before onViewCreated, so the context is available when the
     * version text is built.
     */
    private Context context;

    /**
     * Sends feedback through the share sheet, using the text that FeedbackUtils builds from the
     * activity.
     */
    private void sendFeedback() {
        ShareUtils.share(getActivity(), FeedbackUtils.getFeedbackText(getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_tv:
                // Shares the app with the content that AppUtils supplies.
                AppUtils.shareApp(getActivity(), AppUtils.getShareContent(getContext()));
                break;
            case R.id.feedback_tv:
                this.sendFeedback();
                break;
            case R.id.about_tv:
                // The about and privacy rows each start their own activity from the host activity.
                getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.privacy_tv:
                getActivity().startActivity(new Intent(getContext(), PrivacySettingActivity.class));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shareLayout = view.findViewById(R.id.share_tv);
        feedbackLayout = view.findViewById(R.id.feedback_tv);
        aboutLayout = view.findViewById(R.id.about_tv);
        privacyLayout = view.findViewById(R.id.privacy_tv);
        extraLayout = view.findViewById(R.id.extra_tv);
        shareLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        extraLayout.setOnClickListener(this);
        versionText = view.findViewById(R.id.version_tv);
        // The version resource is a format string, and String.format puts the version name
        // reported by AppUtils into it.
        String versionStr = context.getString(R.string.version);
        String currentVersion = AppUtils.getVersionName(context);
        versionText.setText(String.format(versionStr, currentVersion));
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

}
