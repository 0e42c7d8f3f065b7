/*
 * Callback through which the presenter delivers finished cell lists to the screen.
 */
package com.landalia.pluginninesquares;

import com.landalia.pluginninesquares.view.NineSquresView;

import java.util.List;

interface SquaresView {

    void showSquares(List<NineSquresView.SquareItem> squares);

}
