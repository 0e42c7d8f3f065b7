/*
 * Runs each command as an external ffmpeg process, with stdin from /dev/null and stdout dropped,
 * and reads its stderr on a background thread. Progress is the time= value over the first
 * Duration: value seen, capped at 100. The exit code, or the cancel flag set by exit(), picks
 * onFinish, onCancel or onError. The single instance's process and cancel flag are shared under
 * its lock, so only the latest command can be ended.
 */
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for RxFFmpeg's RxFFmpegInvoke (not served): runs each command with Debian's ffmpeg
 * program. The first word of a command is the program's name and is replaced by the real binary.
 */
public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Process process;
    private boolean cancelled;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Takes one command split into words; it runs once a subscriber is given. */
    public Command runCommandRxJava(String[] command) {
        return new Command(command);
    }

    /** Ends the running command; its subscriber hears onCancel. */
    public synchronized void exit() {
        if (process != null) {
            cancelled = true;
            process.destroy();
        }
    }

    /** One command waiting for its subscriber. */
    public class Command {
        private final String[] args;

        Command(String[] args) {
            this.args = args.clone();
        }

        /** Starts ffmpeg, reads its output on a background thread and reports to the subscriber on the main thread. */
        public void subscribe(RxFFmpegSubscriber subscriber) {
            args[0] = "ffmpeg";
            Process p;
            synchronized (RxFFmpegInvoke.this) {
                cancelled = false;
                try {
                    p = new ProcessBuilder(args).redirectInput(new File("/dev/null"))
                            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                } catch (IOException e) {
                    mainHandler.post(() -> subscriber.onError(e.toString()));
                    return;
                }
                process = p;
            }
            new Thread(() -> read(p, subscriber), "ffmpeg").start();
        }
    }

    private void read(Process p, RxFFmpegSubscriber subscriber) {
        String last = "";
        long durationUs = 0;
        try {
            Reader err = new InputStreamReader(p.getErrorStream());
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = err.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() > 0) {
                    last = line.toString();
                    Matcher m = DURATION.matcher(last);
                    if (durationUs == 0 && m.find()) {
                        durationUs = micros(m);
                    }
                    m = TIME.matcher(last);
                    if (durationUs > 0 && m.find()) {
                        long timeUs = micros(m);
                        int progress = (int) Math.min(100, timeUs * 100 / durationUs);
                        mainHandler.post(() -> subscriber.onProgress(progress, timeUs));
                    }
                }
                line.setLength(0);
            }
            int code = p.waitFor();
            synchronized (this) {
                if (process == p) {
                    process = null;
                }
                if (cancelled) {
                    mainHandler.post(subscriber::onCancel);
                    return;
                }
            }
            if (code == 0) {
                mainHandler.post(subscriber::onFinish);
                return;
            }
        } catch (IOException | InterruptedException e) {
            last = e.toString();
        }
        String message = last;
        mainHandler.post(() -> subscriber.onError(message));
    }

    private static long micros(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1_000_000);
    }
}
