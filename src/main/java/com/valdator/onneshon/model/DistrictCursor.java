/*
 * Writes District objects into ObjectBox. DistrictInfo's Factory builds one from a transaction and
 * a native cursor handle, and put sends the name and path strings in one native call, writes the
 * returned id back to the object, then applies the officers and upazilas lists.
 */
package com.valdator.onneshon.model;

import app.objectbox.meta.DistrictInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DistrictCursor extends Cursor {
  /**
   * Shared with DistrictInfo, so both read ids the same way.
   */
  public final static DistrictInfo.IdGetter idGetter = DistrictInfo.idGetter;

  /**
   * Property ids copied from DistrictInfo once at class load: name is 2 and path is 3.
   */
  public final static int nameId = DistrictInfo.nameProperty.id;
  public final static int pathId = DistrictInfo.pathProperty.id;

  public static final class Factory implements CursorFactory<District> {
    @Override
    public Cursor<District> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new DistrictCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  public DistrictCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DistrictInfo.instance, boxStore);
  }

  @Override
  public long getId(Object entity) {
    return idGetter.getId((District) entity);
  }

  @Override
  public long put(Object entity) {
    com.valdator.onneshon.model.District object = (com.valdator.onneshon.model.District) entity;

    long cursorHandle = cursor;

    // null values are passed with property id 0
    String nameStr = object.name;
    // For example a District with a null name sends the pair (0, null) while path still goes as
    // (3, path).
    int nameProp = nameStr != null ? nameId : 0;
    String pathStr = object.path;
    int pathProp = pathStr != null ? pathId : 0;

    // Only the two string pairs carry data; every other pair has id 0, like a null. The id from
    // the call is assigned to object.id and returned, so the caller's object holds its stored id.
    long pk = object.id = collect313311(cursorHandle, object.id, 3
            , nameProp, nameStr
            , pathProp, pathStr
            , 0, null, 0, null
            , 0, 0L, 0, 0L
            , 0, 0L, 0, 0
            , 0, 0, 0, 0
            , 0, 0.0F, 0, 0.0);
    // Links the object to the store before its to-many lists are applied.
    object.__boxStore = boxStoreForEntities;
    // The lists are applied after the District has its id, officers first and then upazilas.
    checkApplyToManyToDb(object.officers, com.valdator.onneshon.model.Officer.class);
    checkApplyToManyToDb(object.upazilas, com.valdator.onneshon.model.Upazila.class);
    return pk;
  }
}
