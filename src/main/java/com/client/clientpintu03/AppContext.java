/*
 * Application class that runs once per process: onCreate stores itself in a static field, then
 * sets up the shared ImageLoader and caches the default Display. initImageLoader builds its
 * downloader from that static field, so it depends on onCreate having assigned it first.
 */
package com.client.clientpintu03;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.landalia.pluginmain.MainApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class AppContext extends MainApplication {

    /**
     * Set in onCreate before initDisplay runs; initImageLoader reads it when building the
     * downloader.
     */
    private static  AppContext instance = null;
    private Display display;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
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
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPoolSize(5);
        config.denyCacheImageMultipleSizesInMemory();
        // A quarter of the heap limit, e.g. 256 MB max gives a 64 MB memory cache.
        config.memoryCacheSize((int) (Runtime.getRuntime().maxMemory() / 4));
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(100 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // Connect and read timeouts of 5000 ms each.
        config.imageDownloader(new BaseImageDownloader(instance, 5 * 1000, 5 * 1000));

        ImageLoader.getInstance().init(config.build());
    }



}
