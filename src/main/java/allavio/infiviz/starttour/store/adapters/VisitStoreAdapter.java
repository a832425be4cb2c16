/*
 * Lists stores for a visit as visit_store_item cards showing title, store id, an optional route
 * number, the time spent in the store and a visited marker. For each bound row it asks
 * DatabaseWrapper for the seconds spent in that store on the holder's stored date, then formats
 * them as minutes or shows a not-visited-yet label when the total is zero. The Visit button passes
 * the row's DbStoreModel to the OnVisitClickListener given to the constructor. updateList replaces
 * the list and refreshes the rows, while setmDbStoreList only replaces it.
 */
package allavio.infiviz.starttour.store.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.starttour.store.listeners.OnVisitClickListener;
import allavio.infiviz.storeTimeSpent.utils.SecFormatter;
import allavio.infiviz.storeTimeSpent.utils.TimestampFormatter;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class VisitStoreAdapter extends RecyclerView.Adapter<VisitStoreAdapter.VisitStoreViewHolder> {

    private ArrayList<DbStoreModel> mDbStoreList;

    private Context mContext;

    private OnVisitClickListener onVisitClickListener;

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged, so the caller must
     * trigger a refresh for the rows to reflect the new list.
     */
    public void setmDbStoreList(ArrayList<DbStoreModel> mDbStoreList) {
        this.mDbStoreList = mDbStoreList;
    }

    private SparseBooleanArray mArr;


    public VisitStoreAdapter(ArrayList<DbStoreModel> mDbStoreList, Context mContext, OnVisitClickListener onVisitClickListener) {
        this.mDbStoreList = mDbStoreList;
        this.mContext = mContext;
        mArr = new SparseBooleanArray();
        this.onVisitClickListener = onVisitClickListener;
    }

    @Override
    public VisitStoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.visit_store_item, viewGroup, false);
        VisitStoreViewHolder holder = new VisitStoreViewHolder(view);

        return holder;
    }

    class VisitStoreViewHolder extends RecyclerView.ViewHolder {

        private TextView mStoreIdTv;
        private TextView mStoreTitleIv;
        private TextView mRouteNo;
        private TextView mRouteNoTv;
        private Button mVisitBtn;

        private CardView mStoreCard;
        private View store_vertical_line;

        private ImageView success_icon;

        private TextView timeSpentInMin;

        private TextView time_spent_title;

        private String date;

        public VisitStoreViewHolder(View itemView) {
            super(itemView);
            mStoreIdTv = (TextView) itemView.findViewById(R.id.store_id);
            mStoreTitleIv = (TextView) itemView.findViewById(R.id.store_title);
            mRouteNo = (TextView) itemView.findViewById(R.id.route_no);
            mRouteNoTv = (TextView) itemView.findViewById(R.id.route_no_tv);
            mVisitBtn = (Button) itemView.findViewById(R.id.visit_btn);

            mStoreCard = (CardView) itemView.findViewById(R.id.store_card);
            store_vertical_line = (View) itemView.findViewById(R.id.store_vertical_line);

            success_icon = (ImageView) itemView.findViewById(R.id.success_icon);
            timeSpentInMin = (TextView) itemView.findViewById(R.id.timeSpentInMin);
            time_spent_title = itemView.findViewById(R.id.time_spent_title);
            // The date is computed once, when the holder is created, not on each bind. Every later
            // bind through this holder therefore queries time for that same day.
            date = TimestampFormatter.Companion.getDateFromTimeStamp(System.currentTimeMillis());
        }
    }


    @Override
    public void onBindViewHolder(VisitStoreViewHolder storeViewHolder, final int i) {
        storeViewHolder.mStoreTitleIv.setText(mDbStoreList.get(i).getTitle());

        // Total seconds recorded for this store on the holder's date. A result of 0 is treated as
        // not visited.
        long secSpentInStore = DatabaseWrapper.getTimeSpentInStore(mDbStoreList.get(i).getStore_id(), storeViewHolder.date);

        // With 0 seconds the title shows the not-visited text and the minutes view is hidden.
        // With, say, 150 seconds the title shows the time-spent text and the minutes view shows
        // SecFormatter.formatMin(150). Both branches set visibility so a recycled holder does not
        // carry the previous row's state.
        if (secSpentInStore == 0) {
            storeViewHolder.time_spent_title.setText(StringResourceLanguageUtils
                    .getStringForGivenResourceId(R.string.store_listing_not_visited_yet));
            storeViewHolder.timeSpentInMin.setVisibility(View.GONE);
        } else {
            storeViewHolder.time_spent_title.setText(StringResourceLanguageUtils
                    .getStringForGivenResourceId(R.string.store_listing_time_spent));
            storeViewHolder.timeSpentInMin.setVisibility(View.VISIBLE);
            storeViewHolder.timeSpentInMin.setText(SecFormatter.Companion.formatMin(secSpentInStore));
        }

        // An empty route number hides both the value and its label, and a non-empty one shows
        // both. The route number must be non-null for length() to succeed.
        if (mDbStoreList.get(i).getRoute_no().length() > 0) {
            storeViewHolder.mRouteNo.setText(mDbStoreList.get(i).getRoute_no());
            storeViewHolder.mRouteNo.setVisibility(View.VISIBLE);
            storeViewHolder.mRouteNoTv.setVisibility(View.VISIBLE);
        } else {
            storeViewHolder.mRouteNo.setVisibility(View.GONE);
            storeViewHolder.mRouteNoTv.setVisibility(View.GONE);
        }

        // A visited store gets a green vertical line and the success icon, and any other store
        // gets a white line and no icon. Both properties are reset in each branch for recycled
        // holders.
        if (mDbStoreList.get(i).isVisited()) {
            storeViewHolder.store_vertical_line.setBackgroundColor(mContext.getResources().getColor(R.color.success_green));
            storeViewHolder.success_icon.setVisibility(View.VISIBLE);
        } else {
            storeViewHolder.store_vertical_line.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            storeViewHolder.success_icon.setVisibility(View.GONE);
        }

        storeViewHolder.mStoreIdTv.setText("" + mDbStoreList.get(i).getStore_id());

        storeViewHolder.mVisitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position i captured at bind time selects the store handed to the listener
                // supplied in the constructor.
                onVisitClickListener.onVisitClick(mDbStoreList.get(i));
            }
        });

    }


    @Override
    public int getItemCount() {
        return mDbStoreList.size();
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void updateList(ArrayList<DbStoreModel> temp) {
        this.mDbStoreList = temp;
        notifyDataSetChanged();
    }
}
