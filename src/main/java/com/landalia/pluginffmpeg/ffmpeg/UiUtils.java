/*
 * Two helpers for the ffmpeg screens: formatTime turns a time value into clock text, and
 * showProgressDialog shows a 0-to-100 horizontal progress dialog whose Cancel button stops the
 * running RxFFmpeg command.
 */
package com.landalia.pluginffmpeg.ffmpeg;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;

import com.client.clientpintu03.R;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class UiUtils {
    /**
     * Every formatTime call shares this builder and empties it first, so only the returned String
     * stays stable.
     */
    static StringBuilder timeBuilder = new StringBuilder();

    public static String formatTime(long time, boolean isFormatHour) {
        timeBuilder.delete(0, timeBuilder.length());
        // the input is scaled down by 1000 before being split into day/hour/minute/second/millisecond
        long relTimeMS = time / 1000;
        // Days are split off and then dropped, so the hour field stays below 24: an input of
        // 90,000,000,000 is 25 hours and prints as 01:00:00.000.
        long day = relTimeMS / DateUtils.DAY_IN_MILLIS;
        relTimeMS -= day * DateUtils.DAY_IN_MILLIS;
        long hour = relTimeMS / DateUtils.HOUR_IN_MILLIS;
        relTimeMS -= hour * DateUtils.HOUR_IN_MILLIS;
        long minute = relTimeMS / DateUtils.MINUTE_IN_MILLIS;
        relTimeMS -= minute * DateUtils.MINUTE_IN_MILLIS;
        long sec = relTimeMS / DateUtils.SECOND_IN_MILLIS;
        long mSec = relTimeMS - sec * DateUtils.SECOND_IN_MILLIS;

        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        String minuteStr = minute < 10 ? "0" + minute : "" + minute;
        String secStr = sec < 10 ? "0" + sec : "" + sec;
        // Milliseconds are padded to three digits in two steps: 5 becomes 05 and then 005, and 45
        // becomes 045.
        String mSecStr = mSec < 10 ? "0" + mSec : "" + mSec;
        mSecStr = mSec < 100 ? "0" + mSecStr : mSecStr;

        // With isFormatHour set, the hour part appears only when it is nonzero: 3,723,456,000
        // gives 01:02:03.456, but 123,456,000 gives 02:03.456. Without the flag the hour part
        // always appears.
        if (isFormatHour) {
            if (hour > 0) {
                timeBuilder.append(hourStr).append(":");
            }
        } else {
            timeBuilder.append(hourStr).append(":");
        }

        timeBuilder.append(minuteStr).append(":").append(secStr).append(".").append(mSecStr);
        return timeBuilder.toString();
    }

    public static ProgressDialog showProgressDialog(final Context context) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.tabs_home_love_region_steps_one_request_data));
        progressDialog.setButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RxFFmpegInvoke.getInstance().exit();
            }
        });
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgressNumberFormat("");
        // Neither the back key nor an outside touch can close it, so Cancel is the user's only way
        // to stop the job from this dialog.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        return progressDialog;

    }
}
