// Stand-in for androidx.core.util.Pools.Pool (shrunk name c.i.h.c): an object pool.
package c.i.h;

public interface c_2<T> {
    /** Releases an instance to the pool; false when the pool is full. */
    boolean a(T instance);

    /** Acquires an instance from the pool, or null when it is empty. */
    T b();
}
