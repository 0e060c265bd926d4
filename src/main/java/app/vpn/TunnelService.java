/*
 * Defines a Binder interface for commanding the tunnel service, with a Stub for the service side
 * and a Proxy for callers. The Proxy writes the interface token and the arguments into a parcel
 * and sends them under a fixed transaction code; onTransact in the Stub checks the token, reads
 * the arguments in the same order, calls the implementation and writes a no-exception header and
 * then the result. Both sides must agree on DESCRIPTOR, the codes and the argument order, and
 * booleans travel as int 1 or 0.
 */
package app.vpn;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface exposed by service clients to send commands directly to the
 * service.
 */
public interface TunnelService extends IInterface {
  public int startWithConfig(TunnelConfig paramTunnelConfig) throws RemoteException;
  public int getState(String paramString) throws RemoteException;
  public boolean isHostReachable(String paramString) throws RemoteException;
  public void setServerAddress(String paramString) throws RemoteException;
  public boolean startTunnel(String paramString, int paramInt) throws RemoteException;

  public static abstract class Stub extends android.os.Binder implements TunnelService {
    /**
     * Written as the interface token by every Proxy call and checked by enforceInterface in
     * onTransact, so client and service must use the same string.
     */
    private static final java.lang.String DESCRIPTOR = "org.fenvevel.IVpnTunnelService";
    /**
     * Codes run from FIRST_CALL_TRANSACTION to +4 and do not follow declaration order; a changed
     * code must change on both sides.
     */
    static final int TRANSACTION_getState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_isHostReachable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_setServerAddress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_startTunnel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_startWithConfig = android.os.IBinder.FIRST_CALL_TRANSACTION;

    /** Read by the proxy when a transaction fails; no default implementation is registered. */
    public static final int NO_DEFAULT_IMPL = 0;

    /**
     * Construct the stub at attach it to the interface.
     */
    public Stub() {
      // Registers this object under DESCRIPTOR so a caller in the same process gets it back from
      // queryLocalInterface and calls it directly, without a Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }

    @Override public android.os.IBinder asBinder() {
      return this;
    }

    /**
     * Returns true for each handled code; any other code goes to Binder's default handling.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
        throws android.os.RemoteException {
      String arg0;
      switch (code) {
        // Answers the interface query with the descriptor, with no token check.
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
        case TRANSACTION_startWithConfig:
          data.enforceInterface(DESCRIPTOR);
          TunnelConfig arg00;
          // A 0 flag means the caller sent no config, so the implementation receives null.
          if (0 != data.readInt()) {
            arg00 = TunnelConfig.CREATOR.createFromParcel(data);
          } else {
            arg00 = null;
          }
          int result = this.startWithConfig(arg00);
          reply.writeNoException();
          reply.writeInt(result);
          return true;
        case TRANSACTION_getState:
          data.enforceInterface(DESCRIPTOR);
          arg0 = data.readString();
          int state = this.getState(arg0);
          reply.writeNoException();
          reply.writeInt(state);
          return true;
        case TRANSACTION_isHostReachable:
          data.enforceInterface(DESCRIPTOR);
          arg0 = data.readString();
          boolean isReachable = this.isHostReachable(arg0);
          reply.writeNoException();
          reply.writeInt(isReachable ? 1 : 0);
          return true;
        case TRANSACTION_startTunnel:
          data.enforceInterface(DESCRIPTOR);
          int arg11;
          // Host is read before port, matching the order the Proxy writes them.
          arg0 = data.readString();
          arg11 = data.readInt();
          boolean result1 = this.startTunnel(arg0, arg11);
          reply.writeNoException();
          reply.writeInt(result1 ? 1 : 0);
          return true;
        case TRANSACTION_setServerAddress:
          data.enforceInterface(DESCRIPTOR);
          arg0 = data.readString();
          // Only the no-exception header is written back, since this method returns nothing.
          this.setServerAddress(arg0);
          reply.writeNoException();
          return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Client side: each method fills a fresh parcel and blocks in transact, with flags 0, until
     * the reply arrives.
     */
    public static class Proxy implements TunnelService {
      public android.os.IBinder mRemote;

      public Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override public android.os.IBinder asBinder() {
        return mRemote;
      }

      @Override public int startWithConfig(TunnelConfig config) throws RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        int result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(1);
          // The presence flag 1 is written without a null check, so config must not be null.
          config.writeToParcel(data, 0);
          boolean status = mRemote.transact(TRANSACTION_startWithConfig, data, reply, 0);
          if (!status) {
            int defaultImpl = Stub.NO_DEFAULT_IMPL;
          }
          // Rethrows any exception the service wrote into the reply before the result is read.
          reply.readException();
          result = reply.readInt();
        } finally {
          // Both parcels are recycled even when transact or readException throws.
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override public int getState(java.lang.String host) throws RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        int result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(host);
          boolean status = mRemote.transact(TRANSACTION_getState, data, reply, 0);
          if (!status) {
            int defaultImpl = Stub.NO_DEFAULT_IMPL;
          }
          reply.readException();
          result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override public boolean isHostReachable(java.lang.String address) throws RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        boolean result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(address);
          boolean status = mRemote.transact(TRANSACTION_isHostReachable, data, reply, 0);
          if (!status) {
            int defaultImpl = Stub.NO_DEFAULT_IMPL;
          }
          reply.readException();
          // Any non-zero reply int counts as true.
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      @Override public void setServerAddress(java.lang.String address) throws RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(address);
          boolean status = mRemote.transact(TRANSACTION_setServerAddress, data, reply, 0);
          if (!status) {
            int defaultImpl = Stub.NO_DEFAULT_IMPL;
          }
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override public boolean startTunnel(java.lang.String host, int port) throws RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        boolean result;
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(host);
          // Port follows host, the order onTransact reads them.
          data.writeInt(port);
          boolean status = mRemote.transact(TRANSACTION_startTunnel, data, reply, 0);
          if (!status) {
            int defaultImpl = Stub.NO_DEFAULT_IMPL;
          }
          reply.readException();
          result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }
    }
  }
}
