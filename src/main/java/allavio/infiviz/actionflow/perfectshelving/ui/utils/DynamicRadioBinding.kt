/*
 * Fills a RadioGroup with one button per option of a recommended action, and keeps the option
 * model, its reasons and the position's box state in step with taps. The binding adapter passes
 * the view item to populateRadioButton, which rebuilds the group from scratch. Each button's click
 * flips its option and clears the other options. It then either opens the reason picker or clears
 * the option's reasons. The picker writes the chosen reasons back only on Save, and unchecks the
 * option if none were chosen. Both paths end in the view item's onCheckChangedUpdate, which runs
 * the host callback and notifies data binding.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.utils

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.R
import allavio.infiviz.database.actions.ActionsOption
import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.database.actions.PositionalData
import allavio.infiviz.database.actions.Reason
import allavio.infiviz.utils.StringResourceLanguageUtils

@BindingAdapter(value = ["addDynamicRadioButtons", "isReadOnly"])
fun addDynamicRadioButtons(
    layout: RadioGroup,
    shelvingActionsRecommendedViewItem: ShelvingActionsRecommendedViewItem,
    isReadOnly: Boolean
) {
    // When the option list is null, populateRadioButton is not called and the group keeps whatever
    // buttons it already had.
    shelvingActionsRecommendedViewItem.actionItem.actionsOptions?.run {
        populateRadioButton(layout, shelvingActionsRecommendedViewItem.actionItem, isReadOnly, shelvingActionsRecommendedViewItem)
    }
}

private fun populateRadioButton(
    radioGroup: RadioGroup,
    recommendedActions: ActionsRecommended,
    isReadOnly: Boolean,
    onCheckChangedUpdate: ShelvingActionsRecommendedViewItem
) {
    // The group is cleared first because each notifyChange on the view item can rerun this adapter
    // on the same group, and new buttons would otherwise be added after the old ones.
    radioGroup.removeAllViews()
    recommendedActions.actionsOptions.forEach { actionsOption ->
        (LayoutInflater.from(radioGroup.context)
            .inflate(R.layout.action_radiobutton, null, false) as RadioButton).apply {
            // Every button comes from the same layout, so each gets a fresh id that lets
            // RadioGroup tell them apart.
            id = View.generateViewId()
            layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1F
            )

            text = actionsOption.answerText
            isEnabled = !isReadOnly
            // The checked state is read from the model, so a rebuilt group shows the answers given
            // earlier.
            isChecked = actionsOption.isChecked

            // The model enforces single choice, not RadioGroup. The tapped option is toggled, so
            // tapping an option that is already checked turns its isChecked from true to false.
            setOnClickListener {
                actionsOption.isChecked = !actionsOption.isChecked
                forgetOtherChecked(recommendedActions.actionsOptions, actionsOption)

                // Unchecking clears an option's reasons, so the picker opens with nothing ticked
                // the next time that option is checked.
                if (actionsOption.reasons.isNotEmpty()) {
                    if (actionsOption.isChecked) {
                        showSelectablePopup(
                            context,
                            actionsOption,
                            onCheckChangedUpdate,
                            recommendedActions.positionalData
                        )
                    } else forgetAllSubReasonsAnswered(actionsOption.reasons)
                }
                // bBoxState is 3 while this option is checked and 1 after it is unchecked; the
                // picker's Save can set it back to 1.
                if (actionsOption.isChecked) {
                    recommendedActions.positionalData.bBoxState = 3
                } else {
                    recommendedActions.positionalData.bBoxState = 1
                }

                // The picker does not block, so for an option with reasons this runs before Save
                // and then runs again after Save.
                onCheckChangedUpdate.onCheckChangedUpdate()
            }
        }.run(radioGroup::addView)
    }

}

/**
 * Options are compared by equality. Every option other than the tapped one is unchecked and its
 * reasons are cleared.
 */
private fun forgetOtherChecked(actionsOptions: List<ActionsOption>, currentAction: ActionsOption) {
    actionsOptions.forEach { otherAction ->
        if (currentAction != otherAction) {
            otherAction.isChecked = false
            forgetAllSubReasonsAnswered(otherAction.reasons)
        }
    }
}

private fun forgetAllSubReasonsAnswered(reasons: List<Reason>) {
    reasons.forEach { reason -> reason.isSelected = false }
}

/**
 * Lists the reason titles with checkboxes preset from each reason's isSelected. Ticks are kept in
 * the local array bI until Save. The dialog cannot be cancelled and has only a Save button.
 */
private fun showSelectablePopup(
    context: Context,
    actionsOption: ActionsOption,
    onCheckChangedUpdate: ShelvingActionsRecommendedViewItem,
    positionalData: PositionalData
) {
    val builder = AlertDialog.Builder(context)
    val charSeq = arrayOfNulls<CharSequence>(actionsOption.reasons.size)
    val bI = BooleanArray(actionsOption.reasons.size)
    actionsOption.reasons.forEachIndexed { i, reason ->
        charSeq[i] = actionsOption.reasons[i].title
        bI[i] = reason.isSelected
    }
    builder.setTitle(
        StringResourceLanguageUtils.getStringForGivenResourceId(
            R.string.perfect_shelving_screen_select_reason
        )
    )

    // Ticking a box changes only the working copy; the model is left untouched until Save.
    builder.setMultiChoiceItems(charSeq, bI) { dialog, which, isChecked -> bI[which] = isChecked }

    builder.setPositiveButton(
        StringResourceLanguageUtils.getStringForGivenResourceId(R.string.perfect_shelving_screen_save)
    ) { _, _ ->
        var reasonEmpty = true
        // Every tick is copied back to the model while noting whether any box was ticked; for
        // example, [false, false] leaves reasonEmpty true.
        bI.forEachIndexed { index, b ->
            if (b) reasonEmpty = false
            actionsOption.reasons[index].isSelected = bI[index]
        }
        // Saving with nothing ticked undoes the check made by the click, so the option is not left
        // checked without a reason.
        if (reasonEmpty) {
            actionsOption.isChecked = false
            positionalData.bBoxState = 1
        }
        onCheckChangedUpdate.onCheckChangedUpdate()
    }

    builder.setCancelable(false)
    val dialog = builder.create()
    dialog.show()
    // The buttons are styled after show(), because AlertDialog's getButton returns them only once
    // the dialog has been created.
    Utils.setDialogueBtnColor(dialog)

    val dialogButton: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
    dialogButton.setTextColor(
        ContextCompat.getColor(dialogButton.context, R.color.text_color)
    )
}
