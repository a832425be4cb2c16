/*
 * Click listener that returns the user to home through IntentConstants.backToHome, passing the
 * held KpiFragment's activity and the store model from that fragment's view model.
 */
package allavio.infiviz.actionflow.versionone.fragments;

import android.view.View;

import allavio.infiviz.IntentConstants;

class HomeButtonClickListener implements View.OnClickListener {

    final KpiFragment kpiFragment;

    HomeButtonClickListener(final KpiFragment kpiFragment) {
        this.kpiFragment = kpiFragment;
    }

    @Override
    public void onClick(View v) {
        IntentConstants.backToHome(this.kpiFragment.getActivity(), this.kpiFragment.viewModel.getDbStoreModel());
    }
}
