package b.b.c;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatDelegate;
import java.lang.ref.WeakReference;

/**
 * Stand-in for the AppCompat delegate as the preference screen calls it.
 */
public abstract class u extends AppCompatDelegate {
    /** The live delegates. */
    public static final b.e.d_2<WeakReference<u>> b_4 = new b.e.d_2<>();

    public abstract void c(View view, ViewGroup.LayoutParams params);
    public abstract MenuInflater d();
    public abstract void e();
    public abstract void f();
    public abstract void g(Configuration newConfig);
    public abstract void h(Bundle savedInstanceState);
    public abstract void i();
    public abstract void j();
    public abstract void m(int layoutResID);
    public abstract void n(View view);
    public abstract void o(View view, ViewGroup.LayoutParams params);
    public abstract void q(CharSequence title);
}
