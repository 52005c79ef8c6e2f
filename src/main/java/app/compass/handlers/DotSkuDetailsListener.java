/*
 * Receives the product details requested by DotBillingListener. For each entry whose a() equals
 * "tinycompass_dottheme", it builds parameters from that entry and passes them, with the Dot
 * screen, to billingClient.c.
 */
package app.compass.handlers;

import com.android.billingclient.api.SkuDetails;
import com.cydelor.tinycompass.TinyCompassDotTheme;

import java.util.List;

public class DotSkuDetailsListener  implements d.a.a.a.k {

    public final TinyCompassDotTheme theme;

    public DotSkuDetailsListener(TinyCompassDotTheme theme)
    {
        this.theme = theme;
    }

    @Override
    public void a(d.a.a.a.h billingResult, List<SkuDetails> skus) {
        // If billingResult.a is not 0 or the list is null, nothing happens and the screen is left
        // as it is.
        if(billingResult.a == 0 && skus != null){
            for(final SkuDetails skuDetails: skus){
                if(skuDetails.a().equals( "tinycompass_dottheme" )){
                    // Launch the purchase flow for the Dot theme SKU.
                    d.a.a.a.f_2 paramsBuilder = new d.a.a.a.f_2();
                    paramsBuilder.b(skuDetails);
                    d.a.a.a.g_2 skuDetailsParams = paramsBuilder.a();
                    theme.billingClient.c(theme, skuDetailsParams);
                }
            }
        }
    }

}
