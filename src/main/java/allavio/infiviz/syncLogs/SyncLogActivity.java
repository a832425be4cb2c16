/*
 * A full-screen screen that lists the stored sync logs. onCreate builds the views and an adapter
 * over an empty list. onStart runs the FetchLogs task with this activity as its OnLogFetched
 * callback, and onLogsFetched refills the list the adapter holds and redraws it. The back icon
 * closes the screen.
 */
package allavio.infiviz.syncLogs;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.database.asyncTasks.FetchLogs;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class SyncLogActivity extends LanguageBaseActivity implements OnLogFetched {
    private RecyclerView mLogsRv;
    private ArrayList<Log> mLogList;
    private LogAdapter mLogAdapter;
    private ImageView mBackIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_log);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initialize();

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initialize() {
        mBackIv = findViewById(R.id.back_iv);
        // The adapter keeps this same list object, so it has to exist before the adapter is built
        // and must never be reassigned.
        mLogList = new ArrayList<>();
        mLogsRv = findViewById(R.id.logs_rv);
        mLogAdapter = new LogAdapter(mLogList, this);
        mLogsRv.setAdapter(mLogAdapter);
        mLogsRv.setLayoutManager(new LinearLayoutManager(this));
        TextView textView  = findViewById( R.id.toolbar_text );
        textView.setText( StringResourceLanguageUtils.getStringForGivenResourceId( R.string.ancillary_screens_sync_log ) );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the fetch in onStart reloads the logs each time the screen becomes visible. The
        // task goes through New Relic's AsyncTask instrumentation wrapper.
        AsyncTaskInstrumentation.execute(new FetchLogs(this));
    }

    @Override
    public void onLogsFetched(ArrayList<Log> logs) {
        // Clearing and refilling keeps the adapter's reference valid. Assigning a new list here
        // would leave the adapter showing the old rows.
        mLogList.clear();
        mLogList.addAll(logs);
        mLogAdapter.notifyDataSetChanged();
    }
}
