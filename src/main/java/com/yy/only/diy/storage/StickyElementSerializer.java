/*
 * Writes a StickyElementModel as a JSON object with every key StickyElementDeserializer reads,
 * including the optional ones, with mDiyDisabled stored as the inverse of isDiyEnabled. Width and
 * height are not copied from the model's own LengthModels but rebuilt from their total pixel sizes
 * and the sticky pixel values computed for those totals; offsets and translations are serialized
 * as they are through the context.
 */
package com.yy.only.diy.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.yy.only.diy.model.LengthModel;
import com.yy.only.diy.model.StickyElementModel;

import java.lang.reflect.Type;

public final class StickyElementSerializer implements JsonSerializer {
	@Override
	public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
		StickyElementModel elementModel = (StickyElementModel) src;
		JsonObject object = new JsonObject();
		object.addProperty("mImagePath", elementModel.getImagePath());
		object.addProperty("mOpacity", elementModel.getOpacity());
		object.addProperty("mMono", elementModel.isMono());
		object.addProperty("mColorShader", elementModel.getColorShader());
		object.addProperty("mImageFlag", elementModel.getImageFlag());
		object.addProperty("mMaskPathString", elementModel.getMaskPathString());
		object.addProperty("mBorderWidth", elementModel.getBorderWidth());
		object.addProperty("mBorderColor", elementModel.getBorderColor());
		object.addProperty("mMultiColor", elementModel.getMultiColor());
		object.addProperty("mRotation", elementModel.getRotation());
		object.addProperty("mScaleX", elementModel.getScaleX());
		object.addProperty("mScaleY", elementModel.getScaleY());
		object.addProperty("mElementId", elementModel.getElementId());
		object.addProperty("mDiyDisabled", !elementModel.isDiyEnabled());
		float totalHeightPx = elementModel.getHeight().getTotalPx();
		// A zero total is replaced by 1280, e.g. a height total of 0 yields LengthModel(1, 1280)
		// with px set from getStickyHeight(1280).
		if (totalHeightPx == 0) {
			totalHeightPx = 1280;
		}
		LengthModel heightModel = new LengthModel(1, totalHeightPx);
		// The total is truncated to int before the sticky height is computed for it.
		heightModel.setPx(elementModel.getStickyHeight((int) totalHeightPx));
		JsonElement height = context.serialize(heightModel);
		float totalWidthPx = elementModel.getWidth().getTotalPx();
		// Same rule for width with 720 as the substitute, e.g. a total of 0 gives px from
		// getStickyWidth(720).
		if (totalWidthPx == 0) {
			totalWidthPx = 720;
		}
		LengthModel widthModel = new LengthModel(1, totalWidthPx);
		widthModel.setPx(elementModel.getStickyWidth((int) totalWidthPx));
		JsonElement width = context.serialize(widthModel);
		JsonElement offsetX = context.serialize(elementModel.getOffsetX());
		JsonElement offsetY = context.serialize(elementModel.getOffsetY());
		JsonElement translationX = context.serialize(elementModel.getTranslationX());
		JsonElement translationY = context.serialize(elementModel.getTranslationY());
		// The deserializer reads keys by name, so the order they are added in does not matter.
		object.add("mWidth", width);
		object.add("mHeight", height);
		object.add("mOffsetX", offsetX);
		object.add("mOffsetY", offsetY);
		object.add("mTranslationX", translationX);
		object.add("mTranslationY", translationY);
		return object;
	}
}
