package com.client.clientpintu03.changtu;

import android.os.Bundle;

import com.landalia.plugincommonbase.BaseActivity;
import com.landalia.plugincommonbase.utils.StatusBarUtils;
import com.client.clientpintu03.R;

public class PinTuLongActivity extends BaseActivity
{
	private MontageFragment montageFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StatusBarUtils.initStatusBar(this);
		setContentView(R.layout.activity_add_photo_new);
		// The activity only hosts this fragment in fragment_container; all montage work happens
		// there. A recreated activity gets its fragment back from the saved state.
		if (savedInstanceState == null)
		{
			montageFragment = new MontageFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, montageFragment).commit();
		}
	}
}
