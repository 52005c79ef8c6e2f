package d.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Stand-in for the billing library's SKU details listener.
 */
public interface k {
    void a(h result, List<SkuDetails> details);
}
