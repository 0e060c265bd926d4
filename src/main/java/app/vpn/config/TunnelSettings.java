/*
 * Parcels tunnel server fields behind a leading byte count. writeToParcel reserves the int, writes
 * the fields, then fills in the count. CREATOR reads fields only while that count lasts, then
 * jumps to the record's end.
 */
package app.vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tunnel server settings carried inside TunnelConfig. Laid out like TunnelConfig: an int total
 * size, then host, port, password and method.
 */
public class TunnelSettings implements Parcelable {
  public String host;
  public int port;
  public String password;
  public String method;

  @Override public int describeContents() {
    return 0;
  }

  @Override public final void writeToParcel(Parcel parcel, int flags) {
    int sizePos = parcel.dataPosition();
    parcel.writeInt(0);
    parcel.writeString(host);
    parcel.writeInt(port);
    parcel.writeString(password);
    parcel.writeString(method);
    int stopPos = parcel.dataPosition();
    parcel.setDataPosition(sizePos);
    // The count includes the size int itself. For example, fields taking 40 bytes give 44, which
    // matches the reader measuring from startPos, before the size is read.
    parcel.writeInt(stopPos - sizePos);
    parcel.setDataPosition(stopPos);
  }

  public static final Parcelable.Creator<TunnelSettings> CREATOR = new Parcelable.Creator<TunnelSettings>() {
    @Override public TunnelSettings createFromParcel(Parcel parcel) {
      TunnelSettings result = new TunnelSettings();
      int startPos = parcel.dataPosition();
      int size = parcel.readInt();
      if (size < 0) {
        return result;
      }
      try {
        // Reads fields while the declared size lasts, then skips to its end.
        if (parcel.dataPosition() - startPos >= size) return result;
        result.host = parcel.readString();
        if (parcel.dataPosition() - startPos >= size) return result;
        result.port = parcel.readInt();
        if (parcel.dataPosition() - startPos >= size) return result;
        result.password = parcel.readString();
        if (parcel.dataPosition() - startPos >= size) return result;
        result.method = parcel.readString();
      } finally {
        // The finally moves to the record's end even when a read throws or when unknown trailing
        // fields follow.
        parcel.setDataPosition(startPos + size);
      }
      return result;
    }

    @Override public TunnelSettings[] newArray(int size) {
      return new TunnelSettings[size];
    }
  };
}
