/*
 * Builds a table of recommended actions inside a TableLayout: a bold heading row from
 * tableHeading, then one row per ActionsRecommended, each followed by a grey divider row. The
 * first column of each row is an inflated CheckBox. Its checked state is restored by comparing the
 * item's selected reason with reasonId, and its changes go to the given
 * OnAnswerOptionClickListener along with the item and its list index. The other columns are
 * TextViews filled from the item's column map, and addHorizontalLine supplies the dividers. The
 * number of columns in every row follows tableHeading.size.
 */
package allavio.infiviz.actionflow.uiutils.cutom

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import allavio.infiviz.R
import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.listeners.OnAnswerOptionClickListener

class CustomViews {

    companion object {
        fun populateTable(
            layoutInflater: LayoutInflater,
            layout: TableLayout,
            tableRows: HashMap<ActionsRecommended, Map<Int, String>>?,
            actionsRecommended: List<ActionsRecommended>,
            tableHeading: List<String>,
            mOptionsClickListener: OnAnswerOptionClickListener<ActionsRecommended>,
            reasonId: Int?,
            isReadOnly: Boolean
        ) {

            // Clears earlier content first, so calling populateTable again redraws the table
            // instead of appending a second copy.
            layout.removeAllViews()

            // ***** Drawing Table Heading ********
            val headingRow = TableRow(layout.context)
            headingRow.layoutParams = TableLayout.LayoutParams(
                0,
                TableRow.LayoutParams.WRAP_CONTENT,
                1f
            )

            // Adding Heading of columns form dynamic array
            for (i in tableHeading) {
                val headingTextView = TextView(layout.context)
                headingTextView.text = i
                headingTextView.id = View.generateViewId()
                headingTextView.setTypeface(headingTextView.typeface, Typeface.BOLD)
                headingTextView.setTextColor(headingTextView.context.resources.getColor(R.color.black))
                headingTextView.textSize = 13F
                headingTextView.setPadding(15, 15, 15, 15)
                headingRow.addView(headingTextView)
            }
            headingRow.setPadding(15, 10, 10, 10)
            layout.addView(headingRow)
            // Adding Horizontal Line
            layout.addView(
                addHorizontalLine(
                    layout.context,
                    TableRow(layout.context),
                    tableHeading.size
                )
            )
            // ***** Drawing Table Heading Completed ********


            // ***** Drawing Table Rows ********
            for ((actionRcdIndex, actionsRecommended) in actionsRecommended.withIndex()) {
                // Stays null when tableRows is null or has no entry for this item; the checkbox
                // then gets no label and every text column shows "NA".
                var tableRow: Map<Int, String>? = null
                if (tableRows != null) {
                    tableRow = tableRows[actionsRecommended]
                }


                val row = TableRow(layout.context)
                // The column count comes from the headings, not from the map, so map keys beyond
                // the heading count are never shown; with three headings, column 0 reads key 1 and
                // columns 1 and 2 read keys 2 and 3.
                for (columnIndex in tableHeading.indices) {
                    if (columnIndex == 0) {
                        val checkbox =
                            layoutInflater.inflate(R.layout.questionnaire_checkbox, null) as CheckBox
                        checkbox.id = android.view.View.generateViewId()
                        /**
                         * Column keys in tableRows start from 1, so the column index is shifted by one
                         * */
                        checkbox.text = tableRow?.get(columnIndex + 1)
                        checkbox.maxWidth = 14

                        // Read-only mode only disables the checkbox; its checked state is still
                        // restored below, so earlier answers remain visible.
                        if (isReadOnly) {
                            checkbox.isEnabled = false
                        }
                        /**
                         * Check selected answers. If present mark it selected
                         * */


                        if (actionsRecommended.selectedItem != null) {
                            if (actionsRecommended.selectedItem.id != null) {
                                val selectedItemReasonId =
                                    actionsRecommended.selectedItem.id.toInt()
                                if (reasonId != null && selectedItemReasonId == reasonId) {
                                    checkbox.isChecked = true
                                } else
                                    if (actionsRecommended.selectedItem.reasons.isNotEmpty()) {
                                        val selectedItemReasonId1 =
                                            actionsRecommended.selectedItem.reasons[0].id.toInt()
                                        if (reasonId != null && selectedItemReasonId1 == reasonId) {
                                            checkbox.isChecked = true
                                        }
                                    }
                            } else {
                                if (actionsRecommended.selectedItem.reasons != null &&
                                    actionsRecommended.selectedItem.reasons.isNotEmpty()
                                ) {
                                    val selectedItemReasonId =
                                        actionsRecommended.selectedItem.reasons[0].id.toInt()
                                    if (reasonId != null && selectedItemReasonId == reasonId) {
                                        checkbox.isChecked = true
                                    }
                                }
                            }
                        }
                        checkbox.setPadding(15, 15, 15, 15)
                        row.addView(checkbox)

                        /**
                         * Single listener for all rows
                         * */
                        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                            mOptionsClickListener.onCheckedChangeCheckbox(
                                buttonView,
                                isChecked,
                                actionsRecommended,
                                actionRcdIndex
                            )
                        }
                    } else {
                        val columnTextView = TextView(layout.context)
                        columnTextView.maxWidth = 14
                        columnTextView.text = tableRow?.get(columnIndex + 1) ?: "NA"
                        columnTextView.id = View.generateViewId()
                        columnTextView.setPadding(15, 15, 15, 15)
                        row.addView(columnTextView)
                    }
                }

                row.setPadding(15, 15, 15, 15)
                layout.addView(row)

                // Add HorizontalLine after each row
                layout.addView(
                    addHorizontalLine(
                        layout.context,
                        TableRow(layout.context),
                        tableHeading.size
                    )
                )
            }
        }

        /**
         * Fills the given row with one light grey View, 2 pixels high, per column so the divider
         * spans every column. It returns the same row it was given, and a columnSize of zero gives
         * an empty row.
         */
        private fun addHorizontalLine(
            context: Context,
            tableRow: TableRow,
            columnSize: Int
        ): TableRow {
            for (i in 1..columnSize) {
                // Create Horizontal Line View here
                val view = View(context)
                view.layoutParams = TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    2
                )
                view.id = View.generateViewId()
                view.setBackgroundColor(context.resources.getColor(R.color.light_grey))
                tableRow.addView(view)
            }

            return tableRow
        }

    }
}
