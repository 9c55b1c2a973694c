/*
 * A Gson TypeToken subclass that captures ArrayList<ThemeTypeModel> as a full generic type, so
 * JSON can be read back into that list type despite erasure.
 */
package com.yy.only.base.fragment;

import com.google.gson.reflect.TypeToken;
import com.yy.only.diy.model.ThemeTypeModel;

import java.util.ArrayList;

final class ThemeTypeListToken extends TypeToken <ArrayList<ThemeTypeModel>>
{
   final ThemeTypeListFragment fragment;

   ThemeTypeListToken(ThemeTypeListFragment fragment)
   {
       this.fragment = fragment;
   }
}
