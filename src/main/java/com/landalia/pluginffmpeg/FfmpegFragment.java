/*
 * Inflates the works tab and wires its one button to open PersonalCenterActivity. The fragment
 * keeps no state of its own.
 */
package com.landalia.pluginffmpeg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.client.clientpintu03.R;
import com.landalia.pluginffmpeg.activity.PersonalCenterActivity;

/**
 * The works tab: opens the lists of the videos and music that the video tools wrote.
 */
public class FfmpegFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_ffmpeg, container, false);
        // Each click starts a fresh PersonalCenterActivity from the host activity.
        view.findViewById(R.id.btn_my_works).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class)));
        return view;
    }
}
