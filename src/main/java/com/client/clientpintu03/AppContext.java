package com.client.clientpintu03;

import a.a.a.a.a.d.c;
import a.a.a.b.d;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.landalia.pluginmain.MainApplication;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class AppContext extends MainApplication {

    private static  AppContext instance = null;
    private Display display;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance must be set before initDisplay runs, because initImageLoader passes it to
        // BaseImageDownloader.
        instance = this;
        initDisplay();
    }

    private void initDisplay() {
        initImageLoader(getApplicationContext());

        if (null == display) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
        }
    }

    public static void initImageLoader(Context context) {
        d.b_2 config = new d.b_2(context);
        config.c(5);
        config.b();
        config.b((int) Runtime.getRuntime().maxMemory() / 4);
        config.a(new c());
        config.a(100 * 1024 * 1024);
        config.a(QueueProcessingType.LIFO);
        // Both timeouts are in milliseconds, so 5 * 1000 gives 5 seconds each.
        config.a(new BaseImageDownloader(instance, 5 * 1000, 5 * 1000));

        a.a.a.b.c.a().a(config.a());
    }



}
