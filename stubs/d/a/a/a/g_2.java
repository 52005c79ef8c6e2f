package d.a.a.a;

import com.android.billingclient.api.SkuDetails;

/**
 * Stand-in for the billing library's purchase flow parameters: the product bought.
 */
public class g_2 {
    public SkuDetails a;
}
