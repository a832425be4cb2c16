/*
 * Shows the recommended actions of one KPI as expandable cards, and each card is a checkbox list,
 * a radio group or a dropdown, chosen by the layout id that DynamicUiUtils returns for the item.
 * The `answeredItems` set is rebuilt by `updateList` from items that already have a selection.
 * After that, each holder's `setAnsweredLayout` adds or removes its own item and posts the whole
 * set through the shared LiveData. `isAnsweredAll` and `getUnAnsweredIndex` read that set,
 * together with the reasons chosen for each selected option, to decide whether the screen is
 * complete. `showRequired` rebinds every row so that unfinished required titles get a red suffix.
 * When a selected option offers reasons, a text view opens a multi-choice dialog, and its saved
 * choices are written back to that option.
 */
package allavio.infiviz.actionflow.adapters;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.R;
import allavio.infiviz.actionflow.uiutils.DynamicUiUtils;
import allavio.infiviz.database.actions.ActionsOption;
import allavio.infiviz.database.actions.ActionsRecommended;
import allavio.infiviz.database.actions.Geolocation;
import allavio.infiviz.database.actions.Reason;
import allavio.infiviz.databinding.ActionDrowdownItemBinding;
import allavio.infiviz.databinding.ActionRadioItemBinding;
import allavio.infiviz.databinding.DynamicUiCheckboxItemBinding;
import allavio.infiviz.languageselection.LanguageUtils;
import allavio.infiviz.surveyquestionnaire.data.adapters.functional.HighlightText;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KpiDetailListAdapter extends RecyclerView.Adapter<KpiDetailListAdapter.VH> {

    /**
     * Multiplied by 100 in `toggleDetailLayout`, this gives a 100 ms arrow rotation on tap. The
     * first bind passes 1 ms instead, so the arrow snaps to the stored state.
     */
    private static final int ROTATE_DURATION = 1;
    List<ActionsRecommended> mData = new ArrayList<>();
    /**
     * An item's membership in this set is what counts as answered for `isAnsweredAll` and
     * `getUnAnsweredIndex`. It is mutated both by `updateList` and by holders as the user picks or
     * clears options.
     */
    Set<ActionsRecommended> answeredItems = new HashSet<>();
    /**
     * Each change posts this same `answeredItems` instance, so observers see the current contents
     * rather than a snapshot.
     */
    private MutableLiveData<Set<ActionsRecommended>> answered;
    private boolean is_view_only;
    /**
     * Stays false until `showRequired(true)`, which makes `highlightRequired` append the required
     * or select-reason message to unfinished titles.
     */
    private boolean showRequiredField = false;
    /**
     * Supplies the location that is stored on an item when a radio answer is picked.
     */
    private final OnSaveAnswerState kpiDetailFragment;

    public KpiDetailListAdapter(MutableLiveData<Set<ActionsRecommended>> answered, OnSaveAnswerState kpiDetailFragment) {
        this.answered = answered;
        this.kpiDetailFragment = kpiDetailFragment;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself a layout resource id (see `getItemViewType`), so it is passed
        // straight to the inflater.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new VH(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows share a holder type only when DynamicUiUtils maps them to the same layout, so a
        // holder's binding class decides which branch of `setData` runs.
        return DynamicUiUtils.getItemLayout(mData.get(position));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // `setData` adds radio buttons, touch listeners and adapters without clearing those from
        // an earlier bind, so each holder is kept out of the recycled pool.
        holder.setIsRecyclable(false);
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Keeps the caller's list reference instead of copying it, and reseeds the answered set from
     * items that already carry a selection. Nothing is posted here; posts come from
     * `setAnsweredLayout` as rows bind.
     */
    public void updateList(List<ActionsRecommended> items, boolean is_view_only) {
        mData = items;
        this.is_view_only = is_view_only;
        answeredItems.clear();
        for (ActionsRecommended answer : items) {
            if (answer.getSelectedItem() != null) {
                answeredItems.add(answer);
            }
        }
        notifyDataSetChanged();
    }


    public Set<ActionsRecommended> getAnsweredItems() {
        return answeredItems;
    }

    /**
     * If every row is answered, only reasons remain to check. Otherwise every non-optional row
     * must be in the set first. Example: three rows, one of them optional and unanswered. The size
     * is 2 against 3, the loop finds both required rows present, and the result then depends on
     * `isReasonsSelected`.
     */
    public boolean isAnsweredAll() {
        boolean isAnswered = true;
        if (getAnsweredItems().size() == getItemCount()) {
            return isReasonsSelected();
        }
        for (ActionsRecommended item : mData) {
            if (!item.isOptional() && !getAnsweredItems().contains(item)) {
                isAnswered = false;
            }
        }
        if (isAnswered) {
            return isReasonsSelected();
        }
        return isAnswered;
    }

    /**
     * Checks every answered item, optional ones included, so an answered optional row that is
     * missing reasons also blocks completion.
     */
    private boolean isReasonsSelected() {
        if (getAnsweredItems().size() != 0) {
            for (ActionsRecommended recommended : getAnsweredItems()) {
                if (!ifReasonsAnswered(recommended)) return false;
            }
        }

        return true;
    }

    /**
     * True when there is nothing left to choose: no selection, an option with no reasons, or at
     * least one reason chosen. Example: an option offering three reasons with an empty selected
     * list gives false.
     */
    private boolean ifReasonsAnswered(ActionsRecommended item) {
        return item.getSelectedItem() == null ||
                item.getSelectedItem().getReasons() == null || item.getSelectedItem().getReasons().size() == 0 ||
                (item.getSelectedItem().getSelectedReasons() != null && !item.getSelectedItem().getSelectedReasons().isEmpty());
    }

    private boolean getIsHorizontalView(List<ActionsOption> list) {
        // A two-column layout is used only for exactly two options whose texts are both under 10
        // characters, such as "Yes" and "No". Anything else stacks vertically.
        return list != null && list.size() == 2 && list.get(0).getAnswerText().length() < 10 && list.get(1).getAnswerText().length() < 10;
    }


    /**
     * Holds the row binding plus the card, arrow, detail panel and green indicator, which are
     * looked up by id so that all three row layouts can share this holder.
     */
    public class VH extends RecyclerView.ViewHolder {
        private final ViewBinding binding;
        private final View fwdBtn;
        private final View dynamicUiLayout;
        private final View green_layout;
        private final View card_layout;
        private ActionsRecommended dynamicUiItem;
        /**
         * Kept on the holder so that a later bind of the same holder removes the old listener
         * before adding a new one.
         */
        private RecyclerView.OnItemTouchListener disableScrollingOnTouch;

        public VH(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            fwdBtn = binding.getRoot().findViewById(R.id.fwdBtn);
            dynamicUiLayout = binding.getRoot().findViewById(R.id.dynamic_ui_layout);
            green_layout = binding.getRoot().findViewById(R.id.green_layout);
            card_layout = binding.getRoot().findViewById(R.id.action_detail_card);
        }

        public void setData(ActionsRecommended answers) {
            this.dynamicUiItem = answers;
            // Tapping the card flips the item's detail state. The call below restores that stored
            // state with a near-instant rotation.
            card_layout.setOnClickListener(view -> toggleDetailLayout());
            showBottomView(1);

            if (binding instanceof DynamicUiCheckboxItemBinding) {
                DynamicUiCheckboxItemBinding checkboxBinding = ((DynamicUiCheckboxItemBinding) binding);
                checkboxBinding.setDynamicUi(answers);
                highlightRequired(answers, checkboxBinding.title, null);
                checkboxBinding.setVh(this);
                checkboxBinding.rvDynamicItem.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
                // Once a finger moves inside the nested option list, the parent is told not to
                // intercept, so the drag stays in this list. Returning false still lets the
                // children get the touch. The listener of the holder's previous bind is removed first.
                if (disableScrollingOnTouch != null)
                    checkboxBinding.rvDynamicItem.removeOnItemTouchListener(disableScrollingOnTouch);
                disableScrollingOnTouch = new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                        if (e.getAction() == MotionEvent.ACTION_MOVE) {
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                };
                checkboxBinding.rvDynamicItem.addOnItemTouchListener(disableScrollingOnTouch);
                // A new CheckboxAdapter is built on every bind over the item's option list. In
                // edit mode, each checkbox change re-evaluates whether any option counts as
                // answered.
                CheckboxAdapter checkboxAdapter = new CheckboxAdapter(answers.getActionsOptions(), is_view_only);

                if (!is_view_only)
                    checkboxAdapter.setListener((v, obj) -> setAnsweredLayout(checkboxAdapter.isAnswered()));
                checkboxBinding.rvDynamicItem.setAdapter(checkboxAdapter);
                // Sets the initial indicator and set membership from the options as they were
                // loaded.
                setAnsweredLayout(checkboxAdapter.isAnswered());
            }

            if (binding instanceof ActionRadioItemBinding) {
                ActionRadioItemBinding radioBinding = ((ActionRadioItemBinding) binding);
                radioBinding.setDynamicUi(answers);
                highlightRequired(answers, radioBinding.title, radioBinding.spinnerTextView);
                radioBinding.setVh(this);
                // Maps the generated view ids back to options so that the checked-change callback
                // can resolve which option was picked.
                Map<Integer, ActionsOption> optionsSelected = new HashMap<>();
                if (getIsHorizontalView(answers.getActionsOptions())) {
                    radioBinding.radioGroup.setOrientation(LinearLayout.HORIZONTAL);
                } else {
                    radioBinding.radioGroup.setOrientation(LinearLayout.VERTICAL);
                }
                for (ActionsOption item : answers.getActionsOptions()) {
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(itemView.getContext()).inflate(is_view_only ? R.layout.action_radiobutton_disabled : R.layout.action_radiobutton, null, false);
                    // Each button needs a unique id, because RadioGroup tracks the checked button
                    // by id.
                    radioButton.setId(View.generateViewId());
                    // Each button gets weight 1 and the group's weight sum is set to the option
                    // count below, so in horizontal mode the two buttons split the width evenly.
                    radioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                    optionsSelected.put(radioButton.getId(), item);
                    radioButton.setText(item.getAnswerText());
                    // The saved choice is matched by option id. `toggle` runs before the
                    // checked-change listener is attached below, so pre-selecting it neither
                    // rewrites the answer nor stamps a new location.
                    if (answers.getSelectedItem() != null && (answers.getSelectedItem().getId().equals(item.getId()))) {
                        radioButton.toggle();
                        setAnsweredLayout(true);
                    }
                    radioBinding.radioGroup.addView(radioButton);
                }
                radioBinding.radioGroup.setWeightSum(answers.getActionsOptions().size());
                if (!is_view_only) {
                    // The listener is attached only when editable. Picking an option stores it,
                    // marks the row answered, records the current location and refreshes the
                    // reasons link.
                    radioBinding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        ActionsOption selected = optionsSelected.get(checkedId);
                        answers.setSelected(selected);
                        setAnsweredLayout(answers.getSelectedItem() != null);
                        answers.setAnsweredLocation(kpiDetailFragment.getCurrentGeoLocation());
                        addReasons(radioBinding.spinnerTextView, answers);
                    });
                }
                // Shows the reasons link for a choice that was already saved when the row binds.
                addReasons(radioBinding.spinnerTextView, answers);
                radioBinding.radioGroup.setEnabled(!is_view_only);
            }
            if (binding instanceof ActionDrowdownItemBinding) {
                ActionDrowdownItemBinding actionDrowdownItemBinding = ((ActionDrowdownItemBinding) binding);
                actionDrowdownItemBinding.setDynamicUi(answers);
                highlightRequired(answers, actionDrowdownItemBinding.title, actionDrowdownItemBinding.spinnerTextView);
                actionDrowdownItemBinding.setVh(this);
                List<String> array = new ArrayList<>();
                // This placeholder occupies spinner position 0, so spinner position p maps to
                // option p - 1. Example: the option at list index 2 appears at position 3.
                array.add("Please Select...");
                for (ActionsOption option : answers.getActionsOptions()) {
                    array.add(option.getAnswerText());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(binding.getRoot().getContext(), android.R.layout.simple_spinner_item, array);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                actionDrowdownItemBinding.spinner.setAdapter(adapter);
                if (answers.getSelectedItem() != null) {
                    int position = answers.getSelectedItemPosition(answers.getSelectedItem());
                    // The stored option's position is shifted by one to skip the placeholder row.
                    actionDrowdownItemBinding.spinner.setSelection(position + 1);
                    setAnsweredLayout(true);
                }
                if (!is_view_only) {
                    actionDrowdownItemBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the placeholder, so choosing it clears the selection
                            // and the answered state.
                            if (position != 0) {
                                answers.setSelected(answers.getActionsOptions().get(position - 1));
                                addReasons(actionDrowdownItemBinding.spinnerTextView, answers);
                            } else {
                                answers.setSelected(null);
                                addReasons(actionDrowdownItemBinding.spinnerTextView, answers);
                            }
                            setAnsweredLayout(position != 0);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // Treated like choosing the placeholder: the selection is cleared, the
                            // row is unmarked and the reasons link is hidden.
                            answers.setSelected(null);
                            setAnsweredLayout(false);
                            addReasons(actionDrowdownItemBinding.spinnerTextView, answers);
                        }
                    });
                }
                addReasons(actionDrowdownItemBinding.spinnerTextView, answers);
                actionDrowdownItemBinding.spinner.setEnabled(!is_view_only);
            }
        }

        /**
         * Only non-optional rows are flagged, and only while `showRequiredField` is set and the
         * row has no selection or lacks reasons. When both messages apply, the select-reason text
         * replaces the required text.
         */
        private void highlightRequired(ActionsRecommended answers, TextView titleTv, TextView reasonView) {
            boolean isReasonsAnswered = ifReasonsAnswered(answers);
            if (showRequiredField && !answers.isOptional() && (answers.getSelectedItem() == null || !isReasonsAnswered)) {
                String message = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_text_required);
                if (!isReasonsAnswered) {
                    message = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_text_select_reason);
                }
                titleTv.setText(answers.getTitle() + message);
                HighlightText.Companion.highLightTextAsRed(titleTv, 0, message);
            } else {
                titleTv.setText(answers.getTitle());
            }
        }


        /**
         * Keeps set membership, the LiveData and the green indicator in step for the bound item.
         * Un-answering also clears the stored answer location.
         */
        private void setAnsweredLayout(boolean isAnswered) {
            if (isAnswered) {
                answeredItems.add(dynamicUiItem);
            } else {
                dynamicUiItem.setAnsweredLocation(null);
                answeredItems.remove(dynamicUiItem);
            }
            answered.postValue(answeredItems);
            green_layout.setVisibility(isAnswered ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Flips the item's detail state, then animates the arrow to match over 100 ms.
         */
        public void toggleDetailLayout() {
            dynamicUiItem.toggle();
            showBottomView(ROTATE_DURATION * 100);
        }

        /**
         * When expanded, the arrow turns 90 degrees, or 270 in right-to-left layouts.
         * `setFillAfter` holds the end angle, and a collapsed row animates from 0 to 0, which
         * resets it. The detail panel is shown or removed to match.
         */
        private void showBottomView(int duration) {
            Boolean isViewRTL = LanguageUtils.Companion.isCurrentViewRTL(fwdBtn);
            int rotateDegree = 90;
            if (isViewRTL) {
                rotateDegree = 270;
            }

            RotateAnimation rotate = new RotateAnimation(0, dynamicUiItem.isDetailViewVisible() ? rotateDegree : 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(duration);
            rotate.setFillAfter(true);
            fwdBtn.startAnimation(rotate);
            dynamicUiLayout.setVisibility(dynamicUiItem.isDetailViewVisible() ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * `notifyDataSetChanged` rebinds every row so that `highlightRequired` runs again with the new
     * flag.
     */
    public void showRequired(boolean showForAll) {
        this.showRequiredField = showForAll;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the first non-optional row that is unanswered or missing reasons, for example 1 when
     * row 0 is done and row 1 is required but unpicked. An empty answered set returns -1 before
     * any row is examined.
     */
    public int getUnAnsweredIndex() {
        if (getAnsweredItems().isEmpty()) {
            return -1;
        }

        for (int i = 0; i < mData.size(); i++) {
            ActionsRecommended item = mData.get(i);
            if (!item.isOptional()) {
                if (!getAnsweredItems().contains(item)) {
                    return i;
                } else {
                    if (!ifReasonsAnswered(item)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Hides the reasons link when the selection offers no reasons. Otherwise it shows the chosen
     * titles or a select prompt. In edit mode, a click clears any error on the link and opens the
     * dialog.
     */
    private void addReasons(TextView spinnerTextView, ActionsRecommended dynamicUiItem) {
        if (dynamicUiItem.getSelectedItem() == null || dynamicUiItem.getSelectedItem().getReasons() == null || dynamicUiItem.getSelectedItem().getReasons().size() == 0) {
            spinnerTextView.setVisibility(View.GONE);
        } else {
            spinnerTextView.setVisibility(View.VISIBLE);
            spinnerTextView.setOnClickListener(v -> {
                if (!is_view_only) {
                    spinnerTextView.setError(null);
                    showSelectablePopup(spinnerTextView, dynamicUiItem);
                }
            });
            List<Reason> filtered = dynamicUiItem.getSelectedItem().getSelectedReasons();
            spinnerTextView.setText(filtered == null || filtered.size() == 0 ? StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_select_reason) : getTextToDisplay(filtered));
            spinnerTextView.setEnabled(!is_view_only);
        }
    }

    /**
     * Joins the titles with ", ", so reasons titled A and B give "A, B". An empty list gives an
     * empty string.
     */
    private String getTextToDisplay(List<Reason> selectedReasons) {
        String text = "";
        for (int i = 0; i < selectedReasons.size(); i++) {
            text = text + ((text.length() == 0) ? "" : ", ") + selectedReasons.get(i).getTitle();
        }
        return text;
    }

    /**
     * Pre-checks the reasons whose ids match the current choices. Edits stay in a local boolean
     * array until Save is pressed, and only then are they written back. Because the dialog cannot
     * be cancelled and has no other button, Save is the only way to close it.
     */
    private void showSelectablePopup(TextView spinnerTextView, ActionsRecommended dynamicUiItem) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(spinnerTextView.getContext());
        String[] items = new String[dynamicUiItem.getSelectedItem().getReasons().size()];
        boolean[] selected = new boolean[dynamicUiItem.getSelectedItem().getReasons().size()];
        List<Reason> allOptions = dynamicUiItem.getSelectedItem().getReasons();
        for (int i = 0; i < allOptions.size(); i++) {
            items[i] = allOptions.get(i).getTitle();
            selected[i] = false;
            if (dynamicUiItem.getSelectedItem().getSelectedReasons() != null) {
                for (Reason selectedOptions : dynamicUiItem.getSelectedItem().getSelectedReasons()) {
                    if (selectedOptions.getId().equals(allOptions.get(i).getId()))
                        selected[i] = true;
                }
            }

        }
        alertDialog.setTitle(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_select_reason));
        alertDialog.setMultiChoiceItems(items, selected, (dialog, indexSelected, isChecked) -> selected[indexSelected] = isChecked);
        alertDialog.setPositiveButton(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.action_screen_old_save), (dialog, which) -> {
            List<Reason> filtered = new ArrayList<>();
            for (int i = 0; i < selected.length; i++) {
                if (selected[i]) {
                    // Checked indexes map back to reasons in the option's original order, whatever
                    // order they were ticked in.
                    filtered.add(dynamicUiItem.getSelectedItem().getReasons().get(i));
                }
            }
            if (filtered.size() == 0) {
                spinnerTextView.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_select_reason));
            } else {
                spinnerTextView.setText(getTextToDisplay(filtered));
            }
            dynamicUiItem.getSelectedItem().setReasonsSelected(filtered);
        });
        alertDialog.setCancelable(false);
        AlertDialog dialog = alertDialog.create();
        dialog.show();
        // The buttons are styled only after `show`, because AlertDialog creates its buttons at
        // that point and `getButton` would return null earlier.
        Utils.setDialogueBtnColor(dialog);
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setTextColor(ContextCompat.getColor(okButton.getContext(), R.color.twitter_color));
    }


    /**
     * Callback to the hosting screen. Within this adapter, only `getCurrentGeoLocation` is called,
     * when a radio answer changes.
     */
    public interface OnSaveAnswerState {

        void saveAnswersState();
        Geolocation getCurrentGeoLocation();
    }
}
