/*
 * Shows a list of ActionsOption answers as checkboxes in a RecyclerView and tracks which are
 * selected. The constructor seeds the selected set from options that are already checked. Each
 * holder is handed to its binding. Its setChecked updates both the set and the option's own flag,
 * then notifies the listener. isAnswered reports whether any option is selected.
 */
package allavio.infiviz.actionflow.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.uiutils.OnItemClickListener;
import allavio.infiviz.database.actions.ActionsOption;
import allavio.infiviz.databinding.ActionCheckboxItemBinding;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheckboxAdapter extends RecyclerView.Adapter<CheckboxAdapter.VH> {

    private final List<ActionsOption> mData;
    /**
     * Membership relies on the equals and hashCode of ActionsOption; adding an option that is
     * already present has no effect.
     */
    private final Set<ActionsOption> selectedAnswers;
    private final boolean isViewOnly;
    private OnItemClickListener onclickListener;

    /**
     * The list is kept by reference. The selected set is only seeded here, so an option checked in
     * the list afterwards is not counted until setChecked runs for it.
     */
    public CheckboxAdapter(List<ActionsOption> answers, boolean is_view_only) {
        this.selectedAnswers = new HashSet<>();
        this.mData = answers;
        for (ActionsOption item : answers){
            if (item.isChecked()){
                selectedAnswers.add(item);
            }
        }
        this.isViewOnly = is_view_only;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ActionCheckboxItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.action_checkbox_item, parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.binding.setAnswer(mData.get(position));
        holder.binding.setVh(holder);
        // In view-only mode the checkbox is disabled, so user input cannot change the selection.
        holder.binding.actionCheck.setEnabled(!isViewOnly);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public boolean isAnswered() {
        // True while at least one option is selected; for example, checking two options and then
        // unchecking one still gives true.
        return selectedAnswers.size()!=0;
    }

    public class VH extends RecyclerView.ViewHolder {
        ActionCheckboxItemBinding binding;
        public VH(ActionCheckboxItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setChecked(boolean isChecked,ActionsOption answerOption){
            if (isChecked){
                selectedAnswers.add(answerOption);
            }
            else {
                selectedAnswers.remove(answerOption);
            }
            answerOption.setChecked(isChecked);
            // The listener receives a null view and the changed option, after both the set and the
            // flag are updated.
            if (onclickListener!=null) onclickListener.onClickItem(null,answerOption);
        }
    }

    public void setListener(OnItemClickListener onItemClickListener){
        this.onclickListener = onItemClickListener;
    }
}
