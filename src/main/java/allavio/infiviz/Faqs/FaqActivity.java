/*
 * Sets up the toolbar and web view, then requests the FAQ address asynchronously; the callback
 * loads it into the same binding, and the back key is shared between web history and closing the
 * screen.
 */
package allavio.infiviz.Faqs;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import allavio.infiviz.LanguageBaseActivity;
import allavio.infiviz.R;
import allavio.infiviz.databinding.ActivityFaqBinding;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.res.FaqResponse;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import retrofit2.Response;

/**
 * FAQ screen, opened from the store-list menu. Asks the server for the FAQ page address and shows
 * that page in the web view.
 */
public class FaqActivity extends LanguageBaseActivity {

    private ActivityFaqBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbarText.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_faqs));
        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With a client set, links tapped in the page open inside this web view rather than a
        // browser; it is set before the request so the first page already uses it.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.getSettings().setJavaScriptEnabled(true);

        ApiWrapper.getFaqApi(this, new InfiCallback<FaqResponse>() {
            @Override
            protected void onResponse(Response<FaqResponse> response) {
                // The reply can arrive after the screen has closed; then, or on an error status or
                // empty body, nothing loads and the view stays blank.
                if (isFinishing() || !response.isSuccessful() || response.body() == null) {
                    return;
                }
                String url = response.body().getFaq_url();
                // A null or empty address is skipped the same way.
                if (url != null && !url.isEmpty()) {
                    binding.webview.loadUrl(url);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the web view and closes the screen only
        // from the first page.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
