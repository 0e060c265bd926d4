/*
 * Carries a tunnel start request across Binder as a length-prefixed record of address, name and
 * optional settings behind a 1 or 0 presence flag. The writer fills in the record length
 * afterwards, and the reader uses it both to stop early on a shorter record and to skip any bytes
 * past the fields it knows.
 */
package app.vpn;

import android.os.Parcelable;

import app.vpn.config.TunnelSettings;

/**
 * Parcelable message sent from client to service to configure the tunnel session.
 */
public class TunnelConfig implements Parcelable {
  /** Server address. */
  public String address;
  /** Client name. */
  public String name;
  /** Tunnel settings, may be null. */
  public TunnelSettings options;

  /**
   * 0 marks the parcel as holding no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public final void writeToParcel(android.os.Parcel parcel, int flags) {
    // Reserves an int for the length, later patched with the distance from this int to the record
    // end, so the length includes the length field itself.
    int sizePos = parcel.dataPosition();
    parcel.writeInt(0);

    parcel.writeString(address);
    parcel.writeString(name);
    if ((options != null)) {
      parcel.writeInt(1);
      options.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    int stopPos;
    stopPos = parcel.dataPosition();
    // Seeks back to write the length, then returns to the end so later writes follow this record.
    parcel.setDataPosition(sizePos);
    parcel.writeInt(stopPos - sizePos);
    parcel.setDataPosition(stopPos);
  }

  public static final android.os.Parcelable.Creator<TunnelConfig> CREATOR =
      new android.os.Parcelable.Creator<TunnelConfig>() {
        @Override public TunnelConfig createFromParcel(android.os.Parcel parcel) {
          TunnelConfig result = new TunnelConfig();
          int startPos = parcel.dataPosition();
          int size = parcel.readInt();
          // A negative length yields an empty config and leaves the parcel just after the length
          // field.
          if (size < 0) {
            return result;
          }
          try {
            do {
              result.address = parcel.readString();
              int bytesRead = parcel.dataPosition() - startPos;
              // Stops once the bytes read since startPos reach the length; a record covering only
              // the address leaves name and options null.
              if (bytesRead >= size) {
                break;
              }

              result.name = parcel.readString();
              bytesRead = parcel.dataPosition() - startPos;
              if (bytesRead >= size) {
                break;
              }

              if (0 != parcel.readInt()) {
                result.options = TunnelSettings.CREATOR.createFromParcel(parcel);
              } else {
                result.options = null;
              }
              bytesRead = parcel.dataPosition() - startPos;
            } while (false);
          } finally {
            // Always jumps to the record end, even if a read throws, so unknown trailing bytes are
            // skipped and the next read starts after this record.
            parcel.setDataPosition(startPos + size);
          }
          return result;
        }

        @Override public TunnelConfig[] newArray(int size) {
          return new TunnelConfig[size];
        }
      };
}
