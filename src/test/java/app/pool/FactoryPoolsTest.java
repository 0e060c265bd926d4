package app.pool;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    static class Item implements FactoryPools.Poolable {
        final Releasable guard = new Releasable.ReleaseGuard();

        @Override
        public Releasable getReleasable() {
            return guard;
        }
    }

    @Test
    public void poolReusesReleasedObjectAndRejectsSecondRelease() {
        c.i.h.c_2<Item> pool = FactoryPools.create(2, Item::new);
        Item first = pool.b();
        assertNotSame(first, pool.b());
        first.getReleasable().release();
        assertTrue(pool.a(first));
        assertThrows(IllegalStateException.class, () -> first.getReleasable().release());
        assertSame(first, pool.b());
        first.getReleasable().release();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void listPoolClearsListsOnRelease() {
        FactoryPools.FactoryPool<ArrayList<String>> pool = new FactoryPools.FactoryPool<>(
                new c.i.h.e_2<>(1), new ArrayListFactory(), new ListResetter());
        ArrayList<String> list = pool.b();
        list.add("a");
        pool.a(list);
        ArrayList<String> again = pool.b();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }
}
