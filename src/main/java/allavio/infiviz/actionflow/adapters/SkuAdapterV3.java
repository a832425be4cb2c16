/*
 * Shows one checkbox row per recommended SKU action. A holder's `setChecked` writes the performed
 * flag onto the item and then forwards the change to the optional listener. `replaceItems` copies
 * the given list, and `markReadOnly` disables the checkbox on every row by rebinding them all.
 */
package allavio.infiviz.actionflow.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.uiutils.OnCheckedClickListener;
import allavio.infiviz.database.actions.ActionsRecommended;
import allavio.infiviz.databinding.SkuItemv3Binding;

import java.util.ArrayList;
import java.util.List;

public class SkuAdapterV3 extends RecyclerView.Adapter<SkuAdapterV3.VH> {
    private final List<ActionsRecommended> skuItems = new ArrayList<>();
    private OnCheckedClickListener<ActionsRecommended> onclickListener;
    /**
     * Read at each bind to enable or disable the checkbox.
     */
    private boolean isViewOnly = false;

    public SkuAdapterV3(boolean is_view_only) {
        this.isViewOnly = is_view_only;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int position) {
        return new VH(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sku_itemv3, parent, false));
    }

    public void replaceItems(List<ActionsRecommended> newSkuList) {
        this.skuItems.clear();
        this.skuItems.addAll(newSkuList);
        notifyDataSetChanged();
    }

    /**
     * No method sets the flag back to false, so once called the rows stay disabled for the
     * adapter's lifetime.
     */
    public void markReadOnly() {
        isViewOnly = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.binding.setAnswer(skuItems.get(position));
        // The holder is handed to the layout binding so that the layout can reach `setChecked` for
        // this row.
        holder.binding.setVh(holder);
        holder.binding.actionCheck.setEnabled(!isViewOnly);
    }

    @Override
    public int getItemCount() {
        return skuItems.size();
    }

    public void setListener(OnCheckedClickListener<ActionsRecommended> skuListener) {
        onclickListener = skuListener;
    }

    public class VH extends RecyclerView.ViewHolder {
        SkuItemv3Binding binding;

        public VH(SkuItemv3Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The item is updated before the listener runs, so the listener already sees the new flag.
         * The view argument is always passed as null.
         */
        public void setChecked(boolean isChecked, ActionsRecommended sku) {
            sku.setIs_performed(isChecked);
            if (onclickListener != null) {
                onclickListener.onClickItem(null, sku, isChecked);
            }
        }
    }
}
