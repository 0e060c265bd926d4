/*
 * Checks that TunnelConfig survives a Parcel round trip with its options either absent or holding
 * a full TunnelSettings, and that its reader consumes exactly the bytes its writer produced.
 */
package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import app.vpn.config.TunnelSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TunnelConfigTest {
    /** Writes config, then a marker, and reads the config back; the marker shows the reader ends where the writer did. */
    private static TunnelConfig roundTrip(TunnelConfig config) {
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // If the reader consumed too few or too many bytes, the readInt below would not return
        // this 77.
        parcel.writeInt(77);
        // Rewinds to the start, since writing left the position at the end.
        parcel.setDataPosition(0);
        TunnelConfig read = TunnelConfig.CREATOR.createFromParcel(parcel);
        assertEquals(77, parcel.readInt());
        parcel.recycle();
        return read;
    }

    @Test
    public void configReadsBackWithAndWithoutSettings() {
        TunnelConfig config = new TunnelConfig();
        config.address = "server.example";
        config.name = "client";
        TunnelConfig plain = roundTrip(config);
        assertEquals("server.example", plain.address);
        assertEquals("client", plain.name);
        // Null options must come back null, so the written form has to record that they are
        // absent.
        assertNull(plain.options);

        // The same config is reused with options added, so this second round trip covers the
        // branch where options are present.
        config.options = new TunnelSettings();
        config.options.host = "vpn.example";
        config.options.port = 8388;
        config.options.password = "pw";
        config.options.method = "chacha20-ietf-poly1305";
        TunnelConfig full = roundTrip(config);
        assertEquals("client", full.name);
        assertEquals("vpn.example", full.options.host);
        assertEquals(8388, full.options.port);
        assertEquals("pw", full.options.password);
        // The name is checked again to show it is still read correctly with the nested settings
        // present.
        assertEquals("chacha20-ietf-poly1305", full.options.method);
    }
}
