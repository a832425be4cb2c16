/*
 * Shows DbSessionModel sessions as rows. Each row has the session id, a localized captured-on
 * label with the date, and a status icon and colored status text chosen from the session's status
 * code. Tapping a row opens SessionActivity with that session's id, date and synced flag, plus the
 * store name given to the constructor. Status codes outside the handled set fall back to the
 * session's boolean synced flag. Each holder fills its synced and not-synced legend labels once,
 * when it is created.
 */
package allavio.infiviz.starttour.session.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.models.DbSessionModel;
import allavio.infiviz.starttour.session.SessionActivity;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

public class SessionListAdapter extends RecyclerView.Adapter<SessionListAdapter.SessionListViewHolder>{

    private ArrayList<DbSessionModel> mSessionList;
    private Context context;
    private String storeName;


    public SessionListAdapter(ArrayList<DbSessionModel> mSessionList, Context context, String storeName) {
        this.mSessionList = mSessionList;
        this.context = context;
        this.storeName = storeName;
    }


    @Override
    public SessionListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.session_list_item, viewGroup, false);
        return new SessionListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SessionListViewHolder sessionListViewHolder, final int position) {
        // The localized label is joined directly to whatever getDate returns, with nothing added
        // between them.
        sessionListViewHolder.capturedOnTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_captured_on_)+mSessionList.get(position).getDate());
        // Appending "" turns the id into a String whatever its type, so a numeric id is shown as
        // text rather than taken as a string resource id by a setText overload.
        sessionListViewHolder.sessionTitleTv.setText(mSessionList.get(position).getSessionId()+"");

        // The listener captures the bind-time position and reads the session from the list when
        // tapped.
        sessionListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the adapter's context with no extra intent flags,
                // so that context is expected to be an Activity.
                context.startActivity(new Intent(context,SessionActivity.class)
                .putExtra("session_id",mSessionList.get(position).getSessionId())
                .putExtra("date",mSessionList.get(position).getDate())
                .putExtra("store",storeName)
                        .putExtra("synced",mSessionList.get(position).isSynced()));
            }
        });

        // Status codes: 4 failed, 3 not synced, 5 processed, 2 synced, 1 and 9 syncing
        if (mSessionList.get(position).getStatus()== 4) {
            // Every branch sets the text, the icon and the color, so a recycled row never keeps
            // the status of the session it showed before.
            sessionListViewHolder.statusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_failed_));
            sessionListViewHolder.statusIv.setImageResource(R.drawable.ic_failed);
            sessionListViewHolder.statusTv.setTextColor(Color.parseColor("#ff0000"));
        }else if (mSessionList.get(position).getStatus()==3) {
            sessionListViewHolder.statusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_not_synced));
            sessionListViewHolder.statusTv.setTextColor(Color.parseColor("#ff0000"));
            sessionListViewHolder.statusIv.setImageResource(R.drawable.ic_cancel);
        } else if (mSessionList.get(position).getStatus()==5) {
            sessionListViewHolder.statusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_processed));
            sessionListViewHolder.statusIv.setImageResource(R.drawable.ic_stats);
            sessionListViewHolder.statusTv.setTextColor(Color.parseColor("#33FF35"));
        }else if (mSessionList.get(position).getStatus()==2) {
                sessionListViewHolder.statusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_synced));
                sessionListViewHolder.statusIv.setImageResource(R.drawable.ic_synced);
                sessionListViewHolder.statusTv.setTextColor(Color.parseColor("#33FF35"));

        } else if (mSessionList.get(position).getStatus()==1||
                mSessionList.get(position).getStatus()==9) {
            // Codes 1 and 9 get the same syncing text, icon and color.
            sessionListViewHolder.statusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_syncing));
            sessionListViewHolder.statusIv.setImageResource(R.drawable.ic_syncing);
            sessionListViewHolder.statusTv.setTextColor(Color.parseColor("#ffcc00"));
        }else {
                // Fallback for any other code. For example, a status of 0 with isSynced() true
                // shows as synced, and with false shows as not synced.
                if(mSessionList.get(position).isSynced()){
                    sessionListViewHolder.statusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_synced));
                    sessionListViewHolder.statusIv.setImageResource(R.drawable.ic_synced);
                    sessionListViewHolder.statusTv.setTextColor(Color.parseColor("#33FF35"));

                }else{
                    sessionListViewHolder.statusTv.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_not_synced));
                    sessionListViewHolder.statusTv.setTextColor(Color.parseColor("#ff0000"));
                    sessionListViewHolder.statusIv.setImageResource(R.drawable.ic_cancel);
                }

        }

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return mSessionList.size();
    }

    class SessionListViewHolder extends RecyclerView.ViewHolder{
        private TextView sessionTitleTv,capturedOnTv,statusTv,syncedLblTxt,notSyncedLblTxt;
        private ImageView statusIv;
        private RelativeLayout statusLayout,syncLayout,notSyncLayout;

        /**
         * Views are looked up once per holder. The two legend labels are used right away, so
         * session_list_item must contain them.
         */
        SessionListViewHolder(View itemView) {
            super(itemView);
            sessionTitleTv = (TextView) itemView.findViewById(R.id.session_title_tv);
            capturedOnTv = (TextView) itemView.findViewById(R.id.captured_on_tv);
            statusIv= (ImageView) itemView.findViewById(R.id.status_iv);
            statusLayout = (RelativeLayout) itemView.findViewById(R.id.status_layout);
            statusTv = (TextView) itemView.findViewById(R.id.status_tv);
            syncLayout = (RelativeLayout) itemView.findViewById(R.id.sync_layout);
            notSyncLayout= (RelativeLayout) itemView.findViewById(R.id.not_sync_layout);
            syncedLblTxt = (TextView) itemView.findViewById(R.id.synced_lbl_txt);
            notSyncedLblTxt = (TextView) itemView.findViewById(R.id.not_synced_lbl_txt);

            // The legend text does not depend on the row, so it is set here rather than on every
            // bind.
            syncedLblTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_synced));
            notSyncedLblTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.session_screen_not_synced));

        }
    }
}
