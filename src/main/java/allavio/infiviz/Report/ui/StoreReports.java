/*
 * Shows the shared report screen for one store. The store id is read from the launching intent and
 * set before the parent's onCreate runs. The view-binding hook is overridden so this screen's own
 * layout and the store name are used.
 */
package allavio.infiviz.Report.ui;

import android.os.Bundle;

import allavio.infiviz.databinding.ActivityStoreReportsBinding;

/**
 * The reports of one store, opened from the store visit screen with the "store_id" and
 * "store_name" extras. Same report as AllReports, limited to that store's photos.
 */
public class StoreReports extends AllReports {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without extras, storeId is left as it was.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            storeId = extras.getString("store_id");
        }
        // This runs after storeId is assigned, so the parent's creation steps already see the
        // chosen store.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindViews() {
        // Each view field of the parent is pointed at its counterpart in this layout, so the
        // parent's report code drives these views.
        ActivityStoreReportsBinding binding = ActivityStoreReportsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backIv = binding.backIv;
        title = binding.title;
        periodSelector = binding.periodSelector;
        progressBar = binding.progressBar;
        noReportsIcon = binding.noReportsIcon;
        noReportsText = binding.noReportsText;
        currentPeriodPhotosCount = binding.currentPeriodPhotosCount;
        currentPeriodStoresCount = binding.currentPeriodStoresCount;
        previousPeriodPhotosCount = binding.previousPeriodPhotosCount;
        previousPeriodStoreCount = binding.previousPeriodStoreCount;
        reportTable = binding.reportTable;
        reportsRecyclerview = binding.reportsRecyclerview;
        // A missing store_name extra gives an empty title.
        String storeName = getIntent().getStringExtra("store_name");
        title.setText(storeName != null ? storeName : "");
    }
}
