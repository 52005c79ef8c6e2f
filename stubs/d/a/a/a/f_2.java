package d.a.a.a;

import com.android.billingclient.api.SkuDetails;

/**
 * Stand-in for the billing library's purchase flow parameters builder.
 */
public class f_2 {
    public SkuDetails skuDetails;

    public f_2 b(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
        return this;
    }

    public g_2 a() {
        g_2 params = new g_2();
        params.a = skuDetails;
        return params;
    }
}
