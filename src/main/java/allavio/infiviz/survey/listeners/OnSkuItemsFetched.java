/*
 * Callback that receives a fetched list of Sku items.
 */
package allavio.infiviz.survey.listeners;

import allavio.infiviz.networkModels.Sku;

import java.util.ArrayList;

public interface OnSkuItemsFetched {
    void onSkuItemsFetched(ArrayList<Sku> skuItemsList);
}
