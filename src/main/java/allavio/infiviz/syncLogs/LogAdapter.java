/*
 * Shows sync log entries in a RecyclerView, one row per Log, with the uploaded count, the
 * not-uploaded count and a formatted time. The adapter keeps the exact list object it was given,
 * so its owner must change that list in place and then call notifyDataSetChanged.
 */
package allavio.infiviz.syncLogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogViewHolder> {
    private ArrayList<Log> mLogList;
    private Context mContext;

    public LogAdapter(ArrayList<Log> logs, Context context) {
        mLogList = logs;
        mContext = context;
    }

    @NonNull
    @Override
    public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogViewHolder(LayoutInflater.from(mContext).inflate(R.layout.log_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {
        // Appending "" turns the int into text. Passing a bare int to setText would be taken as a
        // string resource id.
        holder.mUploadTv.setText(mLogList.get(position).getUploadCount() + "");
        holder.mNotUploadTv.setText(mLogList.get(position).getNotUploadCount() + "");
        holder.mTimestampTv.setText(getStrTime(mLogList.get(position).getTimestamp()));
    }

    /**
     * Formats epoch milliseconds in the device's default time zone as "yyyy-MM-dd HH:mm:ss". For
     * example, 0 gives "1970-01-01 00:00:00" when the zone is UTC. A new formatter is built on
     * each call.
     */
    private String getStrTime(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timestamp);
        return simpleDateFormat.format(date);
    }

    @Override
    public int getItemCount() {
        return mLogList.size();
    }

    public class LogViewHolder extends RecyclerView.ViewHolder {
        private TextView mNotUploadTv;
        private TextView mUploadTv;
        private TextView mTimestampTv;

        public LogViewHolder(@NonNull View itemView) {
            super(itemView);
            mTimestampTv = itemView.findViewById(R.id.time_tv);
            mUploadTv = itemView.findViewById(R.id.uploaded_tv);
            mNotUploadTv = itemView.findViewById(R.id.not_uploaded_tv);
        }
    }
}
