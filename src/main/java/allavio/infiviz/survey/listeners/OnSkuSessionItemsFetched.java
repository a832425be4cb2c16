/*
 * Callback that receives fetched Sku items together with a session-fee flag.
 */
package allavio.infiviz.survey.listeners;

import allavio.infiviz.networkModels.Sku;

import java.util.ArrayList;

public interface OnSkuSessionItemsFetched {
    void onSkuSessionItemsFetched(ArrayList<Sku> skuItemsList, boolean enableSessionFee);
}
