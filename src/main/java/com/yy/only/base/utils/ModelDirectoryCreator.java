/*
 * For each model class it receives, creates that class's local storage directory.
 */
package com.yy.only.base.utils;

final class ModelDirectoryCreator
        implements rx.functions.Action1
{

  @Override
  public final void call(Object element)
  {
    Class elementModelClass = (Class)element;
    StoragePaths.createLocalDir(elementModelClass.getSimpleName());
  }

}
