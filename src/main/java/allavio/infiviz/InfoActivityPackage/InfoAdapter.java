/*
 * Feeds InfoActivity's list into a RecyclerView, where each row inflates info_item and shows one
 * InfoData's full name, count, brand, price and promotion sticker.
 */
package allavio.infiviz.InfoActivityPackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.models.InfoData;

import java.util.ArrayList;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoViewHolder>  {
    /**
     * The caller's list itself, so the row count follows its size.
     */
    private ArrayList<InfoData> mInfoList;
    private Context mContext;

    public InfoAdapter(ArrayList<InfoData> mInfoList, Context mContext) {
        this.mInfoList = mInfoList;
        this.mContext = mContext;
    }

    @Override
    public InfoAdapter.InfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new InfoAdapter.InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.info_item, viewGroup , false));
    }

    @Override
    public void onBindViewHolder(InfoAdapter.InfoViewHolder infoViewHolder, int i) {
        infoViewHolder.mFullNameTv.setText(mInfoList.get(i).getFullName());
        // Concatenation turns the count into text, since passing the int alone would select
        // setText's resource-id overload.
        infoViewHolder.mCountTv.setText("" + mInfoList.get(i).getCount());
        infoViewHolder.mBrandTv.setText(mInfoList.get(i).getBrand());
        infoViewHolder.mPriceTv.setText(mInfoList.get(i).getPrice());
        infoViewHolder.mPromotionTv.setText(mInfoList.get(i).getPromotionSticker());
    }


    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Looks up the five text views once per inflated row so that each bind reuses them.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {

        private TextView mPromotionTv, mPriceTv, mBrandTv, mCountTv, mFullNameTv;


        public InfoViewHolder(View itemView) {
            super(itemView);
            mPromotionTv = itemView.findViewById(R.id.promotion_tv);
            mPriceTv = itemView.findViewById(R.id.price_tv);
            mBrandTv = itemView.findViewById(R.id.brand_tv);
            mCountTv = itemView.findViewById(R.id.count_tv);
            mFullNameTv = itemView.findViewById(R.id.full_name_tv);
        }
    }
}
