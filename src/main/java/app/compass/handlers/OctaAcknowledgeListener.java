/*
 * Handles a billing result for the Octa skin. When billingResult.a is 0, it saves the purchase
 * state and opens a new TinyCompassOctaTheme. Otherwise it shows an error toast and returns to
 * TinyCompassThemePackage with a fade.
 */
package app.compass.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.cydelor.tinycompass.R;
import com.cydelor.tinycompass.TinyCompassOctaTheme;
import com.cydelor.tinycompass.TinyCompassThemePackage;

public class OctaAcknowledgeListener implements d.a.a.a.b_2 {

   public final TinyCompassOctaTheme theme;

   public OctaAcknowledgeListener(TinyCompassOctaTheme theme) {
       this.theme = theme;
   }

    @Override
    public void a(d.a.a.a.h billingResult) {
        if(billingResult.a == 0){
            Toast.makeText(this.theme,"Thank You, Unlocked Octa skin.",Toast.LENGTH_LONG).show();
            this.theme.savePurchaseState();
            this.theme.startActivity(new Intent(this.theme,TinyCompassOctaTheme.class));

        }else{
            Toast.makeText(this.theme,"Acknowledge Error.!",Toast.LENGTH_LONG).show();
            Intent i = new Intent(this.theme,TinyCompassThemePackage.class);
            this.theme.startActivity(i);
            this.theme.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // This runs after both branches, so the current screen is always closed once the next one
        // has been started.
        this.theme.finish();
    }
}
