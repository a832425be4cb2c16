/*
 * Binds the store's action items into a RecyclerView, choosing one of two row layouts by task type
 * and showing whether each row is done, skipped or pending. The view type returned by
 * getItemViewType is itself the layout resource that onCreateViewHolder inflates, so both layouts
 * must contain every view the holder looks up. Start, skip and row taps go to the three listeners
 * passed to the constructor, and each listener receives the ActionItem at the bound position.
 */
package allavio.infiviz.starttour.createSession.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.starttour.createSession.listeners.OnActionItemClickListener;
import allavio.infiviz.starttour.createSession.listeners.OnSkipClickListener;
import allavio.infiviz.starttour.createSession.listeners.OnStartClickListener;
import allavio.infiviz.starttour.createSession.models.ActionItem;
import allavio.infiviz.surveyquestionnaire.v2.TaskType;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class ActionItemAdapter extends RecyclerView.Adapter<ActionItemAdapter.ActionItemViewHolder> {
    /**
     * Kept by reference from the caller and indexed by adapter position; its size is the item
     * count.
     */
    private final ArrayList<ActionItem> mActionItemList;
    private final OnStartClickListener onStartClickListener;
    private final OnSkipClickListener onSkipClickListener ;
    private final OnActionItemClickListener onActionItemClickListener ;
    private final Context context;

    public ActionItemAdapter(ArrayList<ActionItem> mActionItemList, Context context, OnStartClickListener onStartClickListener, OnSkipClickListener onSkipClickListener, OnActionItemClickListener onActionItemClickListener) {
        this.mActionItemList = mActionItemList;
        this.context = context;
        this.onStartClickListener = onStartClickListener;
        this.onSkipClickListener = onSkipClickListener;
        this.onActionItemClickListener = onActionItemClickListener;
    }

    @NonNull
    @Override
    public ActionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id from getItemViewType, not an index, so it is inflated
        // directly.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ActionItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {

        // Only NORMAL_TASK uses the plain row; every other task type gets the survey layout.
        if(mActionItemList.get(position).getTaskType() == TaskType.NORMAL_TASK){

            return R.layout.action_item;
        }else {
            return R.layout.action_item_with_survey;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ActionItemViewHolder holder, final int position) {
        // Listeners are reattached on every bind because rows are recycled. When clicked, each one
        // looks up the item by the position captured at bind time.
        holder.mSkipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipClickListener.onSkipClick(mActionItemList.get(position));
            }
        });

        holder.mStartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClickListener.onStartClick(mActionItemList.get(position));
            }
        });

        // Visited and skipped items both count as done, which gives a green bar and the success
        // icon. Every branch sets both the bar colour and the icon visibility, because a recycled
        // row may still carry the previous item's state.
        if (mActionItemList.get(position).isVisited() || mActionItemList.get(position).isSkipped()){
            holder.category_vertical_line.setBackgroundColor(context.getResources().getColor(R.color.success_green_1));
            holder.iv_success_icon.setVisibility(View.VISIBLE);
        }else {

            // Pending items get a bar colour by type: white for normal tasks and the survey
            // background colour for all others.
            if(mActionItemList.get(position).getTaskType() == TaskType.NORMAL_TASK){
                holder.category_vertical_line.setBackgroundColor(context.getResources().getColor(R.color.white));

            }else {
                holder.category_vertical_line.setBackgroundColor(context.getResources().getColor(R.color.survey_item_background));
            }

            holder.iv_success_icon.setVisibility(View.GONE);
        }

        // A visited item hides skip and makes start INVISIBLE, which keeps its space in the row.
        // Any other item shows both buttons with the localised start label.
        if (mActionItemList.get(position).isVisited()) {
            holder.mSkipTv.setVisibility(View.GONE);
            holder.mStartTv.setVisibility(View.INVISIBLE);

        } else {
            holder.mSkipTv.setVisibility(View.VISIBLE);
            holder.mStartTv.setVisibility(View.VISIBLE);
            holder.mStartTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.task_list_start));

        }

        // A skipped item that is not visited still shows its skip button, now labelled as skipped,
        // with its click listener still attached.
        if (mActionItemList.get(position).isSkipped()) {
            holder.mSkipTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.task_list_skipped));
        } else {
            holder.mSkipTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.task_list_skip));
        }


        holder.mActionTitleTv.setText(mActionItemList.get(position).getTaskTitle());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionItemClickListener.onActionItemClick(mActionItemList.get(position));

            }
        });

    }


    @Override
    public int getItemCount() {
        return mActionItemList.size();
    }

    /**
     * Holds the views that both row layouts share, and it is used for either view type.
     */
    class ActionItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView mActionTitleTv ;
        private final TextView mSkipTv ;
        private final TextView mStartTv ;
        private final CardView mActionCard;
        private final View category_vertical_line;
        private final View iv_success_icon;

        ActionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mActionTitleTv = itemView.findViewById(R.id.action_title_tv);
            mSkipTv = itemView.findViewById(R.id.skip_tv);
            mStartTv = itemView.findViewById(R.id.start_tv);
            mActionCard = itemView.findViewById(R.id.action_card);
            category_vertical_line = itemView.findViewById(R.id.category_vertical_line);
            iv_success_icon = itemView.findViewById(R.id.iv_success_icon);

        }
    }
}
