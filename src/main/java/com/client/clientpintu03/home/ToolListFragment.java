/*
 * Home tab. It shows a three-column grid of tool entries and a banner. Tapping a video tool opens
 * a single-video picker with its own request code. onActivityResult maps that code back to a
 * preview type and opens the video preview with the chosen path. The picture tools open their own
 * activities directly and don't wait for a result.
 */
package com.client.clientpintu03.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.photolayout.PhotolayoutActivity;
import com.landalia.pluginffmpeg.activity.VideoPreViewActivity;
import com.landalia.pluginffmpeg.adapter.FunctionListAdapter;
import com.landalia.pluginffmpeg.adapter.OnFunctionClickListener;
import com.landalia.pluginffmpeg.bean.FunctionBean;
import com.landalia.pluginmain.banner.BannerHelper;
import com.landalia.pluginmain.matisse.Matisse;
import com.landalia.pluginmain.matisse.MimeType;
import com.landalia.pluginmain.matisse.SelectionCreator;
import com.landalia.pluginmain.matisse.engine.impl.GlideEngine;
import com.landalia.pluginninesquares.SquaresMainActivity;
import com.client.clientpintu03.R;
import com.client.clientpintu03.changtu.PinTuLongActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ToolListFragment extends Fragment {

    /**
     * Set in onAttach, and used as the context for the grid, the adapter, the decorations and the
     * preview launch.
     */
    private Activity activity;
    private RecyclerView recyclerView;
    private FunctionListAdapter adapter;
    private List<FunctionBean> items;

    private Banner banner;
    private BannerHelper bannerHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_layout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.home_recycler_view);
        // Three columns, so the nine entries fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FunctionListAdapter(activity);
        adapter.setOnFunctionClickListener(new OnFunctionClickListener() {

            @Override
            public void onFunctionClick(FunctionBean functionBean) {
                Intent intent;
                // Dispatches on each entry's name resource id. The six video tools map to request
                // codes 1000 to 1005. The three picture tools start an activity. Any other id does
                // nothing.
                switch (functionBean.getNameResId()) {
                    case R.string.function_video_clip:
                        pickVideo(1000);
                        break;
                    case R.string.function_video_trim:
                        pickVideo(1001);
                        break;
                    case R.string.function_video_speed:
                        pickVideo(1002);
                        break;
                    case R.string.function_video_to_gif:
                        pickVideo(1003);
                        break;
                    case R.string.function_video_reverse:
                        pickVideo(1004);
                        break;
                    case R.string.function_video_reverse_archive:
                        pickVideo(1005);
                        break;
                    case R.string.function_long_picture:
                        intent = new Intent(getContext(), PinTuLongActivity.class);
                        startActivity(intent);
                        break;
                    case R.string.function_long_picture_rearrangement:
                        intent = new Intent(getContext(), PhotolayoutActivity.class);
                        startActivity(intent);
                        break;
                    case R.string.function_square_picture:
                        intent = new Intent(getContext(), SquaresMainActivity.class);
                        startActivity(intent);
                        break;
                    default:

                        break;

                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The entries appear in the order they are added. The click switch looks only at the name
        // resource id, so the numeric second argument doesn't affect which action runs.
        items = new ArrayList<>();

        items.add(new FunctionBean(R.string.function_video_clip, 1, R.drawable.icon_video_cut));
        items.add(new FunctionBean(R.string.function_video_trim, 2, R.drawable.icon_video_trim));
        items.add(new FunctionBean(R.string.function_video_speed, 3, R.drawable.icon_speed_video));
        items.add(new FunctionBean(R.string.function_video_to_gif, 4, R.drawable.icon_video_to_gif));
        items.add(new FunctionBean(R.string.function_video_reverse, 5, R.drawable.icon_reverse_video));
        items.add(new FunctionBean(R.string.function_video_reverse_archive, 6, R.drawable.icon_video_reserve_archive));

        items.add(new FunctionBean(R.string.function_long_picture, 2000, R.drawable.icon_long_picture));
        items.add(new FunctionBean(R.string.function_long_picture_rearrangement, 2001, R.drawable.icon_photolayout));
        items.add(new FunctionBean(R.string.function_square_picture, 2002, R.drawable.icon_mosaic_photos));

        adapter.setItems(items);

        // A horizontal and a vertical divider together draw grid lines between the cells.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        banner = view.findViewById( R.id.banner);
        // Built from the banner view in the inflated layout and started at once, each time a view
        // is created.
        bannerHelper = new BannerHelper(getActivity(), banner);
        bannerHelper.start();
    }


    /**
     * Opens the picker for videos only, one selection at a time. The request code comes back to
     * this fragment's onActivityResult, which picks the preview type from it.
     */
    private void pickVideo(int requestCode) {
        SelectionCreator selection = Matisse.from(this).choose(MimeType.ofVideo());
        selection.showSingleMediaType(true);
        selection.countable(true);
        // Allows one selection, which is why onActivityResult reads only index 0 of the result.
        selection.maxSelectable(1);
        selection.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        selection.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        selection.thumbnailScale(0.85f);
        selection.imageEngine(new GlideEngine());
        // Launches the picker from this fragment, so the result is delivered here.
        selection.forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no data, the method returns early and super.onActivityResult is not called. Only
        // requestCode chooses the branch; resultCode is not checked.
        if (null == data) {
            Log.e("HomeActivity", "onActivityResult: data == null");
            return;
        }
        // Request codes 1000-1005 open the preview with types 1-6.
        switch (requestCode) {
            case 1000:
                // Takes the first path of the selection, e.g. code 1003 with one picked video
                // opens the preview with type 4 and that path.
                String videoPath0 = Matisse.obtainPathResult(data).get(0);
                Log.i("HomeActivity", " video path  onActivityResult: " + videoPath0);
                VideoPreViewActivity.start(activity, 1, videoPath0);
                break;
            case 1001:
                String videoPath1 = Matisse.obtainPathResult(data).get(0);
                Log.i("HomeActivity", " video path  onActivityResult: " + videoPath1);
                VideoPreViewActivity.start(activity, 2, videoPath1);
                break;
            case 1002:
                String videoPath2 = Matisse.obtainPathResult(data).get(0);
                Log.i("HomeActivity", " video path  onActivityResult: " + videoPath2);
                VideoPreViewActivity.start(activity, 3, videoPath2);
                break;
            case 1003:
                String videoPath3 = Matisse.obtainPathResult(data).get(0);
                Log.i("HomeActivity", " video path  onActivityResult: " + videoPath3);
                VideoPreViewActivity.start(activity, 4, videoPath3);
                break;
            case 1004:
                String videoPath4 = Matisse.obtainPathResult(data).get(0);
                Log.i("HomeActivity", " video path  onActivityResult: " + videoPath4);
                VideoPreViewActivity.start(activity, 5, videoPath4);
                break;
            case 1005:
                String videoPath5 = Matisse.obtainPathResult(data).get(0);
                Log.i("HomeActivity", " video path  onActivityResult: " + videoPath5);
                VideoPreViewActivity.start(activity, 6, videoPath5);
                break;
            default:
                break;
        }

        // Reached for every request code, handled or not, whenever data was not null.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
