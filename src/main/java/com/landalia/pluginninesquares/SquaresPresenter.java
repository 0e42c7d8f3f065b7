/*
 * Contract the activity drives: start once, switch templates, supply picked image paths and query
 * cell counts.
 */
package com.landalia.pluginninesquares;

import java.util.List;

interface SquaresPresenter {

    void start();

    void setImages(List<String> images);

    void onDestroy();

    void setTemplate(int template);

    int getCount();

}
