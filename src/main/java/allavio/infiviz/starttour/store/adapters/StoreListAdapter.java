/*
 * Shows DbStoreModel entries as store_list_item rows with title, store id and an optional route
 * number, and works as a picker. Tapping a row hands that store back to the calling screen as the
 * activity result and closes the host activity. updateList swaps in a new list and refreshes every
 * row.
 */
package allavio.infiviz.starttour.store.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.models.DbStoreModel;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreListViewHolder> {

    private ArrayList<DbStoreModel> mDbStoreList;

    private Context mContext;


    public StoreListAdapter(ArrayList<DbStoreModel> mDbStoreList, Context mContext) {
        this.mDbStoreList = mDbStoreList;
        this.mContext = mContext;
    }

    @Override
    public StoreListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.store_list_item, viewGroup, false);
        StoreListViewHolder holder = new StoreListViewHolder(view);

        return holder;
    }

    class StoreListViewHolder extends RecyclerView.ViewHolder {

        private TextView mStoreIdTv;
        private TextView mStoreTitleIv;
        private TextView mRouteNo;
        private TextView mRouteNoTv;

        public StoreListViewHolder(View itemView) {
            super(itemView);
            mStoreIdTv = (TextView) itemView.findViewById(R.id.store_id);
            mStoreTitleIv = (TextView) itemView.findViewById(R.id.store_title);
            mRouteNo = (TextView) itemView.findViewById(R.id.route_no);
            mRouteNoTv = (TextView) itemView.findViewById(R.id.route_no_tv);
        }
    }


    @Override
    public void onBindViewHolder(StoreListViewHolder storeListViewHolder, final int i) {
        storeListViewHolder.mStoreTitleIv.setText(mDbStoreList.get(i).getTitle());
        // An empty route number hides both the value and its label view, and a non-empty one shows
        // both, so the label never appears without a value. The route number must be non-null for
        // length() to succeed.
        if (mDbStoreList.get(i).getRoute_no().length() > 0) {
            storeListViewHolder.mRouteNo.setText(mDbStoreList.get(i).getRoute_no());
            storeListViewHolder.mRouteNo.setVisibility(View.VISIBLE);
            storeListViewHolder.mRouteNoTv.setVisibility(View.VISIBLE);
        } else {
            storeListViewHolder.mRouteNo.setVisibility(View.GONE);
            storeListViewHolder.mRouteNoTv.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the id into a CharSequence, so setText shows it
        // as text whatever type getStore_id returns.
        storeListViewHolder.mStoreIdTv.setText("" + mDbStoreList.get(i).getStore_id());

        storeListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be an Activity, because it is cast in order to set RESULT_OK
                // with the chosen store under the extra "store" and then finished. The model is
                // cast to Serializable to pick that putExtra overload.
                Intent intent = new Intent();
                intent.putExtra("store", (Serializable) mDbStoreList.get(i));
                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                ((Activity) mContext).finish();
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDbStoreList.size();
    }

    /**
     * Replaces the list reference rather than its contents, then redraws all rows with
     * notifyDataSetChanged.
     */
    public void updateList(ArrayList<DbStoreModel> temp) {
        this.mDbStoreList = temp;
        notifyDataSetChanged();
    }
}
