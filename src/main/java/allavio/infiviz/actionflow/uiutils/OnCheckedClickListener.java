/*
 * Callback for clicks on checkable items, receiving the view, the item and the checked state.
 */
package allavio.infiviz.actionflow.uiutils;

import android.view.View;

public interface OnCheckedClickListener<T> {
    void onClickItem(View view, T item, boolean isChecked);
}
