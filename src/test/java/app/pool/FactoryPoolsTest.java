/*
 * Checks the pooling helpers: a pool from FactoryPools.create makes objects with a factory and
 * ties each to a release guard, and a FactoryPool built from a SimplePool, a factory and a
 * resetter empties lists as they come back.
 */
package app.pool;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    /**
     * Each Item owns its own ReleaseGuard, so the test can release it and watch its state.
     */
    static class Item implements FactoryPools.Poolable {
        final Releasable guard = new Releasable.ReleaseGuard();

        @Override
        public Releasable getReleasable() {
            return guard;
        }
    }

    @Test
    public void poolReusesReleasedObjectAndRejectsSecondRelease() {
        Pools.Pool<Item> pool = FactoryPools.create(2, Item::new);
        Item first = pool.acquire();
        // The pool starts empty, so each acquire creates a new Item.
        assertNotSame(first, pool.acquire());
        first.getReleasable().release();
        assertTrue(pool.release(first));
        // After the pool takes the item back, a second release of its guard is expected to throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> first.getReleasable().release());
        assertSame(first, pool.acquire());
        // This release does not throw, so reacquiring the item arms its guard again.
        first.getReleasable().release();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void listPoolClearsListsOnRelease() {
        FactoryPools.FactoryPool<ArrayList<String>> pool = new FactoryPools.FactoryPool<>(
                new Pools.SimplePool<>(1), new ArrayListFactory(), new ListResetter());
        ArrayList<String> list = pool.acquire();
        list.add("a");
        pool.release(list);
        ArrayList<String> again = pool.acquire();
        assertSame(list, again);
        // The resetter runs on release, so the same list returns without its "a".
        assertTrue(again.isEmpty());
    }
}
