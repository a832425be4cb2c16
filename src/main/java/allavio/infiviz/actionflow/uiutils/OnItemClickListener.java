/*
 * Callback for a click on a list item, receiving the clicked view and its item.
 */
package allavio.infiviz.actionflow.uiutils;

import android.view.View;

public interface OnItemClickListener<T> {
    void onClickItem(View view, T item);
}
