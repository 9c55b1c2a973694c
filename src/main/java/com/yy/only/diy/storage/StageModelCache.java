/*
 * A single instance created when the class loads. get locks on that instance and returns null for
 * any path not in the map.
 */
package com.yy.only.diy.storage;

import com.yy.only.diy.model.StageModel;

import java.util.HashMap;

/**
 * Stage models already in memory, by file path.
 */
final class StageModelCache {
	private static final StageModelCache sInstance = new StageModelCache();
	private final HashMap<String, StageModel> mModels = new HashMap<String, StageModel>();

	static StageModelCache getInstance() {
		return sInstance;
	}

	synchronized StageModel get(String path) {
		return mModels.get(path);
	}
}
