/*
 * Turns a StageModel into a JSON object with keys mImagePaths, mModelClasses, mTypefaceIndexSet,
 * mThemeID and mElementModels, the layout StageModelDeserializer reads back. Each element is
 * serialized through the context by its runtime class, so subclass fields and registered adapters
 * such as StickyElementSerializer apply.
 */
package com.yy.only.diy.storage;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.StageModel;

import java.lang.reflect.Type;

final class StageModelSerializer implements JsonSerializer {
	StageModelSerializer() {
	}

	@Override
	public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
		StageModel stageModel = (StageModel) src;
		JsonObject object = new JsonObject();

		JsonArray imagePaths = new JsonArray();
		for (String imagePath : stageModel.getImagePaths()) {
			imagePaths.add(new JsonPrimitive(imagePath));
		}

		// With no stored class names, the list is built from each element's runtime class in
		// element order, keeping the one-to-one pairing the deserializer needs; otherwise the
		// stored list is written unchanged.
		boolean firstSave = (stageModel.getModelClasses() == null || stageModel.getModelClasses().size() == 0);

		JsonArray modelClasses = new JsonArray();
		if (!firstSave) {
			for (String modelClass : stageModel.getModelClasses()) {
				modelClasses.add(new JsonPrimitive(modelClass));
			}
		}

		JsonArray typefaceIndexSet = new JsonArray();
		// Read from getTypefaceIdsSet but written under the mTypefaceIndexSet key.
		for (int i : stageModel.getTypefaceIdsSet()) {
			typefaceIndexSet.add(new JsonPrimitive(i));
		}

		JsonArray elementModels = new JsonArray();
		for (ElementModel elementModel : stageModel.getElementModels()) {
			JsonElement temp = context.serialize(elementModel, elementModel.getClass());
			elementModels.add(temp);
			if (firstSave) {
				modelClasses.add(new JsonPrimitive(elementModel.getClass().getName()));
			}
		}

		object.add("mImagePaths", imagePaths);
		object.add("mModelClasses", modelClasses);
		object.add("mTypefaceIndexSet", typefaceIndexSet);
		object.addProperty("mThemeID", stageModel.getThemeID());
		object.add("mElementModels", elementModels);

		return object;
	}
}
