/*
 * Describes one media file on the device: its path, display name, size, duration, last-modified
 * time and a type code, each filled by a setter and read by a getter. VideoUtils.queryVideoFiles
 * builds one per MediaStore row with type 1, and compareTo gives lists a newest-first order.
 */
package com.landalia.pluginffmpeg.bean;

import androidx.annotation.NonNull;

public class MediaBean implements Comparable {
    private int type;
    //播放路径
    private String filePath;
    //文件大小
    private long fileSize;
    //时长
    private long duration;
    //最近修改时间
    private long lastModifyTime;
    //文件名
    private String fileName;

    public void setType(int type) {
        this.type = type;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Orders by lastModifyTime descending: a bean at 200 compared with one at 100 returns -1,
        // so Collections.sort places it first. Equal times give 0, and so does any argument that
        // is not a MediaBean.
        if (o instanceof MediaBean) {
            MediaBean m = (MediaBean) o;
            if (lastModifyTime > m.lastModifyTime) {
                return -1;
            } else if (lastModifyTime < m.lastModifyTime) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Numbers are printed inside quotes, and duration appears under the label fileDuration.
        return "MediaBean{" +
                "type=" + type +
                ", filePath='" + filePath + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", lastModifyTime='" + lastModifyTime + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileDuration='" + duration + '\'' +
                '}';
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
