package d.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for the billing library's purchases listener.
 */
public interface i {
    void k(h result, List<Purchase> purchases);
}
