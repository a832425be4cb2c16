/*
 * refresh reads the store's non-deleted sessions from session_table newest first, groups
 * consecutive rows with the same date under one header and counts how many are synced. It then
 * installs a new adapter and updates the progress views. The broadcast receiver lives only between
 * onResume and onPause, so updates arrive only while the tab is resumed. refresh is public and
 * safe to call whenever, since it does nothing until both the view and the store are set.
 */
package allavio.infiviz.starttour.createSession.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.IntentConstants;
import allavio.infiviz.R;
import allavio.infiviz.constants.SessionSyncStatus;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.databinding.SummaryFragmentBinding;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.starttour.createSession.adapters.ExpandableSessionAdapter;
import allavio.infiviz.starttour.createSession.models.ExpandableHeaderItem;
import allavio.infiviz.starttour.createSession.models.ExpandableSessionItem;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sessions tab of the store visit screen (and the body of the store's sessions screen): the store's
 * sessions, newest day first, each day under a header (today's open, earlier days locked), with how
 * many of them have reached the server. A row opens the session. The list is reloaded when shown,
 * on pull to refresh and whenever an upload changes a session.
 */
public class SummaryFragment extends Fragment {

    private SummaryFragmentBinding binding;
    /**
     * Read from the host intent in onViewCreated; refresh does nothing while it is null.
     */
    private DbStoreModel mDbStoreModel;
    private BroadcastReceiver sessionChangeReceiver;

    public SummaryFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SummaryFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDbStoreModel = (DbStoreModel) requireActivity().getIntent().getSerializableExtra(IntentConstants.STORE);
        binding.storeTitleTv.setText(mDbStoreModel.getTitle());
        binding.sessionListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.swipeContainer.setOnRefreshListener(this::refresh);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once on resume, because broadcasts sent while paused were not received.
        refresh();
        // Upload progress ("infiviz.image_count") and session state changes ("infiviz.sync").
        IntentFilter filter = new IntentFilter("infiviz.sync");
        filter.addAction("infiviz.image_count");
        sessionChangeReceiver = new BroadcastReceiver() {
            /**
             * Refreshes the fragment on every broadcast it receives; the intent's action and extras are
             * ignored.
             */
            @Override
            public void onReceive(Context context, Intent intent) {
                refresh();
            }
        };
        ContextCompat.registerReceiver(requireContext(), sessionChangeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        // Matches the registration in onResume, so each resume registers one receiver and each
        // pause removes it.
        if (sessionChangeReceiver != null) {
            requireContext().unregisterReceiver(sessionChangeReceiver);
            sessionChangeReceiver = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * Reloads the store's sessions from the local database.
     */
    public void refresh() {
        if (binding == null || mDbStoreModel == null) {
            return;
        }
        List<ExpandableHeaderItem> days = new ArrayList<>();
        int total = 0;
        int synced = 0;
        String today = Utils.getTodaysDate();
        String currentDate = null;
        List<ExpandableSessionItem> currentItems = null;

        Cursor cursor = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT session_id, date, date_val, status, category, photo_type, task_name, is_survey FROM session_table "
                        + "WHERE store_id=? AND deleted=0 ORDER BY date_val DESC",
                new String[]{mDbStoreModel.getStore_id()});
        try {
            while (cursor.moveToNext()) {
                int sessionId = cursor.getInt(0);
                long dateVal = cursor.getLong(2);
                // A null date column falls back to formatting date_val, so grouping still has a
                // date string.
                String date = cursor.isNull(1) ? Utils.getDateForGivenTimeStampDDMMMCommaYYYY(dateVal) : cursor.getString(1);
                int status = cursor.getInt(3);
                // Only these three statuses count as having reached the server; any other status
                // counts as not synced.
                boolean isSynced = status == SessionSyncStatus.SYNCED || status == SessionSyncStatus.PROCESSED
                        || status == SessionSyncStatus.PROCESSING_FAILED;

                ExpandableSessionItem item = new ExpandableSessionItem(sessionId, date, isSynced, status,
                        cursor.getString(4), cursor.getString(5), cursor.getString(6), dateVal,
                        DatabaseWrapper.fetchSessionArchivalState(sessionId));
                item.setSurvey(cursor.getInt(7) == 1);
                item.setTaskNameToDisplay(DatabaseWrapper.fetchTaskTitleFromGroupId(String.valueOf(sessionId)));

                // Grouping relies on the date_val order putting same-day rows together. For
                // example, dates A, A, B give two headers, with two items under A. A date that
                // shows up again after another date starts a second header.
                if (!date.equals(currentDate)) {
                    currentDate = date;
                    currentItems = new ArrayList<>();
                    // The header holds this list by reference, so items added to it later still
                    // appear under the header.
                    days.add(new ExpandableHeaderItem(date, date.equals(today), currentItems));
                }
                currentItems.add(item);
                total++;
                if (isSynced) {
                    synced++;
                }
            }
        } finally {
            cursor.close();
        }

        // A new adapter is built on each refresh and its store fields are set after construction,
        // before it is attached.
        ExpandableSessionAdapter adapter = new ExpandableSessionAdapter(days, requireContext());
        adapter.storeId = mDbStoreModel.getStore_id();
        adapter.latitude = mDbStoreModel.getLatitude();
        adapter.longitude = mDbStoreModel.getLongitude();
        binding.sessionListRv.setAdapter(adapter);

        // Integer division rounds down: 2 synced out of 3 gives 66%.
        int progressPercent = total > 0 ? (synced * 100) / total : 0;
        binding.sessionProgressBar.setProgress(progressPercent);
        binding.sessionProgressCountTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(
                R.string.store_screen__x_out_of_y_sessions_synced, synced, total));
        binding.progressTv.setText(progressPercent + "%");

        // Stops the pull-to-refresh spinner whatever started the refresh.
        binding.swipeContainer.setRefreshing(false);
    }
}
