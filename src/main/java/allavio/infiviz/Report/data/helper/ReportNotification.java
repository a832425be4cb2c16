/*
 * Posts one high-priority notification with the given title and text; tapping it opens AllReports.
 * Building the object posts the notification at once, and the work runs on the calling thread
 * because the task is run directly rather than on another thread. On Android O and later, the
 * "report_channel_id" channel is created before posting. Each notification gets a random id, so it
 * normally shows beside earlier ones rather than replacing them.
 */
package allavio.infiviz.Report.data.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import allavio.infiviz.R;
import allavio.infiviz.Report.ui.AllReports;

import java.util.Random;

public class ReportNotification {

     /**
      * These fields are filled in while the task runs, not in the constructor.
      */
     NotificationCompat.Builder builder;
     NotificationManager notificationManager;
     Context context;
     String content, title;
     Runnable task;

    public ReportNotification(Context context, String title, String content) {
        this.context = context;
        this.title = title;
        this.content = content;
        // No separate call is needed; constructing the object sends the notification.
        SendNotification();
    }

    private void SendNotification() {

        task = new Runnable() {
            @Override
            public void run() {
                try {
                    // This pauses the caller for half a second before building. If the sleep is
                    // interrupted, the trace is printed and the notification is still posted.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Intent notificationIntent = new Intent(context, AllReports.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent intent = null;
                // From Android 12 on, a PendingIntent must state its mutability, so it is marked
                // immutable there; older versions pass no flags.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S){
                    intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                }
                else {
                    intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

                }
                // The channel id must match the one created below, or the notification is not
                // shown on Android O and later.
                builder = new NotificationCompat.Builder(context,"report_channel_id");
                builder.setSmallIcon(R.drawable.logo);
                builder.setContentTitle(title);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setContentText(content);
                builder.setAutoCancel(true);
                builder.setContentIntent(intent);

                builder.setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources()
                        , R.drawable.logo));

                // BigTextStyle lets long content expand past the single collapsed line.
                builder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(content));

                Random rand = new Random();
                // The id is a random value from 0 to 499. Posting again with an id that is already
                // showing replaces that notification, so occasional collisions are possible.
                int n1 = rand.nextInt(500);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                    CharSequence name = "reportchannel";
                    String description = "report notification";
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel("report_channel_id", name, importance);
                    mChannel.setDescription(description);
                    mChannel.enableLights(true);
                    // Creating a channel that already exists with this id is allowed, so calling
                    // this on every notification is harmless.
                    nm.createNotificationChannel(mChannel);
                    nm.notify(n1, builder.build());
                } else {
                    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    notificationManager.notify(n1, builder.build());
                }

            }
        };
        // run() executes on the current thread, so the constructor returns only after the
        // notification has been posted.
        task.run();
    }
}
