/*
 * Lists stores from the local database with a search box, and fills that database from a paged
 * store API. onStart calls getStores with the page id saved in preferences. Once a call has been
 * made and a page is saved, it reads the database; otherwise it downloads pages, following each
 * response's next link. Each downloaded page goes through InsertToStoreDb, whose callback reloads
 * the table through FetchStoresFromDb, and onStoresFetched replaces the shown list. Typing filters
 * that list in memory without touching the database.
 */
package allavio.infiviz.starttour.store;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.asyncTasks.FetchStoresFromDb;
import allavio.infiviz.database.asyncTasks.InsertToStoreDb;
import allavio.infiviz.listeners.OnInsertToStoreDb;
import allavio.infiviz.listeners.OnStoresFetched;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.res.StoreResponse;
import allavio.infiviz.starttour.store.adapters.StoreListAdapter;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.ArrayList;

import retrofit2.Response;

public class StoreListActivity extends LanguageBaseActivity implements OnStoresFetched, OnInsertToStoreDb {

    private RecyclerView mStoreRv;
    private StoreListAdapter mStoreAdapter;
    /**
     * Holds the stores last loaded from the database. filter reads from it and gives the adapter a
     * separate list, so this one keeps every store.
     */
    private ArrayList<DbStoreModel> mDbStoreList;
    private EditText mSearchEt;
    private FrameLayout mProgressFrame;
    private ImageView mBackIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initialize();

        mSearchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //after the change calling the method and passing the search input
                filter(s.toString());
            }
        });

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Keeps stores whose title, store id or route number contains the text, ignoring case. Empty
     * text keeps them all. Example: "12" matches store id 1203 and route number 12.
     */
    void filter(String text) {
        ArrayList<DbStoreModel> temp = new ArrayList();
        for (DbStoreModel d : mDbStoreList) {
            if ((d.getTitle().toLowerCase().contains(text.toLowerCase())
                    || String.valueOf(d.getStore_id()).toLowerCase().contains(text.toLowerCase())
                    || String.valueOf(d.getRoute_no()).toLowerCase().contains(text.toLowerCase()))) {
                temp.add(d);
            }
        }

        mStoreAdapter.updateList(temp);
    }

    private void initialize() {
        mDbStoreList = new ArrayList<>();
        mStoreRv = findViewById(R.id.store_rv);
        mStoreAdapter = new StoreListAdapter(mDbStoreList,this);
        mStoreRv.setAdapter(mStoreAdapter);
        mStoreRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchEt = findViewById(R.id.search_box);
        mProgressFrame = findViewById(R.id.progress);
        mBackIv = findViewById(R.id.back_iv);

    }

    @Override
    protected void onStart() {
        super.onStart();
        getStores(false, AllavioPreferences.getStorePageIdPref(StoreListActivity.this));

    }

    private void getStores(boolean fromNext, int pageId) {

        // The database branch is taken only for a call that is not from a next link, after a store
        // call has been recorded, and with a saved page other than -1. Next-page calls always go
        // to the network.
        if (!fromNext && AllavioPreferences.getIsStoreCallMadePref(StoreListActivity.this) && pageId != -1){

            new FetchStoresFromDb(0,this).execute();
        } else {

            // Captures the requested id for the callbacks. It stays -1 even though page 0 is
            // requested, so a success then saves 0.
            int page = pageId;

            // A page id of -1 requests the first page
            ApiWrapper.storesApi(getApplicationContext(), pageId != -1 ? pageId : 0, new InfiCallback<StoreResponse>() {
                @Override
                public void onResponse(Response<StoreResponse> response) {
                    if (response.isSuccessful()) {
                        new InsertToStoreDb(StoreListActivity.this).execute(response.body());
                        // The page number comes from the next link's "page" query parameter. For
                        // example, "...?page=3" leads to getStores(true, 3). A link without that
                        // parameter stops the chain.
                        if (response.body().getNext() != null) {
                            Uri uri = Uri.parse(response.body().getNext());
                            String storePageId = uri.getQueryParameter("page");
                            if (storePageId != null) getStores(true, Integer.parseInt(storePageId));
                        }
                        // Saves the page after the one requested. After page 2 it saves 3, and
                        // after -1 it saves 0.
                        AllavioPreferences.saveStorePageIdPref(StoreListActivity.this, page + 1);
                        AllavioPreferences.saveIsStoreCallMadePref(StoreListActivity.this, true);
                    }
                    else {
                        Toast.makeText(StoreListActivity.this,
                                StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_no_internet_connectivity),
                                Toast.LENGTH_SHORT).show();
                        // On an unsuccessful response the requested page is saved again, so the
                        // next onStart asks for the same page. A -1 is not written back.
                        if (page != -1) {
                            AllavioPreferences.saveStorePageIdPref(StoreListActivity.this, page);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // A network failure saves the page the same way as above but shows no toast.
                    if (page != -1) {
                        AllavioPreferences.saveStorePageIdPref(StoreListActivity.this, page);
                    }
                }
            });

        }

    }

    @Override
    public void onInsertToStoreDb(long rowId) {
        // Each insert reloads the whole table, since the fetched stores replace the list.
        new FetchStoresFromDb(0,this).execute();
    }

    @Override
    public void onStoresFetched(ArrayList<DbStoreModel> mStoreDbList) {
        // Fetched stores are swapped in for what the list already holds, not appended to it.
        mDbStoreList.clear();
        mDbStoreList.addAll(mStoreDbList);
        mStoreAdapter.notifyDataSetChanged();
        // The progress overlay is hidden once the first database load arrives.
        mProgressFrame.setVisibility(View.GONE);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
