package us.cybevik.speakingcalculator;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The buy screen that MainActivity opens when the vendor does not know this device. It only tells
 * the user so; it makes no purchase.
 */
public final class BuyActivity extends AppCompatActivity {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notBought = new TextView(this);
        notBought.setText(R.string.not_bought);
        setContentView(notBought);
    }
}
