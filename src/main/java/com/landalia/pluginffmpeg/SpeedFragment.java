/*
 * Inflates a RadioGroup of speed options and records the checked one as a 1-based position, which
 * the speed command builder reads through getSelectedPosition.
 */
package com.landalia.pluginffmpeg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.client.clientpintu03.R;

/**
 * The speed chooser: 0.5x, 2x or 4x.
 */
public class SpeedFragment extends Fragment {

    /**
     * Starts at 1, the value returned if the checked button never changes.
     */
    private int selectedPosition = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RadioGroup group = (RadioGroup) inflater.inflate(R.layout.fragment_speed, container, false);
        // Stores the checked button's child index plus one, so checking the third child (index 2)
        // stores 3. Clearing the check passes id -1, where findViewById finds nothing and
        // indexOfChild gives -1, so 0 is stored.
        group.setOnCheckedChangeListener((g, id) -> selectedPosition = g.indexOfChild(g.findViewById(id)) + 1);
        return group;
    }

    /** 1 for 0.5x, 2 for 2x, 3 for 4x, as FfmpegCommands.changeSpeedCommand reads it. */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
