/*
 * Writes Division objects into ObjectBox. DivisionInfo's Factory builds one per transaction and
 * native cursor handle. put sends name and path in one native call, stores the returned id on the
 * object, links the object to the store, then applies its districts and officers lists.
 */
package com.valdator.onneshon.model;

import app.objectbox.meta.DivisionInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DivisionCursor extends Cursor {
  /**
   * The same getter object as DivisionInfo.idGetter.
   */
  public final static DivisionInfo.IdGetter idGetter = DivisionInfo.idGetter;

  /**
   * Copied from DivisionInfo when the class loads: name has id 2 and path id 3.
   */
  public final static int nameId = DivisionInfo.nameProperty.id;
  public final static int pathId = DivisionInfo.pathProperty.id;

  public static final class Factory implements CursorFactory<Division> {
    @Override
    public Cursor<Division> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new DivisionCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  public DivisionCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DivisionInfo.instance, boxStore);
  }

  @Override
  public long getId(Object entity) {
    return idGetter.getId((Division) entity);
  }

  @Override
  public long put(Object entity) {
    com.valdator.onneshon.model.Division object = (com.valdator.onneshon.model.Division) entity;

    long cursorHandle = cursor;

    // null values are passed with property id 0
    String nameStr = object.name;
    // A null string maps to id 0, for example a missing path goes as (0, null).
    int nameProp = nameStr != null ? nameId : 0;
    String pathStr = object.path;
    int pathProp = pathStr != null ? pathId : 0;

    // Only the name and path pairs carry values; the remaining pairs all pass id 0. The id
    // returned is written to object.id and also returned.
    long pk = object.id = collect313311(cursorHandle, object.id, 3
            , nameProp, nameStr
            , pathProp, pathStr
            , 0, null, 0, null
            , 0, 0L, 0, 0L
            , 0, 0L, 0, 0
            , 0, 0, 0, 0
            , 0, 0.0F, 0, 0.0);
    // The store is attached before the to-many lists are applied.
    object.__boxStore = boxStoreForEntities;
    // Runs after the Division has its id, handling districts before officers.
    checkApplyToManyToDb(object.districts, com.valdator.onneshon.model.District.class);
    checkApplyToManyToDb(object.officers, com.valdator.onneshon.model.Officer.class);
    return pk;
  }
}
