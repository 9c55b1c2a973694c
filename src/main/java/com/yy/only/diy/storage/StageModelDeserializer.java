/*
 * Rebuilds a StageModel from the JSON object that StageModelSerializer writes, reading theme ID,
 * image paths, model class names, typeface indexes and element models by their stored key names.
 * Each element's concrete type comes from the class name at the same position in mModelClasses, so
 * the two arrays must line up. Any failure, from a missing key to an unknown class, is rethrown as
 * a JsonParseException.
 */
package com.yy.only.diy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.StageModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

final class StageModelDeserializer implements JsonDeserializer {
	StageModelDeserializer() {
	}

	@Override
	public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		StageModel stageModel = new StageModel();

		try {
			JsonObject object = json.getAsJsonObject();
			stageModel.setThemeID(object.get("mThemeID").getAsString());
			ArrayList<String> aryList = new ArrayList<String>();
			for (JsonElement e : object.get("mImagePaths").getAsJsonArray()) {
				aryList.add(e.getAsString());
			}
			stageModel.setImagePaths(aryList);

			ArrayList<String> classList = new ArrayList<String>();
			for (JsonElement e : object.get("mModelClasses").getAsJsonArray()) {
				classList.add(e.getAsString());
			}
			stageModel.setModelClasses(classList);

			// A set, so repeated indexes in the array collapse to one.
			HashSet<Integer> mTypefaceIndexSet = new HashSet<Integer>();
			for (JsonElement e : object.get("mTypefaceIndexSet").getAsJsonArray()) {
				mTypefaceIndexSet.add(e.getAsInt());
			}
			stageModel.setTypefaceIndexSet(mTypefaceIndexSet);

			JsonArray elementModels = object.get("mElementModels").getAsJsonArray();
			LinkedList<ElementModel> list = new LinkedList<ElementModel>();

			Iterator it = elementModels.iterator();

			Gson gson = new Gson();
			// Loops over the class names, not the elements: a shorter element array makes
			// it.next() throw, and extra elements are left unread.
			for (int i = 0; i < classList.size(); i++) {
				// The class is loaded without being initialized, and asSubclass throws if it does
				// not extend ElementModel.
				Class<? extends ElementModel> clazz = Class
						.forName(classList.get(i), false, StageModelDeserializer.class.getClassLoader())
						.asSubclass(ElementModel.class);
				ElementModel elementModel = context.deserialize((JsonElement) it.next(), clazz);
				list.add(elementModel);
			}

			stageModel.setElementModels(list);

		} catch (Exception e) {
			throw new JsonParseException(e);
		}

		return stageModel;
	}
}
