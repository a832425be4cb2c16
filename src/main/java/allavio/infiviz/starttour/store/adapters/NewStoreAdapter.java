/*
 * Binds a list of stores that carry image data to rows of the new_store_item layout in a
 * RecyclerView. The view holder finds its views and fills the fixed locked, complete and
 * incomplete labels once, when it is created. onBindViewHolder then fills each row's title and
 * last-updated text, shows the locked label only when the last update is not today, and picks the
 * synced or not-synced layout. Tapping a row starts SessionsListActivity with a new DbStoreModel,
 * built from that store's title and id, under the extra key "store".
 */
package allavio.infiviz.starttour.store.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.R;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.models.DbStoreWithImageModel;
import allavio.infiviz.starttour.session.SessionsListActivity;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class NewStoreAdapter extends RecyclerView.Adapter<NewStoreAdapter.NewStoreViewHolder> {
    /**
     * The caller's list itself is stored, not a copy, and every bind and getItemCount reads it
     * directly.
     */
    private ArrayList<DbStoreWithImageModel> mStoreWithImageList;
    private Context context;

    public NewStoreAdapter(ArrayList<DbStoreWithImageModel> storeList, Context context) {
        this.mStoreWithImageList = storeList;
        this.context = context;
    }

    @Override
    public NewStoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NewStoreViewHolder(LayoutInflater.from(context).inflate(R.layout.new_store_item, viewGroup, false));
    }

    class NewStoreViewHolder extends RecyclerView.ViewHolder {

        private TextView mStoreTitleTv;
        private TextView mLastUpdatedTv;
        private TextView lockedView;
        private RelativeLayout syncLayout;
        private RelativeLayout notSyncLayout;

        /**
         * The static label texts are set here once per holder because they do not depend on the
         * row being bound. The completed and incomplete views need no field because nothing
         * changes them after this.
         */
        NewStoreViewHolder(View itemView) {
            super(itemView);
            mLastUpdatedTv = (TextView) itemView.findViewById(R.id.last_updated_tv);
            mStoreTitleTv = (TextView) itemView.findViewById(R.id.store_title_tv);
            lockedView = (TextView) itemView.findViewById(R.id.lockedIcon);
            syncLayout = (RelativeLayout) itemView.findViewById(R.id.sync_layout);
            notSyncLayout = (RelativeLayout) itemView.findViewById(R.id.not_sync_layout);
            TextView completedTv = (TextView) itemView.findViewById(R.id.completed_tv);
            TextView incompleteTv = (TextView) itemView.findViewById(R.id.incomplete_tv);

            lockedView.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_locked));
            completedTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_complete));
            incompleteTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_incomplete));
        }
    }


    @Override
    public void onBindViewHolder(NewStoreViewHolder storeViewHolder, final int i) {
        storeViewHolder.mStoreTitleTv.setText(mStoreWithImageList.get(i).getTitle());
        // Setting Last updated date and time
        storeViewHolder.mLastUpdatedTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screenslast_updated_on)
                + " - " + mStoreWithImageList.get(i).getLastUpdated());

        // The locked label is hidden when Utils.storeLastVisitTimeIsToday accepts the store's
        // last-updated value, and shown otherwise. Visibility is set in both cases because a
        // recycled holder keeps the previous row's state.
        boolean allowedToVisit = Utils.storeLastVisitTimeIsToday(mStoreWithImageList.get(i).getLastUpdated());
        storeViewHolder.lockedView.setVisibility(allowedToVisit ? View.GONE : View.VISIBLE);

        storeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra carries only the title and store id from this row, and the other
                // constructor arguments are fixed. The position i is the one captured when the row
                // was bound.
                context.startActivity(new Intent(context,
                        SessionsListActivity.class).putExtra
                        ("store", new DbStoreModel(mStoreWithImageList.get(i).getTitle(),
                                mStoreWithImageList.get(i).getStoreId(), -1L,
                                "",false)));
            }
        });

        // Each branch sets both layouts, so after binding exactly one of the two sync layouts is
        // visible, even in a recycled holder.
        if (mStoreWithImageList.get(i).isSynced()) {
            storeViewHolder.notSyncLayout.setVisibility(View.GONE);
            storeViewHolder.syncLayout.setVisibility(View.VISIBLE);
        } else {
            storeViewHolder.syncLayout.setVisibility(View.GONE);
            storeViewHolder.notSyncLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return mStoreWithImageList.size();
    }
}
