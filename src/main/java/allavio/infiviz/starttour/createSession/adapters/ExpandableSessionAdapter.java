/*
 * Flattens a list of headers and their session items into one row list for a RecyclerView, with
 * each header followed directly by its items. For example, two headers with three items and one
 * item give six rows: header, three items, header, item. The row type is a layout resource id, and
 * onCreateViewHolder chooses the holder class from it. Session holders are returned as
 * ExpandableHeaderHolder, so a single bind call serves both row kinds.
 */
package allavio.infiviz.starttour.createSession.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.starttour.createSession.models.ExpandableHeaderItem;
import allavio.infiviz.starttour.createSession.models.ExpandableSessionItem;
import allavio.infiviz.starttour.createSession.models.SummaryModel;
import allavio.infiviz.starttour.createSession.viewHolder.ExpandableHeaderHolder;
import allavio.infiviz.starttour.createSession.viewHolder.ExpandableSessionHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpandableSessionAdapter extends RecyclerView.Adapter<ExpandableHeaderHolder> {

    List<SummaryModel> mData = new ArrayList<>();
    private final Context context;
    /**
     * Store id and coordinates are copied into each session holder when it is created. They must
     * therefore be set before the list lays out, and later changes do not reach holders that
     * already exist.
     */
    public String storeId = "";
    public Double latitude = null;
    public Double longitude = null;

    public ExpandableSessionAdapter(List<ExpandableHeaderItem> itemList, Context context) {
        this.context = context;
        for (ExpandableHeaderItem headerItem : itemList) {
            mData.add(new SummaryModel(headerItem));
            for (ExpandableSessionItem item : headerItem.getItems()) {
                mData.add(new SummaryModel(item));
            }
        }
    }

    @NonNull
    @Override
    public ExpandableHeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        if (viewType == R.layout.expandable_header) {
            return new ExpandableHeaderHolder(view);
        } else {
            ExpandableSessionHolder expandableSessionHolder = new ExpandableSessionHolder(view);
            expandableSessionHolder.storeId = this.storeId;
            expandableSessionHolder.latitude = this.latitude;
            expandableSessionHolder.longitude = this.longitude;
            return expandableSessionHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.get(position).isHeader()) {
            return R.layout.expandable_header;
        }

        return R.layout.expandable_session_item;

    }

    @Override
    public void onBindViewHolder(ExpandableHeaderHolder holder, int position) {
        // Binding is delegated to the holder, which receives the flattened row's SummaryModel.
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
