/*
 * Offers three quality buttons and keeps one integer, crf, that the hosting screen reads through
 * getQuality. Clicking a button highlights it and clears the other two. It also sets crf to 32, 23
 * or 13 for low, medium and high.
 */
package com.landalia.pluginffmpeg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.client.clientpintu03.R;

public class VideoQualityFragment extends Fragment implements View.OnClickListener {

    private Button lowBtn;
    private Button middleBtn;
    private Button highBtn;
    /**
     * Starts at 13, the high setting, matching the high button shown pressed in onViewCreated.
     */
    private int crf = 13;

    public VideoQualityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

    }


    @Override
    public void onClick(View view) {
        // Needs an attached activity for the drawables. An id other than the three buttons changes
        // nothing, so crf keeps its last value.
        int id = view.getId();
        if (id == R.id.btn_low) {
            lowBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.app_common_button_selected));
            middleBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.app_common_button_unselected));
            highBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.app_common_button_unselected));
            // The lowest-quality choice gives the largest number: low is 32, medium 23 and high
            // 13.
            crf = 32;
        } else if (id == R.id.btn_medium) {
            middleBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.app_common_button_selected));
            lowBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.app_common_button_unselected));
            highBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.app_common_button_unselected));
            crf = 23;
        } else if (id == R.id.btn_high) {
            highBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.app_common_button_selected));
            lowBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.app_common_button_unselected));
            middleBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.app_common_button_unselected));
            crf = 13;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zip_video, container, false);
    }

    @Override//初始化view
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lowBtn = view.findViewById(R.id.btn_low);
        middleBtn = view.findViewById(R.id.btn_medium);
        highBtn = view.findViewById(R.id.btn_high);
        // Only the pressed state is set here, not the selected drawable, so the first look differs
        // from the look after a click on the high button.
        highBtn.setPressed(true);
        highBtn.setOnClickListener(this);
        middleBtn.setOnClickListener(this);
        lowBtn.setOnClickListener(this);
    }

    /**
     * Returns the last chosen value, or 13 if no button was clicked.
     */
    public int getQuality(){
        return crf;

    }
}
