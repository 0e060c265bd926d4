/*
 * Checks that WifiDialogBinding.inflate fills its button fields with the views found by id under
 * its root.
 */
package app.ui.binding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import com.example.wifimaster_fastsecuretest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiDialogBindingTest {
    @Test
    public void inflateBindsTheDialogButtons() {
        WifiDialogBinding binding = WifiDialogBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        // assertSame requires the very view instances from the inflated tree, not equal copies.
        assertSame(binding.root.findViewById(R.id.notnow), binding.notNow);
        assertSame(binding.root.findViewById(R.id.turnOn), binding.turnOn);
    }
}
