/*
 * When run, replaces the held TextView's text with the init_init string resource; it keeps no
 * other state.
 */
package app.wifi.ui;

import android.widget.TextView;

import com.example.wifimaster_fastsecuretest.R;

public final class InitTextRunnable implements Runnable {

  public final TextView textView;

  public InitTextRunnable(TextView textView) {
    this.textView = textView;
  }

  @Override
  public final void run() {
    textView.setText(R.string.init_init);
  }
}
