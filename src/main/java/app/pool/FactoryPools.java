package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Provides and manages pool instances.
 */
public final class FactoryPools {
  private static final String TAG = "FactoryPools";

  /** Interface for cleaning up objects before they are returned to a pool. */
  // Public API.
  @SuppressWarnings("WeakerAccess")
  public interface Resetter<T> {
    void reset(T object);
  }

  /** Creates new {@link FactoryPools.Poolable} objects. */
  // Public API.
  @SuppressWarnings("unused")
  public interface Factory<T> {
    // Public API.
    @SuppressWarnings({"WeakerAccess", "unused"})
    T create();
  }

  public static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  /**
   * Creates a pool of the given size that builds new objects with the given factory when empty.
   */
  public static <T extends Poolable> Pools.Pool<T> create(int size, FactoryPools.Factory<T> factory) {
    @SuppressWarnings("unchecked")
    FactoryPools.Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
    return new FactoryPool<T>(
        new Pools.SimplePool<>(size),
        factory,
        resetter);
  }

  @SuppressWarnings("WeakerAccess")
  public interface Poolable {
    /**
     * Returns the {@link Releasable} that tracks whether this object has been returned to its pool.
     */
    @NonNull
    Releasable getReleasable();
  }

  public static final class FactoryPool<T> implements Pools.Pool<T> {
    @NonNull
    public final Factory<T> factory;
    @NonNull
    public final Resetter<T> resetter;
    @NonNull public final Pools.Pool<T> pool;

    public FactoryPool(
        @NonNull Pools.Pool<T>  pool,
        @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter
    ) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // A Poolable's releasable must be a ReleaseGuard, or this cast throws ClassCastException.
      if (instance instanceof Poolable) {
        ((Releasable.ReleaseGuard) ((Poolable) instance).getReleasable()).released = true;
      }
      resetter.reset(instance);
      return pool.release(instance);
    }

    @NonNull
    @Override
    public T acquire() {
      T result = pool.acquire();
      // When pool.acquire() yields null, a new instance comes from the factory. It must not return null,
      // since getClass() and the @NonNull return rely on it.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // Clearing the flag on every hand-out lets the next release() pass.
      if (result instanceof Poolable) {
        ((Releasable.ReleaseGuard) ((Poolable) result).getReleasable()).released = false;
      }
      return result;
    }
  }
}
