package org.fenvevel;

/** The VPN plugin of the web page; the tunnel service and the boot receiver share its states. */
public class OutlinePlugin {

  /** State of the tunnel, stored by name under "connectionStatus". */
  public enum ConnectionStatus {
    CONNECTED,
    DISCONNECTED
  }
}
