/*
 * Long-picture tab. The user picks up to nine images, types some text, and composes them into one
 * image in the background. The picker result fills imageList and a path listing. The compose
 * button passes the text and that list to a new DrawLongPictureUtil, whose callbacks set
 * outputPath and hide the progress bar on the main executor. The show button opens the saved file
 * only after outputPath has been set.
 */
package com.client.clientpintu03.longpicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landalia.pluginmain.matisse.Matisse;
import com.landalia.pluginmain.matisse.MimeType;
import com.landalia.pluginmain.matisse.SelectionCreator;
import com.landalia.pluginmain.matisse.engine.impl.GlideEngine;
import com.landalia.pluginmain.utils.ExecutorUtils;
import com.client.clientpintu03.R;
import com.client.clientpintu03.display.ShowMontagePhotoActivity;
import com.client.clientpintu03.drawlongpicturedemo.data.Info;
import com.client.clientpintu03.drawlongpicturedemo.util.DrawLongPictureUtil;

import java.util.ArrayList;
import java.util.List;

public class LongPictureFragment extends Fragment {

    /**
     * Request code shared by the picker launch and the check in onActivityResult.
     */
    private int requestCode = 17;
    private Context context;
    private TextView resultText;
    private EditText contentEdit;
    private ProgressBar progressBar;
    /**
     * Starts empty and is replaced by each picker result. If compose is tapped before any pick,
     * the empty list is what gets sent.
     */
    private List<String> imageList = new ArrayList<>();
    private String outputPath;
    private DrawLongPictureUtil drawUtil;

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from this fragment's picker updates the list. A cancelled
        // result keeps the previous selection.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            imageList = Matisse.obtainPathResult(data);
            Log.d("Matisse", "mSelected: " + imageList);
            // Builds one line per path, e.g. two picked images give "pathA\npathB\n".
            final StringBuffer builder = new StringBuffer();
            for (String path : imageList) {
                builder.append(path).append("\n");
            }

            // The text view is updated through the main executor.
            ExecutorUtils.getMainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    resultText.setText(builder.toString());
                }
            });
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_long_picture, container, false);
        resultText = root.findViewById(R.id.result);
        contentEdit = root.findViewById(R.id.content);
        progressBar = root.findViewById(R.id.progressBar);
        // The bar stays hidden until compose is tapped, and each callback hides it again.
        progressBar.setVisibility(View.GONE);
        root.findViewById(R.id.second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectionCreator selection = Matisse.from(LongPictureFragment.this).choose(MimeType.ofImage());
                selection.countable(true);
                // Up to nine images can be chosen in one pick.
                selection.maxSelectable(9);
                selection.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                selection.thumbnailScale(0.85f);
                selection.imageEngine(new GlideEngine());
                selection.forResult(requestCode);

            }
        });

        root.findViewById(R.id.clipping).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);

                // A new util is created on every click. The previous one is released first, and
                // onDestroy releases the latest.
                if (drawUtil != null) {
                    drawUtil.release();
                }
                drawUtil = new DrawLongPictureUtil(context);
                drawUtil.setListener(new DrawLongPictureUtil.Listener() {

                    @Override
                    public void onSuccess(String outputPath) {
                        ExecutorUtils.getMainExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(context, R.string.compose_success, Toast.LENGTH_LONG).show();
                            }
                        });
                        LongPictureFragment.this.outputPath = outputPath;
                    }

                    @Override
                    public void onFail() {
                        ExecutorUtils.getMainExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                });
                // Copies the current text and image list into the request when the button is
                // tapped. Later picks don't change a draw that is already running.
                Info data = new Info();
                data.setContent(contentEdit.getText().toString());
                data.setImageList(imageList);
                drawUtil.setData(data);
                drawUtil.startDraw();
            }
        });

        root.findViewById(R.id.show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a compose has succeeded and stored a non-empty path.
                if (TextUtils.isEmpty(outputPath)) {
                    return;
                }
                ShowMontagePhotoActivity.start(context, outputPath);
            }
        });
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last util this fragment created, if compose was ever tapped.
        if(drawUtil != null) {
            drawUtil.release();
        }
    }
}
