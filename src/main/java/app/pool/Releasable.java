/*
 * Guards pooled objects against a second release; the private constructor limits subclasses to
 * nested classes.
 */
package app.pool;

public abstract class Releasable {

  private Releasable() {}

  // Public API.
  @SuppressWarnings({"unused", "WeakerAccess"})
  public abstract void release();

  public static class ReleaseGuard extends Releasable {
    /**
     * FactoryPool.release sets this true and acquire sets it false; volatile makes each change
     * visible to other threads.
     */
    public volatile boolean released;
    @Override
    public void release() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
