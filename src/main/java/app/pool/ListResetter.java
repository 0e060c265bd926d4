/*
 * Clears a list as a pool resetter; a non-List argument fails the cast.
 */
package app.pool;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter {
	@Override
	public void reset(Object object) {
		List list = (List)object;
		list.clear();
	}

}
