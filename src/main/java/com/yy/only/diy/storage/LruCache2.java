package com.yy.only.diy.storage;

import java.util.LinkedHashMap;

/**
 * A lruCache class. Note that the max size is constant and user cannot change
 * it.
 */
public class LruCache2<K, V> {
	private final LinkedHashMap<K, V> map;

	private int maxSize;

	private int hitCount;
	private int missCount;

	public LruCache2() {
		this.maxSize = 50 * 1024;
		// Access-order map. Each successful get moves that entry to the most-recently-used end.
		this.map = new LinkedHashMap<K, V>(0, 0.75f, true);
	}

	/**
	 * Returns the value for {@code key} if it exists in the cache, counting a
	 * hit, or null otherwise, counting a miss. A returned value is moved to the
	 * head of the queue.
	 */
	public final V get(K key) {
		if (key == null) {
			throw new NullPointerException("key == null");
		}

		V mapValue;
		// One lock covers both the map, which get reorders, and the hit and miss counters.
		synchronized (this) {
			mapValue = map.get(key);
			if (mapValue != null) {
				hitCount++;
				return mapValue;
			}
			missCount++;
			return null;
		}
	}

	@Override
	public final synchronized String toString() {
		int accesses = hitCount + missCount;
		// Integer percent, truncated. For example, 2 hits in 3 accesses gives 66. With no accesses
		// it gives 0 instead of dividing by zero.
		int hitPercent = accesses != 0 ? (100 * hitCount / accesses) : 0;
		return String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", maxSize, hitCount, missCount,
				hitPercent);
	}
}
