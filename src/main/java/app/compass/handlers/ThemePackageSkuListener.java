/*
 * Runs only when billingResult.a is 0 and the list is non-null. For each entry, it reads the SKU
 * id and its "price" value, then writes the price into the text view for that SKU. Only the
 * complete pack row also gets a click handler that starts a purchase. The other SKUs only get a
 * price.
 */
package app.compass.handlers;

import com.android.billingclient.api.SkuDetails;
import com.cydelor.tinycompass.TinyCompassThemePackage;

import java.util.List;

/**
 * Called after query of all SKUs is done.
 * Includes the information of the skus, and connects the sku with its respective view.
 */
public class ThemePackageSkuListener implements d.a.a.a.k {

    public final TinyCompassThemePackage activity;

    public ThemePackageSkuListener(TinyCompassThemePackage activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.a.a.h billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.a == 0) {
            if (skuDetailsList != null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    String sku = skuDetails.a();
                    // The price is read before matching, even for SKUs that match none of the ids
                    // below.
                    String price = skuDetails.b.optString("price");
                    // The checks are separate ifs, not else-ifs; since the ids differ, each entry
                    // matches at most one. A repeated id overwrites the earlier price.
                    if (sku.equals("tinycompass_speedotheme")) {
                        activity.speedoPriceText.setText(price);
                    }
                    if (sku.equals("tinycompass_octatheme")) {
                        activity.octaPriceText.setText(price);
                    }
                    if (sku.equals("tinycompass_dottheme")) {
                        activity.dotPriceText.setText(price);
                    }
                    if (sku.equals("tinycompass_sunnytheme")) {
                        activity.sunnyPriceText.setText(price);
                    }
                    if (sku.equals("tinycompass_completethemepack")) {
                        activity.completePriceText.setText(price);
                        // The handler captures this skuDetails object, so a click uses the details
                        // from the latest query.
                        activity.completeThemePackLayout.setOnClickListener(new ThemePackageBuyClickListener(this, skuDetails));
                    }
                }
            }
        }
    }
}
