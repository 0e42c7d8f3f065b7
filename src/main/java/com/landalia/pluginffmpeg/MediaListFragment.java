/*
 * Lists the video or audio files found in one directory in a vertical RecyclerView. setArguments
 * must run first, because its EXTRA_TYPE value picks the extensions and the directory that
 * onViewCreated later scans. The scan runs on a background executor and builds one MediaBean per
 * file, holding its size, modification time, type and duration. It then sorts the beans and hands
 * the list to the adapter on the main executor.
 */
package com.landalia.pluginffmpeg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.clientpintu03.R;
import com.landalia.plugincommonbase.utils.FileUtils;
import com.landalia.pluginffmpeg.adapter.MediaListAdapter;
import com.landalia.pluginffmpeg.bean.MediaBean;
import com.landalia.pluginmain.MainApplication;
import com.landalia.pluginmain.utils.ExecutorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaListFragment extends Fragment {

    private Activity mActivity;
    private MediaListAdapter adapter;
    private List<MediaBean> mediaItems;
    private RecyclerView recyclerView;
    private int type = -1; //1视频  2声音
    /**
     * Filled by setArguments. It stays empty, and directory stays null, when the type is neither 1
     * nor 2.
     */
    private List<String> extensions = new ArrayList<>();
    private String directory;

    public MediaListFragment() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Expects a non-null bundle. Type 2 gives .mp3, .wav and .ape from the audio directory,
        // and type 1 gives .mp4 and .3gp from the video directory.
        type = args.getInt("EXTRA_TYPE", -1);
        if (type == 2) {
            extensions.add(".mp3");
            extensions.add(".wav");
            extensions.add(".ape");
            directory = FileUtils.getAudioDir(MainApplication.getAppContext()).getAbsolutePath();
        } else if (type == 1) {
            extensions.add(".mp4");
            extensions.add(".3gp");
            directory = FileUtils.getVideoDir(MainApplication.getAppContext()).getAbsolutePath();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_music, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mediaItems = new ArrayList<>();
        adapter = new MediaListAdapter(mActivity);
        // Starts with an empty list, so the view shows nothing until the scan below finishes.
        adapter.setMediaList(mediaItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity,
                DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(linearLayoutManager);

        // File listing and duration reads run off the main thread. Only the finished list crosses
        // back.
        ExecutorUtils.getBackgroundExecutor().execute(() -> {
            List<File> files = FileUtils.listFilesWithExtensions(directory, extensions);
            List<MediaBean> mediaList = new ArrayList<>();
            for (File currentFile : files) {
                MediaBean mediaBean = new MediaBean();
                String fileName = currentFile.getName();
                String filePath = currentFile.getAbsolutePath();

                mediaBean.setFileName(fileName);
                mediaBean.setFilePath(filePath);

                mediaBean.setFileSize(currentFile.length());
                mediaBean.setLastModifyTime(currentFile.lastModified());

                // Any type other than 1 or 2 leaves the bean's type unset.
                if (type == 1) {
                    mediaBean.setType(1);
                } else if (type == 2) {
                    mediaBean.setType(2);
                }
                // Reads each file's duration one at a time, so the scan's cost grows with the
                // number of files.
                long durationMS = FileUtils.getMediaDuration(filePath).longValue();
                mediaBean.setDuration(durationMS);

                mediaList.add(mediaBean);
            }

            // Uses MediaBean's natural ordering.
            Collections.sort(mediaList);

            // The adapter is touched only on the main executor, where this list replaces the empty
            // one given in onViewCreated.
            ExecutorUtils.getMainExecutor().execute(() -> {
                adapter.setMediaList(mediaList);
            });
        });


    }

}
