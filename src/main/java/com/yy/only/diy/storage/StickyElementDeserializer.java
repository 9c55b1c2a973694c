/*
 * Builds a StickyElementModel from the object StickyElementSerializer writes. Keys from mImagePath
 * through mMultiColor, plus mWidth, mHeight, mOffsetX and mOffsetY, are read without presence
 * checks, while rotation, scale, element ID, the DIY flag and translations are optional and fall
 * back to fixed values or are skipped when absent.
 */
package com.yy.only.diy.storage;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.only.diy.model.LengthModel;
import com.yy.only.diy.model.StickyElementModel;

import java.lang.reflect.Type;

public final class StickyElementDeserializer implements JsonDeserializer {
	@Override
	public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		StickyElementModel elementModel = new StickyElementModel();
		JsonObject object = json.getAsJsonObject();
		// A missing required key makes object.get return null, so the getAs call throws a
		// NullPointerException.
		elementModel.setImagePath(object.get("mImagePath").getAsString());
		elementModel.setOpacity(object.get("mOpacity").getAsInt());
		elementModel.setMono(object.get("mMono").getAsBoolean());
		elementModel.setColorShader(object.get("mColorShader").getAsInt());
		elementModel.setImageFlag(object.get("mImageFlag").getAsInt());
		elementModel.setMaskPathString(object.get("mMaskPathString").getAsString());
		elementModel.setBorderWidth(object.get("mBorderWidth").getAsFloat());
		elementModel.setBorderColor(object.get("mBorderColor").getAsInt());
		elementModel.setMultiColor(object.get("mMultiColor").getAsInt());
		elementModel.setRotation(object.has("mRotation") ? object.get("mRotation").getAsFloat() : 0);
		elementModel.setScaleX(object.has("mScaleX") ? object.get("mScaleX").getAsFloat() : 1);
		elementModel.setScaleY(object.has("mScaleY") ? object.get("mScaleY").getAsFloat() : 1);
		elementModel.setElementId(object.has("mElementId") ? object.get("mElementId").getAsInt() : 0);
		// The file stores the inverse flag; no key means enabled.
		elementModel.setDiyEnabled(object.has("mDiyDisabled") ? !object.get("mDiyDisabled").getAsBoolean() : true);
		LengthModel width = context.deserialize(object.get("mWidth"), LengthModel.class);
		// Width and height are stored as LengthModel but set through the pixel value and the total
		// pixels truncated to int, e.g. a total of 720.9 becomes 720.
		elementModel.setStickyWidth(width.getPx(), (int) width.getTotalPx());
		LengthModel height = context.deserialize(object.get("mHeight"), LengthModel.class);
		elementModel.setStickyHeight(height.getPx(), (int) height.getTotalPx());
		elementModel.setOffsetX((LengthModel) context.deserialize(object.get("mOffsetX"), LengthModel.class));
		elementModel.setOffsetY((LengthModel) context.deserialize(object.get("mOffsetY"), LengthModel.class));
		// Presence of mTranslationY alone decides whether both translations are read; without it
		// neither translation setter is called.
		if (object.has("mTranslationY")) {
			elementModel.setTranslationX((LengthModel) context.deserialize(object.get("mTranslationX"),
					LengthModel.class));
			elementModel.setTranslationY((LengthModel) context.deserialize(object.get("mTranslationY"),
					LengthModel.class));
		}
		return elementModel;
	}
}
