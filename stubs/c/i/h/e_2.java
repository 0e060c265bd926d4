// Stand-in for androidx.core.util.Pools.SimplePool (shrunk name c.i.h.e): a pool holding at most a fixed number of instances.
package c.i.h;

public class e_2<T> implements c_2<T> {
    private final Object[] items;
    private int count;

    public e_2(int maxSize) {
        items = new Object[maxSize];
    }

    @Override
    public boolean a(T instance) {
        if (count == items.length) {
            return false;
        }
        items[count++] = instance;
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T b() {
        if (count == 0) {
            return null;
        }
        T instance = (T) items[--count];
        items[count] = null;
        return instance;
    }
}
