package app.wifi.speedtest.model;

/** One finished speed test: ping and jitter in ms, download and upload in Mbit/s, and the client's IP. */
public final class SpeedTestResult {
    public final double ping;
    public final double jitter;
    public final double download;
    public final double upload;
    public final String ip;

    public SpeedTestResult(double ping, double jitter, double download, double upload, String ip) {
        this.ping = ping;
        this.jitter = jitter;
        this.download = download;
        this.upload = upload;
        this.ip = ip;
    }
}
