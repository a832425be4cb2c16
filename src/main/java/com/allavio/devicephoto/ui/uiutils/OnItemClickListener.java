/*
 * Receives update events, and click events with a position, for items of type T.
 */
package com.allavio.devicephoto.ui.uiutils;

import android.view.View;

public interface OnItemClickListener<T> {

    void onUpdateItem(View view, T obj);

    void onClickItem(View view, T obj, int pos);
}
