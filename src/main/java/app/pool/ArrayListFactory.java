/*
 * Supplies a new empty raw ArrayList whenever a pool needs another instance.
 */
package app.pool;

import java.util.ArrayList;

public class ArrayListFactory implements FactoryPools.Factory {
	@Override
	public Object create() {
		return new ArrayList();
	}
}
