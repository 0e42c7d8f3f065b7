/*
 * Screen that lays picked photos onto a 9 by 9 cell grid and saves or shares the result. onCreate
 * builds the presenter and starts it, which fills the grid view with background cells off the main
 * thread; the title bar, buttons and two template thumbnails then route taps to the presenter.
 * Picker results come back through onActivityResult as file paths, and the presenter pushes
 * finished cell lists back through showSquares on the main thread. Saving and sharing both
 * snapshot the grid view as a bitmap.
 */
package com.landalia.pluginninesquares;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.landalia.plugincommonbase.BaseActivity;
import com.landalia.plugincommonbase.manager.ShareManager;
import com.landalia.plugincommonbase.utils.FileUtils;
import com.landalia.plugincommonbase.utils.ShareUtils;
import com.landalia.plugincommonbase.utils.StatusBarUtils;
import com.landalia.plugincommonbase.utils.ViewUtils;
import com.landalia.pluginmain.admanager.AdManager;
import com.landalia.pluginmain.commonui.titlebar.TitleBar;
import com.landalia.pluginmain.commonui.titlebar.TitleBarListener;
import com.landalia.pluginmain.matisse.Matisse;
import com.landalia.pluginmain.matisse.MimeType;
import com.landalia.pluginmain.matisse.SelectionCreator;
import com.landalia.pluginmain.matisse.engine.impl.GlideEngine;
import com.landalia.pluginmain.utils.ToastUtils;
import com.landalia.pluginninesquares.view.NineSquresView;

import java.util.List;

public class SquaresMainActivity extends BaseActivity implements SquaresView {

    private Activity activity;
    private TitleBar titleBar;
    private Button selectButton, saveButton;
    private View template1View, template2View;
    private NineSquresView squaresView;
    private SquaresPresenter presenter;

    /**
     * Opens the Matisse image picker capped at the current template's cell count, 18 for template
     * 1 or 45 for template 2, so every picked image can get a cell; results arrive in
     * onActivityResult with this request code.
     */
    private void openImagePicker(int requestCode) {
        SelectionCreator selectionCreator = Matisse.from(SquaresMainActivity.this)
                .choose(MimeType.ofImage());
        selectionCreator.countable(true);
        selectionCreator.maxSelectable(presenter.getCount());
        selectionCreator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        selectionCreator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        selectionCreator.thumbnailScale(0.85f);
        selectionCreator.imageEngine(new GlideEngine());
        selectionCreator.forResult(requestCode);
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View view) {

            }

            // Snapshots the grid view, writes it to a file, then shares that file path with the
            // info from ShareManager.
            @Override
            public void onRightClick(View view) {
                Bitmap bitmap = ViewUtils.getViewBitmap(squaresView);
                String path = FileUtils.saveBitmap(activity, bitmap);
                ShareUtils.share(activity, path, ShareManager.getInstance().getShareInfo(activity));
            }

            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        titleBar.setRightIcon(com.landalia.pluginmain.R.drawable.share_dark);
        selectButton = findViewById(R.id.btn_select);
        saveButton = findViewById(R.id.btn_save);
        template1View = findViewById(R.id.img_tmpt_1);
        template2View = findViewById(R.id.img_tmpt_2);
        template1View.setOnClickListener(this);
        template2View.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Needs presenter to exist already, since the label reads its cell count.
        updateSelectButtonText();
    }

    private void updateSelectButtonText() {
        selectButton.setText(String.format(getString(R.string.select_image_number), String.valueOf(presenter.getCount())));
    }

    /**
     * Same snapshot as the share action, but it is only saved and then a toast is shown.
     */
    private void saveShareImage() {
        FileUtils.saveBitmap(this, ViewUtils.getViewBitmap(squaresView));
        ToastUtils.show(this, getString(R.string.tost_3));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a null Intent is filtered out; the picked paths go to the presenter, which places
        // them in cell scan order.
        if (data != null) {
            presenter.setImages(Matisse.obtainPathResult(data));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_select) {
            openImagePicker(100);
        } else if (id == R.id.btn_save) {
            saveShareImage();
        } else if (id == R.id.img_tmpt_1) {
            // Switching template resets the grid to background cells and changes the cell count,
            // so the button label is refreshed.
            presenter.setTemplate(1);
            updateSelectButtonText();
        } else if (id == R.id.img_tmpt_2) {
            presenter.setTemplate(2);
            updateSelectButtonText();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        //状态栏透明
        StatusBarUtils.setStatusBarTransparent(this);
        //时间栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary_white), 0);

        setContentView(R.layout.activity_squares_main);
        // Found before presenter.start(), whose background decode may draw into it at once.
        squaresView = findViewById(R.id.nie_squres_view);

        // The activity serves as both the Context and the SquaresView callback.
        presenter = new SquaresPresenterImpl(this, this);
        presenter.start();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including returns from the picker.
        AdManager.showInterstitialAd(this, R.id.ad_relativeLayout);
    }

    @Override
    public void showSquares(List<NineSquresView.SquareItem> squares) {
        if (squares != null) {
            squaresView.setValues(squares);
        }
    }

}
