/*
 * Converts the current Wi-Fi signal into a 0 to 100 percentage and animates the signal test screen
 * toward it. Each run takes the number already shown in signalText as its start and reads the RSSI
 * in dBm from WifiManager. It maps the RSSI through a descending chain of thresholds, then starts
 * a 250 ms count whose frames SignalValueUpdateListener writes back into signalText. The same run
 * refreshes the network name and turns the gauge needle to match. signalText is therefore both the
 * input and the output of each run.
 */
package app.wifi.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.brataro.wifimaster_fastsecuretest.activity.ScanActivity;
import com.brataro.wifimaster_fastsecuretest.activity.SignalTestActivity;
import com.brataro.wifimaster_fastsecuretest.activity.SignalTestHolder;

public final class SignalUpdateRunnable implements Runnable {
    /**
     * Gives access to the SignalTestActivity as holder.outer, whose binding, network info and
     * context the steps below use.
     */
    public final SignalTestHolder holder;

    public SignalUpdateRunnable(final SignalTestHolder holder) {
        this.holder = holder;
    }

    /**
     * Touches views and starts a ValueAnimator, so it must run on the main thread.
     */
    @Override
    public final void run() {
        // The animation starts from whatever number is on screen now. If signalText holds anything
        // other than a plain integer, parseInt throws NumberFormatException and the run stops
        // here.
        final int current = Integer.parseInt(holder.outer.binding.signalText.getText().toString());
        // getConnectionInfo().getRssi() gives the received signal strength of the current
        // connection in dBm.
        final int rssi = ((WifiManager)holder.outer.getApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getRssi();
        // Map the RSSI in dBm to a signal percentage
        int percent;
        // Each test below runs only after every higher threshold has failed. Each branch therefore
        // covers the band from its own bound up to one below the previous bound. The top band is
        // 20 dBm and above, which shows a full 100.
        if (rssi >= 20) {
            percent = 100;
        }
        else {
            final int percent99 = 99;
            // Reached only after the 20 dBm test failed, so this band runs from -23 up to 19 dBm,
            // the widest in the table. For example, a strong reading of -15 shows 99 and turns the
            // needle to 178.2 degrees.
            if (rssi >= -23) {
                percent = percent99;
            }
            else {
                final int percent98 = 98;
                // Covers the three readings -24, -25 and -26 dBm, each shown as 98. A reading of
                // -24 misses the -23 test above by one and lands here, putting the needle at 176.4
                // degrees.
                if (rssi >= -26) {
                    percent = percent98;
                }
                else {
                    final int percent97 = 97;
                    // Covers -27 and -28 dBm, shown as 97. From here down to -92 dBm no band is
                    // wider than two dBm, so small changes in reception start to move the number.
                    if (rssi >= -28) {
                        percent = percent97;
                    }
                    else {
                        final int percent96 = 96;
                        // Covers -29 and -30 dBm, shown as 96 with the needle at 172.8 degrees. A
                        // reading of exactly -30 still counts here because the test is inclusive.
                        if (rssi >= -30) {
                            percent = percent96;
                        }
                        else {
                            final int percent95 = 95;
                            // Covers -31 and -32 dBm, shown as 95. The scale has dropped from 99
                            // to 95 across the ten readings from -23 to -32.
                            if (rssi >= -32) {
                                percent = percent95;
                            }
                            else {
                                final int percent94 = 94;
                                // Catches exactly one reading, -33 dBm: -32 and above were taken
                                // by the earlier tests, and -34 fails this one. It shows 94, a
                                // needle angle of 169.2 degrees.
                                if (rssi >= -33) {
                                    percent = percent94;
                                }
                                else {
                                    final int percent93 = 93;
                                    // Covers -34 and -35 dBm, shown as 93. For example, -35 fails
                                    // the -33 test, passes this one, and the needle ends at 167.4
                                    // degrees.
                                    if (rssi >= -35) {
                                        percent = percent93;
                                    }
                                    else {
                                        final int percent92 = 92;
                                        // Only -36 dBm falls here, since no other whole number
                                        // lies between the -35 and -36 bounds; it shows 92.
                                        if (rssi >= -36) {
                                            percent = percent92;
                                        }
                                        else {
                                            final int percent91 = 91;
                                            // Only -37 dBm reaches this branch, shown as 91 with
                                            // the needle at 163.8 degrees.
                                            if (rssi >= -37) {
                                                percent = percent91;
                                            }
                                            else {
                                                final int percent90 = 90;
                                                // Covers -38 and -39 dBm, the last band that is two
                                                // readings wide. Both show 90, a needle angle of 162
                                                // degrees.
                                                if (rssi >= -39) {
                                                    percent = percent90;
                                                }
                                                else {
                                                    final int percent89 = 89;
                                                    // From here down to -92 dBm, only -85 and the single
                                                    // readings listed below fall into each band. -40
                                                    // shows 89, so the whole span from 19 down to -39
                                                    // dBm covers only 99 to 90.
                                                    if (rssi >= -40) {
                                                        percent = percent89;
                                                    }
                                                    else {
                                                        final int percent88 = 88;
                                                        // -41 dBm shows 88. Between -40 and -51 dBm the
                                                        // value drops by exactly one point per dBm, so each
                                                        // reading in that stretch moves the needle by 1.8
                                                        // degrees.
                                                        if (rssi >= -41) {
                                                            percent = percent88;
                                                        }
                                                        else {
                                                            final int percent87 = 87;
                                                            // -42 dBm shows 87, which the rotation at the end
                                                            // turns into 156.6 degrees.
                                                            if (rssi >= -42) {
                                                                percent = percent87;
                                                            }
                                                            else {
                                                                final int percent86 = 86;
                                                                // -43 dBm shows 86, a needle angle of 154.8 degrees.
                                                                // A signal wavering between -42 and -43 would make
                                                                // the number flip between 87 and 86.
                                                                if (rssi >= -43) {
                                                                    percent = percent86;
                                                                }
                                                                else {
                                                                    final int percent85 = 85;
                                                                    // -44 dBm shows 85, placing the needle at 153
                                                                    // degrees.
                                                                    if (rssi >= -44) {
                                                                        percent = percent85;
                                                                    }
                                                                    else {
                                                                        final int percent84 = 84;
                                                                        // -45 dBm shows 84, one point below the -44 band as
                                                                        // the one-per-dBm run continues; the needle goes to
                                                                        // 151.2 degrees.
                                                                        if (rssi >= -45) {
                                                                            percent = percent84;
                                                                        }
                                                                        else {
                                                                            final int percent83 = 83;
                                                                            // -46 dBm shows 83. Coming from a previous 85, for
                                                                            // example, the count animation passes through 84 on
                                                                            // its way to 83.
                                                                            if (rssi >= -46) {
                                                                                percent = percent83;
                                                                            }
                                                                            else {
                                                                                final int percent82 = 82;
                                                                                // -47 dBm shows 82, a needle angle of 147.6 degrees.
                                                                                if (rssi >= -47) {
                                                                                    percent = percent82;
                                                                                }
                                                                                else {
                                                                                    final int percent81 = 81;
                                                                                    // -48 dBm shows 81. Each single-reading band tests
                                                                                    // only its lower bound; its upper bound comes from
                                                                                    // the previous test having failed.
                                                                                    if (rssi >= -48) {
                                                                                        percent = percent81;
                                                                                    }
                                                                                    else {
                                                                                        final int percent80 = 80;
                                                                                        // -49 dBm shows 80, placing the needle at 144
                                                                                        // degrees.
                                                                                        if (rssi >= -49) {
                                                                                            percent = percent80;
                                                                                        }
                                                                                        else {
                                                                                            final int percent79 = 79;
                                                                                            // -50 dBm shows 79, a needle angle of 142.2 degrees.
                                                                                            if (rssi >= -50) {
                                                                                                percent = percent79;
                                                                                            }
                                                                                            else {
                                                                                                final int percent78 = 78;
                                                                                                // -51 dBm shows 78, closing the run of one-point
                                                                                                // steps that began with 89 at -40.
                                                                                                if (rssi >= -51) {
                                                                                                    percent = percent78;
                                                                                                }
                                                                                                else {
                                                                                                    final int percent76 = 76;
                                                                                                    // -52 dBm shows 76. The drop from 78 is two points,
                                                                                                    // so no reading produces 77 as a final value, though
                                                                                                    // the count animation can still pass through 77.
                                                                                                    if (rssi >= -52) {
                                                                                                        percent = percent76;
                                                                                                    }
                                                                                                    else {
                                                                                                        final int percent75 = 75;
                                                                                                        // -53 dBm shows 75, a needle angle of 135 degrees.
                                                                                                        if (rssi >= -53) {
                                                                                                            percent = percent75;
                                                                                                        }
                                                                                                        else {
                                                                                                            final int percent74 = 74;
                                                                                                            // -54 dBm shows 74, with the needle at 133.2
                                                                                                            // degrees.
                                                                                                            if (rssi >= -54) {
                                                                                                                percent = percent74;
                                                                                                            }
                                                                                                            else {
                                                                                                                final int percent73 = 73;
                                                                                                                // -55 dBm shows 73; from -52 to -55 the steps are
                                                                                                                // one point each again.
                                                                                                                if (rssi >= -55) {
                                                                                                                    percent = percent73;
                                                                                                                }
                                                                                                                else {
                                                                                                                    final int percent71 = 71;
                                                                                                                    // -56 dBm shows 71, another two-point step, so 72 is
                                                                                                                    // not a possible result.
                                                                                                                    if (rssi >= -56) {
                                                                                                                        percent = percent71;
                                                                                                                    }
                                                                                                                    else {
                                                                                                                        final int percent70 = 70;
                                                                                                                        // -57 dBm shows 70, which puts the needle at 126
                                                                                                                        // degrees.
                                                                                                                        if (rssi >= -57) {
                                                                                                                            percent = percent70;
                                                                                                                        }
                                                                                                                        else {
                                                                                                                            final int percent69 = 69;
                                                                                                                            // -58 dBm shows 69, a needle angle of 124.2 degrees.
                                                                                                                            if (rssi >= -58) {
                                                                                                                                percent = percent69;
                                                                                                                            }
                                                                                                                            else {
                                                                                                                                final int percent67 = 67;
                                                                                                                                // -59 dBm shows 67, skipping 68. Between -52 and -66
                                                                                                                                // dBm one-point and two-point steps are mixed, and
                                                                                                                                // the two-point steps grow more frequent further
                                                                                                                                // down.
                                                                                                                                if (rssi >= -59) {
                                                                                                                                    percent = percent67;
                                                                                                                                }
                                                                                                                                else {
                                                                                                                                    final int percent66 = 66;
                                                                                                                                    // -60 dBm shows 66, a needle angle of 118.8 degrees.
                                                                                                                                    if (rssi >= -60) {
                                                                                                                                        percent = percent66;
                                                                                                                                    }
                                                                                                                                    else {
                                                                                                                                        final int percent64 = 64;
                                                                                                                                        // -61 dBm shows 64, skipping 65, with the needle at
                                                                                                                                        // 115.2 degrees.
                                                                                                                                        if (rssi >= -61) {
                                                                                                                                            percent = percent64;
                                                                                                                                        }
                                                                                                                                        else {
                                                                                                                                            final int percent63 = 63;
                                                                                                                                            // -62 dBm shows 63. For example, if the previous run
                                                                                                                                            // showed 58, the next count runs from 58 up to 63.
                                                                                                                                            if (rssi >= -62) {
                                                                                                                                                percent = percent63;
                                                                                                                                            }
                                                                                                                                            else {
                                                                                                                                                final int percent61 = 61;
                                                                                                                                                // -63 dBm shows 61, skipping 62; the needle goes to
                                                                                                                                                // 109.8 degrees.
                                                                                                                                                if (rssi >= -63) {
                                                                                                                                                    percent = percent61;
                                                                                                                                                }
                                                                                                                                                else {
                                                                                                                                                    final int percent60 = 60;
                                                                                                                                                    // -64 dBm shows 60, putting the needle at 108
                                                                                                                                                    // degrees.
                                                                                                                                                    if (rssi >= -64) {
                                                                                                                                                        percent = percent60;
                                                                                                                                                    }
                                                                                                                                                    else {
                                                                                                                                                        final int percent58 = 58;
                                                                                                                                                        // -65 dBm shows 58, skipping 59.
                                                                                                                                                        if (rssi >= -65) {
                                                                                                                                                            percent = percent58;
                                                                                                                                                        }
                                                                                                                                                        else {
                                                                                                                                                            final int percent56 = 56;
                                                                                                                                                            // -66 dBm shows 56, skipping 57. This is the first
                                                                                                                                                            // place where two two-point steps come back to back,
                                                                                                                                                            // after -65.
                                                                                                                                                            if (rssi >= -66) {
                                                                                                                                                                percent = percent56;
                                                                                                                                                            }
                                                                                                                                                            else {
                                                                                                                                                                final int percent55 = 55;
                                                                                                                                                                // -67 dBm shows 55, a needle angle of 99 degrees.
                                                                                                                                                                if (rssi >= -67) {
                                                                                                                                                                    percent = percent55;
                                                                                                                                                                }
                                                                                                                                                                else {
                                                                                                                                                                    final int percent53 = 53;
                                                                                                                                                                    // -68 dBm shows 53, skipping 54.
                                                                                                                                                                    if (rssi >= -68) {
                                                                                                                                                                        percent = percent53;
                                                                                                                                                                    }
                                                                                                                                                                    else {
                                                                                                                                                                        final int percent51 = 51;
                                                                                                                                                                        // -69 dBm shows 51, skipping 52, which leaves the
                                                                                                                                                                        // needle just past vertical at 91.8 degrees.
                                                                                                                                                                        if (rssi >= -69) {
                                                                                                                                                                            percent = percent51;
                                                                                                                                                                        }
                                                                                                                                                                        else {
                                                                                                                                                                            final int percent50 = 50;
                                                                                                                                                                            // -70 dBm shows exactly half scale, 50, which the
                                                                                                                                                                            // rotation turns into a needle angle of 90 degrees.
                                                                                                                                                                            if (rssi >= -70) {
                                                                                                                                                                                percent = percent50;
                                                                                                                                                                            }
                                                                                                                                                                            else {
                                                                                                                                                                                final int percent48 = 48;
                                                                                                                                                                                // -71 dBm shows 48. From here down to -85 dBm every
                                                                                                                                                                                // reading lowers the value by exactly two points: 50
                                                                                                                                                                                // minus 2 x 15 gives the 20 assigned at -85.
                                                                                                                                                                                if (rssi >= -71) {
                                                                                                                                                                                    percent = percent48;
                                                                                                                                                                                }
                                                                                                                                                                                else {
                                                                                                                                                                                    final int percent46 = 46;
                                                                                                                                                                                    // -72 dBm shows 46, a needle angle of 82.8 degrees.
                                                                                                                                                                                    if (rssi >= -72) {
                                                                                                                                                                                        percent = percent46;
                                                                                                                                                                                    }
                                                                                                                                                                                    else {
                                                                                                                                                                                        final int percent44 = 44;
                                                                                                                                                                                        // -73 dBm shows 44, with the needle at 79.2 degrees.
                                                                                                                                                                                        if (rssi >= -73) {
                                                                                                                                                                                            percent = percent44;
                                                                                                                                                                                        }
                                                                                                                                                                                        else {
                                                                                                                                                                                            final int percent42 = 42;
                                                                                                                                                                                            // -74 dBm shows 42, a needle angle of 75.6 degrees.
                                                                                                                                                                                            if (rssi >= -74) {
                                                                                                                                                                                                percent = percent42;
                                                                                                                                                                                            }
                                                                                                                                                                                            else {
                                                                                                                                                                                                final int percent40 = 40;
                                                                                                                                                                                                // -75 dBm shows 40, putting the needle at 72
                                                                                                                                                                                                // degrees.
                                                                                                                                                                                                if (rssi >= -75) {
                                                                                                                                                                                                    percent = percent40;
                                                                                                                                                                                                }
                                                                                                                                                                                                else {
                                                                                                                                                                                                    final int percent38 = 38;
                                                                                                                                                                                                    // -76 dBm shows 38, a needle angle of 68.4 degrees.
                                                                                                                                                                                                    if (rssi >= -76) {
                                                                                                                                                                                                        percent = percent38;
                                                                                                                                                                                                    }
                                                                                                                                                                                                    else {
                                                                                                                                                                                                        final int percent36 = 36;
                                                                                                                                                                                                        // -77 dBm shows 36, with the needle at 64.8 degrees.
                                                                                                                                                                                                        if (rssi >= -77) {
                                                                                                                                                                                                            percent = percent36;
                                                                                                                                                                                                        }
                                                                                                                                                                                                        else {
                                                                                                                                                                                                            final int percent34 = 34;
                                                                                                                                                                                                            // -78 dBm shows 34, a needle angle of 61.2 degrees.
                                                                                                                                                                                                            if (rssi >= -78) {
                                                                                                                                                                                                                percent = percent34;
                                                                                                                                                                                                            }
                                                                                                                                                                                                            else {
                                                                                                                                                                                                                final int percent32 = 32;
                                                                                                                                                                                                                // -79 dBm shows 32, with the needle at 57.6 degrees.
                                                                                                                                                                                                                if (rssi >= -79) {
                                                                                                                                                                                                                    percent = percent32;
                                                                                                                                                                                                                }
                                                                                                                                                                                                                else {
                                                                                                                                                                                                                    final int percent30 = 30;
                                                                                                                                                                                                                    // -80 dBm shows 30, putting the needle at 54
                                                                                                                                                                                                                    // degrees.
                                                                                                                                                                                                                    if (rssi >= -80) {
                                                                                                                                                                                                                        percent = percent30;
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                    else {
                                                                                                                                                                                                                        final int percent28 = 28;
                                                                                                                                                                                                                        // -81 dBm shows 28, a needle angle of 50.4 degrees.
                                                                                                                                                                                                                        if (rssi >= -81) {
                                                                                                                                                                                                                            percent = percent28;
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                        else {
                                                                                                                                                                                                                            final int percent26 = 26;
                                                                                                                                                                                                                            // -82 dBm shows 26, with the needle at 46.8 degrees.
                                                                                                                                                                                                                            if (rssi >= -82) {
                                                                                                                                                                                                                                percent = percent26;
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            else {
                                                                                                                                                                                                                                final int percent24 = 24;
                                                                                                                                                                                                                                // -83 dBm shows 24, a needle angle of 43.2 degrees.
                                                                                                                                                                                                                                if (rssi >= -83) {
                                                                                                                                                                                                                                    percent = percent24;
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                else {
                                                                                                                                                                                                                                    final int percent22 = 22;
                                                                                                                                                                                                                                    // -84 dBm shows 22, the last band in the nested
                                                                                                                                                                                                                                    // chain. Every weaker reading goes on to the -85
                                                                                                                                                                                                                                    // split below.
                                                                                                                                                                                                                                    if (rssi >= -84) {
                                                                                                                                                                                                                                        percent = percent22;
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    else {
                                                                                                                                                                                                                                        // This 20 is used only by the else branch further
                                                                                                                                                                                                                                        // down, for the single reading -85 dBm.
                                                                                                                                                                                                                                        final int percent20 = 20;
                                                                                                                                                                                                                                        // Splits what remains, -85 dBm and below. -85 itself
                                                                                                                                                                                                                                        // skips this block and takes 20 in the else branch,
                                                                                                                                                                                                                                        // while weaker readings go through the flat else-if
                                                                                                                                                                                                                                        // chain.
                                                                                                                                                                                                                                        if (rssi < -85) {
                                                                                                                                                                                                                                            // The first reading below -85, -86 dBm, shows 17, a
                                                                                                                                                                                                                                            // needle angle of 30.6 degrees. That is three points
                                                                                                                                                                                                                                            // below the 20 at -85, where the steps had been two.
                                                                                                                                                                                                                                            if (rssi >= -86) {
                                                                                                                                                                                                                                                percent = 17;
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                            else if (rssi >= -87) {
                                                                                                                                                                                                                                                // -87 dBm gives 15, a needle angle of 27 degrees.
                                                                                                                                                                                                                                                percent = 15;
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                            else if (rssi >= -88) {
                                                                                                                                                                                                                                                // -88 dBm gives 13, with the needle at 23.4 degrees.
                                                                                                                                                                                                                                                percent = 13;
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                            else if (rssi >= -89) {
                                                                                                                                                                                                                                                // -89 dBm gives 10, another three-point step, with
                                                                                                                                                                                                                                                // the needle at 18 degrees.
                                                                                                                                                                                                                                                percent = 10;
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                            else if (rssi >= -90) {
                                                                                                                                                                                                                                                // -90 dBm gives 8, turning the needle to 14.4
                                                                                                                                                                                                                                                // degrees.
                                                                                                                                                                                                                                                percent = 8;
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                            else if (rssi >= -91) {
                                                                                                                                                                                                                                                // -91 dBm gives 6, a needle angle of 10.8 degrees.
                                                                                                                                                                                                                                                percent = 6;
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                            else if (rssi >= -92) {
                                                                                                                                                                                                                                                // -92 dBm gives 3, the last single-reading band,
                                                                                                                                                                                                                                                // with the needle at 5.4 degrees.
                                                                                                                                                                                                                                                percent = 3;
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                            else {
                                                                                                                                                                                                                                                // Below -92 dBm the value starts at 0 and is raised
                                                                                                                                                                                                                                                // to 1 if a range test below passes.
                                                                                                                                                                                                                                                percent = 0;
                                                                                                                                                                                                                                                // Covers the eight readings from -93 to -100 dBm,
                                                                                                                                                                                                                                                // all shown as 1, a needle angle of 1.8 degrees.
                                                                                                                                                                                                                                                if (rssi >= -100) {
                                                                                                                                                                                                                                                    percent = 1;
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                else {
                                                                                                                                                                                                                                                    // Below -100 dBm the value again starts at 0.
                                                                                                                                                                                                                                                    percent = 0;
                                                                                                                                                                                                                                                    // Readings from -101 down to -126 dBm also show 1.
                                                                                                                                                                                                                                                    // Only values below -126 keep 0, which leaves the
                                                                                                                                                                                                                                                    // needle at 0 degrees.
                                                                                                                                                                                                                                                    if (rssi >= -126) {
                                                                                                                                                                                                                                                        percent = 1;
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                        else {
                                                                                                                                                                                                                                            // Only -85 dBm arrives here, the one value that
                                                                                                                                                                                                                                            // passed none of the tests above yet is not below
                                                                                                                                                                                                                                            // -85.
                                                                                                                                                                                                                                            percent = percent20;
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The animator's listener gets this activity and writes each frame into its signalText.
        final SignalTestActivity outer = holder.outer;
        // Counts from the value on screen to the new percentage. When the two are equal, the text
        // stays the same for the whole run.
        final ValueAnimator animator = ValueAnimator.ofInt(current, percent);
        // The count lasts 250 ms however far it moves, so a jump from 0 to 100 takes as long as
        // one from 60 to 61.
        animator.setDuration(250L);
        // SignalValueUpdateListener writes each intermediate integer into signalText, which is
        // where the next run reads its start value.
        animator.addUpdateListener(new SignalValueUpdateListener(outer));
        animator.start();
        final SignalTestActivity outerActivity = holder.outer;
        // Shows the network name with every double-quote character removed, so a name returned in
        // quotes appears without them.
        outerActivity.binding.networkNameText.setText(ScanActivity.getNetworkName(outerActivity.networkInfo).replace("\"", ""));
        // The needle angle is the percentage times 1.8. Every branch above yields 0 to 100, so the
        // angle stays within 0 to 180 degrees, e.g. 50 maps to 90. The needle turns straight to
        // the final value while the text is still counting.
        holder.outer.binding.needle.animate().rotation((float)(percent * 1.8)).start();
    }
}
