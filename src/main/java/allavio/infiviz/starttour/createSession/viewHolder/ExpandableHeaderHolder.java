/*
 * Binds a date header row by writing the title into two text views and showing only one of them
 * depending on whether the header is for today.
 */
package allavio.infiviz.starttour.createSession.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.starttour.createSession.models.SummaryModel;

public class ExpandableHeaderHolder extends RecyclerView.ViewHolder {

    private TextView mHeaderTv;
    private final TextView mHeaderTvLocked;

    public ExpandableHeaderHolder(View itemView) {
        super(itemView);
        mHeaderTv = itemView.findViewById(R.id.session_header_tv);
        mHeaderTvLocked = itemView.findViewById(R.id.session_header_tv_locked);
    }

    /**
     * The model must be a header row, otherwise getExpandableHeaderItem returns null and the first
     * line throws.
     */
    public void bind(SummaryModel expandableHeaderItem) {
        mHeaderTv.setText(expandableHeaderItem.getExpandableHeaderItem().getTitle());
        mHeaderTvLocked.setText(expandableHeaderItem.getExpandableHeaderItem().getTitle());
        if (expandableHeaderItem.getExpandableHeaderItem().isToday()) {
            mHeaderTv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden view's space, so the row keeps its size
            // when switching.
            mHeaderTvLocked.setVisibility(View.INVISIBLE);
        }else {
            mHeaderTvLocked.setVisibility(View.VISIBLE);
            mHeaderTv.setVisibility(View.INVISIBLE);
        }
    }
}
