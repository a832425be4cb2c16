/*
 * Lists action buckets, one kpi_items row each. A bucket with a null or empty action list gets a
 * hidden arrow and no click handler. Each row loads its logo with Glide when a URL is present and
 * hands the rest of its body to DynamicUiUtils. `replaceItems` copies the given buckets into the
 * adapter's own list, and `getCaptureBtnEnable` scans that list.
 */
package allavio.infiviz.actionflow.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.uiutils.DynamicUiUtils;
import allavio.infiviz.actionflow.uiutils.OnItemClickListener;
import allavio.infiviz.database.actions.ActionsBucket;
import allavio.infiviz.databinding.KpiItemsBinding;

import java.util.ArrayList;
import java.util.List;

public class KpiListAdapter extends RecyclerView.Adapter<KpiListAdapter.VH> {

    List<ActionsBucket> list = new ArrayList<>();

    private final OnItemClickListener<ActionsBucket> itemClick;

    public KpiListAdapter(OnItemClickListener<ActionsBucket> itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.kpi_items, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.setData(list.get(position));
        // Rows are kept out of the recycled pool, so each one keeps the bindings set in `setData`.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class VH extends RecyclerView.ViewHolder {

        private final KpiItemsBinding kpiBinding;

        public VH(KpiItemsBinding kpiItemsBinding) {
            super(kpiItemsBinding.getRoot());
            this.kpiBinding = kpiItemsBinding;
        }

        public void setData(ActionsBucket actionsBucket) {
            // A null action list and an empty one are both treated as having nothing to open.
            boolean isNoSkuDone = actionsBucket.getActionsRecommended() == null || actionsBucket.getActionsRecommended().size() == 0;

            if (isNoSkuDone) {
                kpiBinding.fwdBtn.setVisibility(View.INVISIBLE);
            } else {
                kpiBinding.fwdBtn.setVisibility(View.VISIBLE);
                kpiBinding.setItemClick(itemClick);
            }


            kpiBinding.setKpiBehaviour(actionsBucket);

            // An empty or null logo URL removes the image view instead of leaving blank space.
            if (!TextUtils.isEmpty(actionsBucket.getLogoUrl())) {
                Glide.with(itemView.getContext()).load(actionsBucket.getLogoUrl()).into(kpiBinding.ivItem);
                kpiBinding.ivItem.setVisibility(View.VISIBLE);
            } else {
                kpiBinding.ivItem.setVisibility(View.GONE);
            }

            // show dynamic ui
            DynamicUiUtils.updateDynamicUi(actionsBucket, kpiBinding.dynamicUiItem);

        }


    }

    public void replaceItems(List<ActionsBucket> newBucketList) {
        this.list.clear();
        this.list.addAll(newBucketList);
        notifyDataSetChanged();
    }

    /**
     * True as soon as any bucket has a null or non-empty action list. An empty adapter, or one
     * where every bucket has an empty list, gives false. Note that null counts here as having
     * actions, unlike in `setData`.
     */
    public boolean getCaptureBtnEnable() {
        if (list != null && !list.isEmpty()) {
            for (ActionsBucket bucket : list) {
                if (bucket.getActionsRecommended() == null || !bucket.getActionsRecommended().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

}
