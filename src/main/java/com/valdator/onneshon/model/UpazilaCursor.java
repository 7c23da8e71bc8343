/*
 * Writes Upazila objects into ObjectBox. UpazilaInfo's Factory builds one per transaction and
 * native cursor handle. put sends name and path in one native call, stores the returned id on the
 * object, links it to the store and then applies its officers list.
 */
package com.valdator.onneshon.model;

import app.objectbox.meta.UpazilaInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UpazilaCursor extends Cursor {
  /**
   * The same getter object as UpazilaInfo.idGetter.
   */
  public final static UpazilaInfo.IdGetter idGetter = UpazilaInfo.idGetter;

  /**
   * Copied from UpazilaInfo at class load: name 2 and path 3.
   */
  public final static int nameId = UpazilaInfo.nameProperty.id;
  public final static int pathId = UpazilaInfo.pathProperty.id;

  public static final class Factory implements CursorFactory<Upazila> {
    @Override
    public Cursor<Upazila> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new UpazilaCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  public UpazilaCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UpazilaInfo.instance, boxStore);
  }

  @Override
  public long getId(Object entity) {
    return idGetter.getId((Upazila) entity);
  }

  @Override
  public long put(Object entity) {
    com.valdator.onneshon.model.Upazila object = (com.valdator.onneshon.model.Upazila) entity;

    long cursorHandle = cursor;

    // null values are passed with property id 0
    String nameStr = object.name;
    // A null name goes as the pair (0, null).
    int nameProp = nameStr != null ? nameId : 0;
    String pathStr = object.path;
    int pathProp = pathStr != null ? pathId : 0;

    // Only name and path carry data; every other pair passes id 0. The returned id is assigned to
    // object.id and returned.
    long pk = object.id = collect313311(cursorHandle, object.id, 3
            , nameProp, nameStr
            , pathProp, pathStr
            , 0, null, 0, null
            , 0, 0L, 0, 0L
            , 0, 0L, 0, 0
            , 0, 0, 0, 0
            , 0, 0.0F, 0, 0.0);
    object.__boxStore = boxStoreForEntities;
    // Applied after the Upazila has its id and its store link.
    checkApplyToManyToDb(object.officers, com.valdator.onneshon.model.Officer.class);
    return pk;
  }
}
