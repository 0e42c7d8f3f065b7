package com.client.clientpintu03.drawlongpicturedemo.data;

import java.util.ArrayList;
import java.util.List;

/**
 * What a long picture is drawn from: a text and the image files under it.
 */
public class Info {
    private String content = "";
    private List<String> imageList = new ArrayList<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
