/*
 * Downloads the task list from the server and rewrites the local task and guideline tables from
 * it, reporting progress through one static TaskProgressCallback. On a successful response with a
 * body, a new thread clears both tables, calls overwriteTask for each store entry, reports
 * count/total after each one, and then sends "task_synced_broadcast". Unsuccessful responses and
 * failures report 1 of 1, and they broadcast only when a callback is registered.
 */
package allavio.infiviz.task;

import android.content.Intent;

import allavio.infiviz.App;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.networkModels.NetworkTaskApiData;
import allavio.infiviz.networkModels.NetworkTaskModel.Data;
import allavio.infiviz.networkModels.NetworkTaskModel.NetworkTask;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FetchTask {
    /**
     * Static, so the callback last passed to setProgressCallback receives every report, both from
     * the network callback and from the worker thread.
     */
    private static TaskProgressCallback mTaskProgressCallback;

    private FetchTask() {

    }

    public static void fetchTaskFromServer() {
        ApiWrapper.fetchTaskApi(App.appInstance, new InfiCallback<NetworkTaskApiData>() {
            @Override
            protected void onResponse(final Response<NetworkTaskApiData> response) {
                if (response.isSuccessful() && response.body() != null) {

                    AllavioPreferences.setTaskApiCalled();

                    // Database work runs on a separate thread, and the captured response is read
                    // there.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (response.isSuccessful() && response.body() != null) {
                                int size = response.body().getData().size();
                                int count = 0;
                                if (mTaskProgressCallback != null) {
                                    // An empty data list reports 0 of 0 here, which
                                    // SyncTaskService treats as finished.
                                    mTaskProgressCallback.updateTaskInsertCount(0, size);
                                }
                                // Both tables are cleared before the loop writes anything.
                                DatabaseWrapper.clearTaskDb();
                                DatabaseWrapper.clearGuidelinesDb();

                                for (Data data : response.body().getData()) {
                                    overwriteTask(data.getStoreId(), data.getStoreExternalId(), data.getTasksList());
                                    // For three stores the reports run 0/3, 1/3, 2/3, 3/3.
                                    count += 1;
                                    if (mTaskProgressCallback != null) {
                                        mTaskProgressCallback.updateTaskInsertCount(count, size);
                                    }
                                }

                                Intent intent = new Intent("task_synced_broadcast");
                                App.appInstance.sendBroadcast(intent);
                            }

                        }
                    }).start();
                } else {
                    if (mTaskProgressCallback != null) {
                        // Reported as 1 of 1 so the two counts meet and a listener such as
                        // SyncTaskService can stop.
                        mTaskProgressCallback.updateTaskInsertCount(1, 1);
                        Intent intent = new Intent("task_synced_broadcast");
                        App.appInstance.sendBroadcast(intent);
                    }
                }

            }

            @Override
            public void onFailure(Call<NetworkTaskApiData> call, Throwable t) {
                super.onFailure(call, t);
                if (mTaskProgressCallback != null) {
                    mTaskProgressCallback.updateTaskInsertCount(1, 1);

                    Intent intent = new Intent("task_synced_broadcast");
                    App.appInstance.sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Writes each task's guidelines and last-session open actions keyed by its task id, then
     * inserts the store's whole task list in one call.
     */
    private static void overwriteTask(String storeId, String externalStoreId,
                                      ArrayList<NetworkTask> networkTaskArrayList) {
        for (NetworkTask task : networkTaskArrayList) {
            DatabaseWrapper.insertGuidelines(task.getGuidelines(), task.getTaskId());

            DatabaseWrapper.insertOpenActionsFromLastSession(task.getOpenActionLastSessionRespBodyArrayList(),
                    task.getTaskId());
        }

        DatabaseWrapper.insertNewTaskDb(networkTaskArrayList, storeId, externalStoreId);
    }

    /**
     * Replaces any earlier callback; passing null turns reporting off, since every report is
     * null-checked.
     */
    public static void setProgressCallback(TaskProgressCallback taskProgressCallback) {
        mTaskProgressCallback = taskProgressCallback;
    }

    public interface TaskProgressCallback {
        void updateTaskInsertCount(int syncedStoreTask, int totalStoreTask);
    }


}
