/*
 * Handles taps on a NavigationView menu by mapping item ids to actions. The actions include
 * setting the static home tag, opening app screens or store and web pages, or showing the rating
 * dialog. It works only through the view's listener, which must be a
 * MainActivity.NavigationListener; that listener's activity is used to start intents, show toasts
 * and close the drawer. Recognized items close the drawer after their action, while unrecognized
 * items are checked and leave it open.
 */
package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationView;
import com.cydelor.tinycompass.ContactusActivity;
import com.cydelor.tinycompass.HelpActivity;
import com.cydelor.tinycompass.MainActivity;
import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.SettingsPrefActivity;
import com.cydelor.tinycompass.TinyCompassThemePackage;

/**
 * Registered as a MenuBuilder callback, so the menu reports each selection here and a true return
 * marks it consumed.
 */
public class NavigationItemListener implements MenuBuilder.Callback {
    /**
     * The view whose listener decides whether selections are handled at all.
     */
    public final NavigationView navigationView;


    public NavigationItemListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuItems, MenuItem item)
    {
        // When no listener is set, nothing runs and false is returned, so the menu treats the
        // selection as unhandled.
        NavigationView.OnNavigationItemSelectedListener listener = navigationView.listener;
        boolean handled = false;
        if (listener != null)
        {
            // The cast throws ClassCastException if some other listener type was set on the view.
            MainActivity.NavigationListener navigationListener = (MainActivity.NavigationListener) listener;
            // Once a listener exists, every item, recognized or not, is reported as handled.
            handled = true;

            // Handle navigation view item clicks here.
            if (item.getItemId() == R.id.nav_home) {
                // Static field, so the value is shared by every MainActivity instance and outlives
                // this call.
                MainActivity.homeTag = "home";

                Toast.makeText(navigationListener.activity, "Home", Toast.LENGTH_SHORT).show();

            } else if (item.getItemId() == R.id.nav_themes) {

                Intent intent = new Intent(navigationListener.activity, TinyCompassThemePackage.class);
                // CLEAR_TOP removes activities above an existing instance of the target in its
                // task, and NEW_TASK lets the start happen in a new task when needed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                navigationListener.activity.startActivity(intent);

            } else if (item.getItemId() == R.id.nav_help) {

                Intent intent = new Intent(navigationListener.activity, HelpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                navigationListener.activity.startActivity(intent);

            } else if (item.getItemId() == R.id.nav_settings) {

                Intent intent = new Intent(navigationListener.activity, SettingsPrefActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                navigationListener.activity.startActivity(intent);

            } else if (item.getItemId() == R.id.nav_contactus) {

                Intent intent = new Intent(navigationListener.activity, ContactusActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                navigationListener.activity.startActivity(intent);

            } else if (item.getItemId() == R.id.nav_solarcalclite) {

                    String packagename="com.example.tools.lite";
                    try {
                        // The market: URI is tried first; when no app can handle it,
                        // ActivityNotFoundException switches to the equivalent https store page.
                        // The two later store items follow the same pattern with other package
                        // names.
                        navigationListener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
                    } catch (ActivityNotFoundException exception) {
                        navigationListener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
                    }

            } else if (item.getItemId() == R.id.nav_solarcalcpro) {

                    String packagename="com.example.tools.pro";
                    try {
                        navigationListener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
                    } catch (ActivityNotFoundException exception) {
                        navigationListener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
                    }

            } else if (item.getItemId() == R.id.nav_electrocalc) {

                    String packagename="com.example.tools.circuits";
                    try {
                        navigationListener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
                    } catch (ActivityNotFoundException exception) {
                        navigationListener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
                    }

            } else if (item.getItemId() == R.id.nav_rateapp) {

                // Only the rating dialog is shown here; the drawer is then closed like the other
                // recognized items.
                navigationListener.activity.showRatingDialog();

            } else if (item.getItemId() == R.id.nav_about_us) {

                // ACTION_VIEW with an https URI goes to whatever app handles web links, hence the
                // toast about an external browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor-site.example/about/"));
                navigationListener.activity.startActivity(intent);

                Toast.makeText(navigationListener.activity, "Opening in external browser", Toast.LENGTH_SHORT).show();

            } else if (item.getItemId() == R.id.nav_privacy_policy) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor-site.example/privacy-policy/"));
                navigationListener.activity.startActivity(intent);

                Toast.makeText(navigationListener.activity, "Opening in external browser", Toast.LENGTH_SHORT).show();

            } else {
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                }

                item.setChecked(true);

                // Other items only get checked; the drawer stays open
                return handled;
            }

            // Reached only by recognized items, because the fallback branch returns early.
            navigationListener.activity.drawerLayout.closeDrawers(false);
        }
        return handled;
    }

    /**
     * Mode changes of the menu need no handling here.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menuItems)
    {
        // no-op
    }
}
