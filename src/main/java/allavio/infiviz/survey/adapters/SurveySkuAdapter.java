/*
 * Binds a list of Sku items to rows with a title, a count field and plus and minus buttons, and
 * writes each count change straight back into the Sku objects in that list. Each view holder owns
 * one CustomEtListener attached to its EditText, and every bind points that listener at the row's
 * current position, so typed edits, a cleared field and button taps all update the same list item.
 * An empty field stands for a count of 0, and the buttons keep counts between 0 and 99.
 * setmSkuList swaps the list without redrawing, while updateList swaps it and redraws all rows.
 */
package allavio.infiviz.survey.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.networkModels.Sku;

import java.util.ArrayList;
import java.util.HashMap;

public class SurveySkuAdapter extends RecyclerView.Adapter<SurveySkuAdapter.SurveySkuViewHolder> {
    private ArrayList<Sku> mSkuList;
    private Context mContext;
    private HashMap<Integer, Integer> mSkuCountMap;

    public SurveySkuAdapter(ArrayList<Sku> skuList, Context context) {
        mSkuList = skuList;
        mContext = context;
    }

    public ArrayList<Sku> getmSkuList() {
        return mSkuList;
    }

    public void setmSkuList(ArrayList<Sku> mSkuList) {
        this.mSkuList = mSkuList;
    }

    @NonNull
    @Override
    public SurveySkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sku_item, parent, false);
        // Each holder gets its own watcher instance. It is created once here and then pointed at a
        // new position on every bind.
        return new SurveySkuViewHolder(view, new CustomEtListener());
    }

    @Override
    public void onBindViewHolder(@NonNull final SurveySkuViewHolder holder, final int position) {
        // This must run before any setText below. The watcher fires on setText, and without this
        // it would write this row's text into the item last bound to this holder.
        holder.customEtListener.updatePosition(position);
        holder.mSkuTitleTv.setText(mSkuList.get(position).getTitle());
        holder.mAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0, so the first tap sets the count to 1.
                if (holder.mCountEt.getText().toString().length() == 0) {
                    holder.mCountEt.setText("1");
                    mSkuList.get(position).setCount(1);
                } else {
                    // For example, text "98" becomes 99 and is stored. Text "99" gives 100, which
                    // returns with the field and the stored count unchanged.
                    int count = Integer.valueOf(holder.mCountEt.getText().toString()) + 1;
                    // avoid an increase if the count is above 99
                    if (count > 99) {
                        return;
                    }
                    // setText also fires the watcher, which stores the same value that the next
                    // line sets.
                    holder.mCountEt.setText(count + "");
                    mSkuList.get(position).setCount(count);
                }
            }
        });
        // A zero count is shown as an empty field rather than "0". The watcher stores empty text
        // as 0, so the stored 0 is left as it is.
        if (mSkuList.get(position).getCount() != 0) {
            holder.mCountEt.setText(mSkuList.get(position).getCount() + "");
        } else {
            holder.mCountEt.setText("");
        }
        holder.mMinusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // avoid a decrease if the count is empty or 0
                if (holder.mCountEt.getText().toString().length() > 0 && Integer.valueOf(holder.mCountEt.getText().toString()) > 0) {
                    int count = Integer.valueOf(holder.mCountEt.getText().toString()) - 1;
                    holder.mCountEt.setText(count + "");
                    mSkuList.get(position).setCount(count);
                }
            }
        });
    }

    /**
     * Replaces the list reference and redraws every row from it.
     */
    public void updateList(ArrayList<Sku> temp) {
        mSkuList = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSkuList.size();
    }

    /**
     * Bridges one row's EditText to the list: after each edit it parses the text and stores it as
     * the count of the Sku at the last position given to updatePosition. As an inner class it
     * reads the adapter's current mSkuList, so after updateList it writes into the new list.
     */
    private class CustomEtListener implements TextWatcher {

        private int position;

        private void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field stores a count of 0, as empty is how 0 is shown.
            if (s.toString().length() > 0) {
                // For example, typing "12" stores 12.
                mSkuList.get(position).setCount(Integer.valueOf(s.toString()));
            } else {
                mSkuList.get(position).setCount(0);
            }
        }
    }

    /**
     * Caches the row's views and keeps the row's watcher so binds can point it at a new position.
     */
    class SurveySkuViewHolder extends RecyclerView.ViewHolder {
        private TextView mSkuTitleTv;
        private ImageView mMinusIv, mAddIv;
        private EditText mCountEt;
        private CustomEtListener customEtListener;

        SurveySkuViewHolder(View itemView, CustomEtListener customEtListener) {
            super(itemView);
            this.customEtListener = customEtListener;
            mSkuTitleTv = itemView.findViewById(R.id.sku_name_tv);
            mMinusIv = itemView.findViewById(R.id.sku_minus_iv);
            mAddIv = itemView.findViewById(R.id.sku_add_iv);
            mCountEt = itemView.findViewById(R.id.sku_count_et);

            // The watcher is attached once, for the life of the holder, and is never replaced.
            mCountEt.addTextChangedListener(customEtListener);
        }
    }
}
