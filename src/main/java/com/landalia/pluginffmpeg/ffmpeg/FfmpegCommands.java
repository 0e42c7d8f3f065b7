package com.landalia.pluginffmpeg.ffmpeg;

/**
 * Every command is one string with arguments separated by spaces. Paths are inserted unquoted; the
 * runner keeps the input and output paths whole, and any other path must hold no space.
 */
public class FfmpegCommands {

    /**
     * 视频分离成具体的.mp3 等音频文件
     */
    public static String extractAudioToMp3(String inputPath, String outPath) {
        //暂时定义音频文件格式为mp3
        if (!outPath.endsWith(".mp3")) {
            // Only .mp3 outputs are accepted, and any other extension throws before a command is
            // built. This keeps "-f mp3" and the file name in agreement.
            throw new RuntimeException("outputpath must be endwith  .mp3 ");
        }
        //如果要设置其他音频格式，只需要要更改-f 即可
        return "ffmpeg -i " + inputPath + " -vn -ar 44100 -ac 2 -ab 192k -f mp3 " + outPath;
    }

    /**
     * 去水印
     *
     * @param inPath      输入文件地址
     * @param videoBit    码率
     * @param logoX       水印位置X
     * @param logoY       水印位置Y
     * @param logoW       水印大小W
     * @param logoH       水印大小H
     * @param startTimes  去水印开始时间
     * @param endTimes    去水印结束时间
     * @param showPreview 是否视频预览
     * @param outputPath  输出文件地址
     * @return ffmpeg command
     */
    public static String delogoCommand(String inPath, int videoBit, int logoX, int logoY, int logoW, int logoH, int startTimes, int endTimes, boolean showPreview, String outputPath) {
        // Non-positive values fall back to defaults: bitrate 200 kbit/s, and logo x/y of 1. Width,
        // height and the time range are passed through unchecked.
        if (videoBit <= 0) {
            videoBit = 200;
        }
        if (logoX <= 0) {
            logoX = 1;
        }
        if (logoY <= 0) {
            logoY = 1;
        }

        String cmd;
        // show=1 makes delogo draw the outline of the cleared rectangle, so the chosen area can be
        // checked.
        if (showPreview) {
            cmd = String.format("ffmpeg -i %s -b:v %dk -vf delogo=x=%d:y=%d:w=%d:h=%d:enable='between(t,%d,%d)':show=1 %s", inPath, videoBit, logoX, logoY, logoW, logoH, startTimes, endTimes, outputPath);
        } else {
            cmd = String.format("ffmpeg -i %s -b:v %dk -vf delogo=x=%d:y=%d:w=%d:h=%d:enable='between(t,%d,%d)': %s", inPath, videoBit, logoX, logoY, logoW, logoH, startTimes, endTimes, outputPath);
        }

        return cmd;
    }

    /**
     * 添加水印
     *
     * @param inPath        输入文件地址
     * @param videoBit      码率
     * @param watermarkPath 水印地址
     * @param watermarkX    水印位置X
     * @param watermarkY    水印位置Y
     * @param startTimes    添加水印开始时间
     * @param endTimes      添加水印结束时间
     * @param outputPath    输出文件地址
     * @return ffmpeg command
     */
    public static String overlayWatermarkCommand(String inPath, int videoBit, String watermarkPath, int watermarkX, int watermarkY, int startTimes, int endTimes, String
            outputPath) {
        // The watermark image is loaded by the movie source filter and overlaid at x,y only
        // between startTimes and endTimes seconds. Audio is copied without re-encoding.
        return String.format("ffmpeg -i %s -acodec copy -b:v %dk -vf movie=%s[watermark];[in][watermark]overlay=%d:%d:enable='between(t,%d,%d)' %s", inPath, videoBit,
                watermarkPath, watermarkX, watermarkY, startTimes, endTimes, outputPath);
    }

    /**
     * 视频剪辑
     *
     * @param inPath     输入文件地址
     * @param startTimes 开始时间
     * @param duration   间隔
     * @param outputPath 输出文件地址
     * @return ffmpeg command
     */
    public static String cutClipCommand(String inPath, String startTimes, String duration, String outputPath) {
        // With -ss after -i, ffmpeg decodes up to the start point, so the cut is frame-accurate.
        // startTimes and duration are ffmpeg time strings such as "90" or "00:01:30". "-strict -2"
        // permits the experimental aac encoder.
        return String.format("ffmpeg -i %s -ss %s -t %s -acodec aac -vcodec h264 -strict -2 %s", inPath, startTimes, duration, outputPath);
    }

    /**
     * 压缩视频
     *
     * @param inPath     输入文件地址
     * @param outWidth   宽
     * @param outHeight  高
     * @param crf        清晰度
     * @param rate       比特率(音频)
     * @param outputPath 输出文件地址
     * @return ffmpeg command
     */
    public static String compressVideoCommand(String inPath, int crf, int outWidth, int outHeight, int rate, String outputPath) {
        // Lower crf gives higher quality, and -y overwrites an existing output. scale takes pixel
        // sizes, and rate is the audio bitrate in kbit/s, e.g. 128 becomes "-b:a 128k".
        return String.format("ffmpeg -i %s -vcodec libx264 -preset fast -threads 4 -crf %d -y -vf scale=%d:%d -acodec libmp3lame -b:a %dk %s", inPath, crf,
                outWidth, outHeight, rate, outputPath);
    }

    /**
     * 慢速度或快速度视频
     *
     * @param inPath     输入文件地址
     * @param outputPath 输出文件地址
     * @param speed      视频加速
     * @return ffmpeg command
     */
    public static String changeSpeedCommand(String inPath, String outputPath, int speed) {

        // speed selects the rate: 1 gives 0.5x, 2 gives 2x and 3 gives 4x. Any other value keeps
        // the 0.5x default. setpts scales video time by the inverse, e.g. 0.25*PTS for 4x.
        String cmd = "ffmpeg -i %s -filter_complex [0:v]setpts=2*PTS[v];[0:a]atempo=0.5[a] -map [v] -map [a] %s";
        //0.5x
        if (speed == 1) {
            cmd = "ffmpeg -i %s -filter_complex [0:v]setpts=2*PTS[v];[0:a]atempo=0.5[a] -map [v] -map [a] %s";

            //2x
        } else if (speed == 2) {
            cmd = "ffmpeg -i %s -filter_complex [0:v]setpts=0.5*PTS[v];[0:a]atempo=2.0[a] -map [v] -map [a] %s";

            //4x
        } else if (speed == 3) {
            // Two atempo=2.0 stages multiply to a 4x audio speed-up.
            cmd = "ffmpeg -i %s -filter_complex [0:v]setpts=0.25*PTS[v];[0:]atempo=2.0,atempo=2.0[a] -map [v] -map [a] %s";
        }
        // Both placeholders are filled in order, input path first and output path second.
        return String.format(cmd, inPath, outputPath);
    }

}
