/*
 * Lets the user pick an image through the system content picker. onPicked decodes the image, saves
 * a PNG copy with FileUtils.saveBitmap, shows it in the preview, and keeps the copy's path for
 * getImagePath.
 */
package com.landalia.pluginffmpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.client.clientpintu03.R;
import com.landalia.plugincommonbase.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The watermark chooser: the user picks an image, which is shown and saved as a file for ffmpeg.
 */
public class WatermarkFragment extends Fragment {

    private String imagePath = "";
    private ImageView preview;
    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the activity result API requires.
     */
    private final ActivityResultLauncher<String> picker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPicked);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watermark, container, false);
        preview = view.findViewById(R.id.img_watermark);
        view.findViewById(R.id.btn_pick_watermark).setOnClickListener(v -> picker.launch("image/*"));
        return view;
    }

    private void onPicked(Uri uri) {
        // A null uri means the picker closed without a choice, so the earlier image and path stay.
        if (uri == null) {
            return;
        }
        // try-with-resources closes the picked stream even if decoding fails.
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode, which also leaves the earlier
            // choice in place.
            if (bitmap != null) {
                // saveBitmap returns null when writing fails, so imagePath can become null rather
                // than "".
                imagePath = FileUtils.saveBitmap(requireContext(), bitmap);
                preview.setImageBitmap(bitmap);
            }
        } catch (IOException ignored) {
            // An unreadable pick leaves the previous choice.
        }
    }

    /** The picked image's file, or "" until one is picked. */
    public String getImagePath() {
        return imagePath;
    }
}
