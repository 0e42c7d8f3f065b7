/*
 * Lets the user pick up to nine device photos, shows the picks in a horizontal strip, lets them
 * choose a background colour, and saves the picks joined into one JPEG. Photos load only once both
 * storage permissions are held, either when the view is created or in the permission callback. A
 * save runs on a worker thread: it decodes each selected path, joins the images with
 * ImageUtils.combineBitmaps in the orientation set by the vertical radio button and with the
 * chosen ARGB colour, writes the file, registers it with the media store and opens the result
 * screen. The worker talks to the UI through numbered messages to the main-looper handler.
 * selectedPaths is shared: picker callbacks edit it, the strip adapter reads it, and the save
 * thread walks it.
 */
package com.client.clientpintu03.changtu;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalia.photolayout.poiphoto.PhotoLoadTask;
import com.landalia.photolayout.poiphoto.PhotoQuery;
import com.landalia.photolayout.poiphoto.datatype.Photo;
import com.landalia.photolayout.poiphoto.ui.adapter.PhotoPickerAdapter;
import com.landalia.pluginmain.admanager.AdManager;
import com.landalia.pluginmain.commonui.dialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.client.clientpintu03.display.ShowMontagePhotoActivity;
import com.client.clientpintu03.utils.ImageUtils;
import com.client.clientpintu03.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MontageFragment extends Fragment implements OnClickListener
{
	private TextView statusText;
	/**
	 * Paths in the order they were picked. The strip shows them in this order and the save decodes
	 * and passes them to combineBitmaps in this order. The list is created in the constructor, so
	 * it exists before any view or callback uses it.
	 */
	private ArrayList<String> selectedPaths;
	private Activity activity;
	/**
	 * Background colour channels, each 0 to 255. initViews resets them to opaque white, and only
	 * confirming the colour dialog changes them.
	 */
	private int alpha;
	private int red;
	private int green;
	private int blue;
	private ImageView colorButton;
	private RadioButton verticalRadio;
	private View saveButton;
	private RecyclerView selectedList;
	private RecyclerView pickerGrid;
	private SelectedAdapter selectedAdapter;
	private PhotoPickerAdapter photoPickerAdapter;
	private LoadingDialog progressDialog;


	public MontageFragment()
	{
		selectedPaths = new ArrayList<>();
	}

	/**
	 * Starts PhotoLoadTask with a query built on the host activity and hands the returned photo
	 * list to the picker adapter in onPostExecute. It is called only after both storage
	 * permissions are held.
	 */
	private void loadPhotos()
	{
		new PhotoLoadTask()
		{
			@Override
			protected void onPostExecute(List<Photo> photos)
			{
				super.onPostExecute(photos);
				photoPickerAdapter.setPhotos(photos);
			}
		}.execute(new PhotoQuery(activity));
	}

	@Override
	public void onClick(View v)
	{
		//保存
		if (v.getId() == R.id.save_tv)
		{
			// With nothing picked, a toast is shown and no thread starts, so the progress dialog
			// never appears.
			if (selectedPaths.size() == 0)
			{
				Toast.makeText(activity, getString(R.string.no_pic), Toast.LENGTH_SHORT).show();
				return;
			}
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					// Message 17 shows the progress dialog before any work starts; the outcome
					// messages 18, 19 and 20 dismiss it again.
					Message initMsg = new Message();
					initMsg.what = 17;
					handler.sendMessage(initMsg);
					Bitmap montageBitmap = null;
					boolean isMemoryOut = false;
					try
					{
						// Every selected image is decoded and held in memory at the same time
						// before the images are combined.
						List<Bitmap> bitmaps = new ArrayList<>();
						for (int i = 0; i < selectedPaths.size(); i++)
						{
							bitmaps.add(ImageUtils.decodeBitmap(selectedPaths.get(i)));
						}
						MontageOrientation montageOrientation;
						// Any state other than the vertical button being checked yields
						// HORIZONTION.
						if (verticalRadio.isChecked())
						{
							montageOrientation = MontageOrientation.VERTICAL;
						}
						else
						{
							montageOrientation = MontageOrientation.HORIZONTION;
						}
						// Color.argb packs the four channels into one int. For example, the
						// default 255, 255, 255, 255 gives 0xFFFFFFFF (opaque white), and alpha 0
						// with black gives 0x00000000 (fully transparent).
						montageBitmap = ImageUtils.combineBitmaps(handler, bitmaps, montageOrientation, Color.argb(alpha, red, green, blue));
						// A null result is treated as running out of memory: message 19 shows the
						// overflow toast, and the flag stops the file from being written.
						if (montageBitmap == null)
						{
							Message message = new Message();
							message.what = 19;
							handler.sendMessage(message);
							isMemoryOut = true;
						}
					}
					catch (Exception e)
					{
						Message message = new Message();
						message.what = 19;
						handler.sendMessage(message);
						isMemoryOut = true;
					}
					if (!isMemoryOut)
					{
						// HH is the 24-hour field, so saves at 08:05:09 and 20:05:09 get different names.
						String fileName = DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".jpg";
						// The file goes into a folder named after the app's name string, at the
						// root of external storage, as yyyyMMddHHmmss.jpg.
						String savePath = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator + fileName;
						if (montageBitmap == null || savePath == null)
						{
							return;
						}
						try
						{
							ImageUtils.saveBitmap(activity, savePath, montageBitmap, 100);
						}
						catch (Exception e)
						{
							Log.i("PinTuLongFragment", e.getMessage());
							// Nothing was written: the failure is shown, and the gallery insert and
							// the result screen are skipped.
							Message failMessage = new Message();
							failMessage.what = 20;
							failMessage.obj = e.getMessage();
							handler.sendMessage(failMessage);
							return;
						}
						File file = new File(savePath);
						try
						{
							// Also inserts the written file into the system image store, titled
							// with the file name. An OutOfMemoryError here shows the overflow
							// toast and later stops the result screen from opening. Other
							// exceptions are only logged, and the save still counts as done.
							MediaStore.Images.Media.insertImage(activity.getApplicationContext().getContentResolver(), file.getAbsolutePath(), fileName, null);
						}
						catch (OutOfMemoryError error)
						{
							Message message = new Message();
							message.what = 19;
							handler.sendMessage(message);
							isMemoryOut = true;
						}
						catch (Exception e)
						{
							Log.i("PinTuLongFragment", "run: e" + e.getMessage());
						}
						activity.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
						// Message 18 carries the path, which the handler shows in statusText. It
						// is sent even when the store insert ran out of memory, because the file
						// is already on disk.
						Message message = new Message();
						message.what = 18;
						message.obj = savePath;
						handler.sendMessage(message);
						if (!isMemoryOut)
						{
							// Opens the result screen for the saved file directly from the worker
							// thread, and only when the store insert did not run out of memory.
							ShowMontagePhotoActivity.start(activity, savePath);
						}
					}

				}
			}).start();
		}
		// The save button and the colour swatch share this listener, and the view id tells them
		// apart.
		if (v.getId() == R.id.clr_img)
		{
			showColorDialog();
		}
	}


	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View layout = inflater.inflate(R.layout.fragment_add_photo, container, false);
		activity = getActivity();
		// If either storage permission is missing, both are requested with code 110, and loading
		// waits for onRequestPermissionsResult. Otherwise photos load at once.
		if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
		{
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 110);
		}
		else
		{
			loadPhotos();
		}
		// initViews creates photoPickerAdapter, the adapter that the photo load result is handed
		// to.
		initViews(layout);
		return layout;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Photos load only when request 110 returns grants for both permissions. The length check
		// guards the read of grantResults[1]. If either is denied, the grid stays empty.
		if (requestCode == 110 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
		{
			loadPhotos();
		}
	}


	@Override
	public void onResume()
	{
		super.onResume();
		// Each time the fragment resumes, an interstitial ad is requested into
		// montage_interstitial_container.
		AdManager.showInterstitialAd(getActivity(), R.id.montage_interstitial_container);
	}

	private void initViews(View v)
	{
		// The colour starts as opaque white, with every channel at 255.
		alpha = 255;
		red = 255;
		green = 255;
		blue = 255;
		selectedList = v.findViewById(R.id.selected_list);
		pickerGrid = v.findViewById(R.id.picker_grid);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		selectedList.setLayoutManager(layoutManager);
		selectedAdapter = new SelectedAdapter();
		selectedList.setAdapter(selectedAdapter);
		photoPickerAdapter = new PhotoPickerAdapter();
		// Passes nine as the picker's maximum selection count; the limit listener below shows a
		// toast.
		photoPickerAdapter.setMaxSelectCount(9);
		photoPickerAdapter.setPlaceholder(R.drawable.ic_image_97);
		pickerGrid.setAdapter(photoPickerAdapter);
		pickerGrid.setLayoutManager(new GridLayoutManager(activity, 4));
		photoPickerAdapter.setOnPhotoSelectedListener(new PhotoPickerAdapter.OnPhotoSelectedListener()
		{
			@Override
			public void onPhotoSelected(Photo photo, int position)
			{
				// Appends in pick order, so the strip and the montage follow the order in which
				// the user tapped.
				selectedPaths.add(photo.getPath());
				selectedAdapter.notifyDataSetChanged();
			}
		});
		photoPickerAdapter.setOnPhotoUnselectedListener(new PhotoPickerAdapter.OnPhotoUnselectedListener()
		{
			@Override
			public void onPhotoUnselected(Photo photo, int position)
			{
				// List.remove(Object) drops the first entry equal to this path, and leaves the
				// rest in order.
				selectedPaths.remove(photo.getPath());
				selectedAdapter.notifyDataSetChanged();
			}
		});
		photoPickerAdapter.setOnSelectLimitListener(new PhotoPickerAdapter.OnSelectLimitListener()
		{
			@Override
			public void onSelectLimit()
			{
				Toast.makeText(activity, "装不下了～", Toast.LENGTH_SHORT).show();
			}
		});
		statusText = v.findViewById(R.id.tv_status);
		saveButton = v.findViewById(R.id.save_tv);
		saveButton.setOnClickListener(this);
		colorButton = v.findViewById(R.id.clr_img);
		colorButton.setBackgroundColor(Color.argb(alpha, red, green, blue));
		colorButton.setOnClickListener(this);
		verticalRadio = v.findViewById(R.id.ver_rb);
		// The dialog cannot be cancelled, so only handler messages 18, 19 and 20 close it during a
		// save.
		progressDialog = new LoadingDialog(activity);
		progressDialog.setCancelable(false);
		ImageView clearImg = v.findViewById(R.id.clear_img);
		clearImg.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clears both the path list and the picker's own selection, so the two stay in
				// step.
				selectedPaths.clear();
				photoPickerAdapter.clearSelection();
				selectedAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * The four seek bars work on a copy of the colour. The fields change only when the confirm
	 * button is pressed, so Cancel leaves the previous colour in place.
	 */
	private void showColorDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View layout = LayoutInflater.from(activity).inflate(R.layout.color_dialog, null);
		builder.setView(layout);
		final SeekBar alphaSeek = layout.findViewById(R.id.alpha_seek);
		final SeekBar redSeek = layout.findViewById(R.id.red_seek);
		final SeekBar greenSeek = layout.findViewById(R.id.green_seek);
		final SeekBar blueSeek = layout.findViewById(R.id.blue_seek);
		final TextView redTv = layout.findViewById(R.id.red_val_tv);
		final TextView greenTv = layout.findViewById(R.id.green_val_tv);
		final TextView blueTv = layout.findViewById(R.id.blue_val_tv);
		final TextView alphaTv = layout.findViewById(R.id.alpha_val_tv);
		final ImageView colorPreview = layout.findViewById(R.id.clr_img);
		RadioButton allRadio = layout.findViewById(R.id.all_rb);
		RadioButton opaRadio = layout.findViewById(R.id.opaque_rb);
		RadioButton padRadio = layout.findViewById(R.id.pad_rb);
		// Presets: this button sets opaque white, the next sets opaque black (alpha 255, colours
		// 0), and the third sets all four channels to 0, which is fully transparent.
		allRadio.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alphaSeek.setProgress(255);
				blueSeek.setProgress(255);
				greenSeek.setProgress(255);
				redSeek.setProgress(255);
			}
		});
		opaRadio.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alphaSeek.setProgress(255);
				blueSeek.setProgress(0);
				greenSeek.setProgress(0);
				redSeek.setProgress(0);
			}
		});
		padRadio.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alphaSeek.setProgress(0);
				blueSeek.setProgress(0);
				greenSeek.setProgress(0);
				redSeek.setProgress(0);
			}
		});
		// Max is set before progress, because a SeekBar's default max is 100 and would clamp a
		// stored 255 down to 100.
		alphaSeek.setMax(255);
		redSeek.setMax(255);
		greenSeek.setMax(255);
		blueSeek.setMax(255);
		alphaSeek.setProgress(alpha);
		blueSeek.setProgress(blue);
		greenSeek.setProgress(green);
		redSeek.setProgress(red);
		// Draws the starting colour once. Progress was set before the listeners were attached, so
		// from here on the listeners redraw the preview.
		colorPreview.setBackgroundColor(Color.argb(alphaSeek.getProgress(), redSeek.getProgress(), greenSeek.getProgress(), blueSeek.getProgress()));
		alphaSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Each listener updates its own number label and then rebuilds the preview from
				// all four bars, not just its own.
				alphaTv.setText("" + progress);
				colorPreview.setBackgroundColor(Color.argb(alphaSeek.getProgress(), redSeek.getProgress(), greenSeek.getProgress(), blueSeek.getProgress()));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}
		});
		redSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				redTv.setText("" + progress);
				colorPreview.setBackgroundColor(Color.argb(alphaSeek.getProgress(), redSeek.getProgress(), greenSeek.getProgress(), blueSeek.getProgress()));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}
		});
		greenSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				greenTv.setText("" + progress);
				colorPreview.setBackgroundColor(Color.argb(alphaSeek.getProgress(), redSeek.getProgress(), greenSeek.getProgress(), blueSeek.getProgress()));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}
		});
		blueSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				blueTv.setText("" + progress);
				colorPreview.setBackgroundColor(Color.argb(alphaSeek.getProgress(), redSeek.getProgress(), greenSeek.getProgress(), blueSeek.getProgress()));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}
		});
		builder.setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Confirming copies the bars into the fields and repaints the swatch, and the next
				// save uses these channels.
				alpha = alphaSeek.getProgress();
				red = redSeek.getProgress();
				green = greenSeek.getProgress();
				blue = blueSeek.getProgress();
				colorButton.setBackgroundColor(Color.argb(alpha, red, green, blue));
			}
		}).setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		}).show();

	}

	/**
	 * Shows selectedPaths as thumbnails in the horizontal strip, loaded with Glide. Whoever edits
	 * the list must call notifyDataSetChanged afterwards.
	 */
	class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.SelectedViewHolder>
	{
		@Override
		public void onBindViewHolder(SelectedViewHolder holder, int position)
		{
			Glide.with(activity).load(selectedPaths.get(position)).into(holder.thumbnail);
		}

		@Override
		public int getItemCount()
		{
			return selectedPaths.size();
		}

		@Override
		public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			return new SelectedViewHolder(LayoutInflater.from(activity).inflate(R.layout.picker_thumbnail_item, parent, false));
		}

		class SelectedViewHolder extends RecyclerView.ViewHolder
		{
			ImageView thumbnail;

			public SelectedViewHolder(View itemView)
			{
				super(itemView);
				thumbnail = itemView.findViewById(R.id.thubnail_img);
			}
		}
	}

	/**
	 * Runs on the main looper. 17 shows the progress dialog, 18 reports the saved path carried in
	 * obj, 19 shows the memory-overflow toast and 20 the save error carried in obj; 18, 19 and 20
	 * also dismiss the dialog.
	 */
	private Handler handler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 17:
					progressDialog.show();
					break;
				case 18:
					// msg.obj is read without a null check; the worker always sends message 18
					// with savePath in it.
					statusText.setText(activity.getString(R.string.text_image_save_path) + msg.obj.toString());
					progressDialog.dismiss();
					break;
				case 19:
					Toast.makeText(activity, getString(R.string.msg_memory_overflow), Toast.LENGTH_LONG).show();
					progressDialog.dismiss();
					break;
				case 20:
					Toast.makeText(activity, getString(R.string.errored_tips) + msg.obj, Toast.LENGTH_LONG).show();
					progressDialog.dismiss();
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

}
