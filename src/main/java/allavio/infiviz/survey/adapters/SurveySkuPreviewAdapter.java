/*
 * Shows a read-only list of Sku items, one row per item, with its title and its count as plain
 * text. Nothing is written back to the items. setmSkuList replaces the list reference without
 * calling any notify method, so the caller must refresh the view after using it.
 */
package allavio.infiviz.survey.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.networkModels.Sku;

import java.util.ArrayList;

public class SurveySkuPreviewAdapter extends RecyclerView.Adapter<SurveySkuPreviewAdapter.SurveySkuPreviewholder> {
    private ArrayList<Sku> mSkuList;
    private Context mContext;

    public SurveySkuPreviewAdapter(ArrayList<Sku> skuList, Context context) {
        mSkuList = skuList;
        mContext = context;
    }

    public void setmSkuList(ArrayList<Sku> mSkuList) {
        this.mSkuList = mSkuList;
    }

    @NonNull
    @Override
    public SurveySkuPreviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sku_preview_item, parent, false);
        return new SurveySkuPreviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SurveySkuPreviewholder holder, int position) {
        holder.mSkuNameTv.setText(mSkuList.get(position).getTitle());
        // Turns the int count into text. Unlike the editing adapter, a count of 0 shows here as
        // "0" rather than as an empty field.
        holder.mSkuCountTv.setText(mSkuList.get(position).getCount() + "");
    }

    @Override
    public int getItemCount() {
        // The row count follows whichever list was last set.
        return mSkuList.size();
    }

    class SurveySkuPreviewholder extends RecyclerView.ViewHolder {
        private TextView mSkuNameTv;
        private TextView mSkuCountTv;

        public SurveySkuPreviewholder(@NonNull View itemView) {
            super(itemView);
            mSkuCountTv = itemView.findViewById(R.id.sku_count_tv);
            mSkuNameTv = itemView.findViewById(R.id.sku_name_tv);
        }
    }
}
