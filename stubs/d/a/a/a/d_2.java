package d.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the billing service, which can't be had here. It connects and reports ready,
 * answers SKU queries from the small product list below, and answers every purchase flow
 * unpaid (user cancelled, code 1). Only a test's own call may set another result. Answers come
 * later on the main thread, as the service's do.
 */
public class d_2 extends c_2 {
    /** The products: SKU id and price. */
    public static final String[][] PRODUCTS = {
            {"tinycompass_speedotheme", "$0.99"},
            {"tinycompass_octatheme", "$0.99"},
            {"tinycompass_dottheme", "$1.49"},
            {"tinycompass_sunnytheme", "$1.49"},
            {"tinycompass_completethemepack", "$2.99"}};

    /** Set by tests only: connection (-1 disconnects), purchase flow and acknowledge codes. */
    public static int connectResponse = 0;
    public static int flowResponse = 1;
    public static int acknowledgeResponse = 0;

    public final Context context;
    public final i purchasesListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean ready;

    public d_2(String version, Context context, i purchasesListener) {
        this.context = context;
        this.purchasesListener = purchasesListener;
    }

    /** Back to the unpaid defaults. */
    public static void reset() {
        connectResponse = 0;
        flowResponse = 1;
        acknowledgeResponse = 0;
    }

    @Override
    public void e(e_2 listener) {
        handler.post(() -> {
            if (connectResponse == -1) {
                listener.a();
            } else {
                ready = connectResponse == 0;
                listener.b(new h(connectResponse));
            }
        });
    }

    @Override
    public boolean b() {
        return ready;
    }

    @Override
    public void d(j params, k listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String[] product : PRODUCTS) {
            if (params.b.contains(product[0])) {
                details.add(new SkuDetails(product[0], product[1]));
            }
        }
        handler.post(() -> listener.a(new h(0), details));
    }

    @Override
    public h c(Activity activity, g_2 params) {
        int code = flowResponse;
        List<Purchase> purchases = code == 0
                ? Collections.singletonList(new Purchase(params.a.a(), 1, "token-" + params.a.a(), false))
                : null;
        handler.post(() -> purchasesListener.k(new h(code), purchases));
        return new h(0);
    }

    @Override
    public void a(a_2 params, b_2 listener) {
        int code = acknowledgeResponse;
        handler.post(() -> listener.a(new h(code)));
    }
}
