/*
 * Saves and loads a StageModel as JSON through the custom serializers and deserializers in this
 * package, with both methods synchronized on the class so they do not interleave. Loading first
 * tries StageModelCache, then the JSON file at the path, and falls back to a Java-serialized .bin
 * file beside it, which is rewritten as JSON and deleted once that JSON parses back. Errors are
 * printed or swallowed, not thrown.
 */
package com.yy.only.diy.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.StickyElementModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;

public final class StageModelIO {
	/**
	 * Save to json file
	 */
	public synchronized static void save(String path, StageModel stageModel) {
		try {

			GsonBuilder builder = new GsonBuilder();
			builder.registerTypeAdapter(StageModel.class, new StageModelSerializer());
			builder.registerTypeAdapter(StickyElementModel.class, new StickyElementSerializer());
			Gson gson = builder.create();
			String json = gson.toJson(stageModel);

			try {
				FileOutputStream fos = new FileOutputStream(path);
				// Encodes with the platform default charset, matching the InputStreamReader in
				// readText.
				fos.write(json.getBytes());
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static String readText(File theJsonFile) {
		String str = "";
		try {
			FileInputStream fin = new FileInputStream(theJsonFile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
			String line;
			// Lines are concatenated without separators; on a read error the text gathered so far
			// is returned.
			while ((line = reader.readLine()) != null) {
				str += line;

			}
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Load from the cache, the json file, or a legacy .bin file which is then
	 * converted to json. Returns null if none can be read.
	 */
	public synchronized static StageModel load(String path) {
		StageModel stageModel = StageModelCache.getInstance().get(path);
		if (stageModel != null) {
			// A cached model is reused only if its element list is set; otherwise the disk copy is
			// read.
			if (stageModel.getElementModels() != null) {
				return stageModel;
			}
		}

		File jsonFile = new File(path);
		if (jsonFile.exists()) {
			stageModel = null;
			try {
				GsonBuilder builder = new GsonBuilder();
				builder.registerTypeAdapter(StageModel.class, new StageModelDeserializer());
				builder.registerTypeAdapter(StickyElementModel.class, new StickyElementDeserializer());
				Gson gson = builder.create();

				// A parse failure is swallowed, leaving null as the result.
				stageModel = gson.fromJson(readText(jsonFile), StageModel.class);
			} catch (Exception e) {
			}
		} else {
			// The legacy name is the path up to the first ".json" plus ".bin", e.g. stage.json
			// becomes stage.bin.
			String nameWithouExt = path.substring(0, path.indexOf(".json"));
			String oldFilePath = nameWithouExt + ".bin";
			File oldFile = new File(oldFilePath);
			if (oldFile.exists()) {
				try {
					FileInputStream in = new FileInputStream(oldFilePath);
					ObjectInputStream objIn = new ObjectInputStream(in);
					stageModel = (StageModel) objIn.readObject();
					objIn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The .bin model is saved as JSON and the file re-parsed; the .bin is deleted only
				// if that parse yields a model, and the model returned is the one read from .bin.
				if (stageModel != null) {
					save(path, stageModel);
					try {
						GsonBuilder builder = new GsonBuilder();
						builder.registerTypeAdapter(StageModel.class, new StageModelDeserializer());
						builder.registerTypeAdapter(StickyElementModel.class, new StickyElementDeserializer());
						if (builder.create().fromJson(readText(jsonFile), StageModel.class) != null) {
							oldFile.delete();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				stageModel = null;
			}
		}

		return stageModel;
	}

}
