/*
 * Writes Officer objects into ObjectBox. OfficerInfo's Factory builds one per transaction and
 * native cursor handle. put sends the four string properties in a single native call and writes
 * the returned id back; Officer has no to-many lists of its own, so nothing follows that call.
 */
package com.valdator.onneshon.model;

import app.objectbox.meta.OfficerInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class OfficerCursor extends Cursor {
  /**
   * The same getter object as OfficerInfo.idGetter.
   */
  public final static OfficerInfo.IdGetter idGetter = OfficerInfo.idGetter;

  /**
   * Copied from OfficerInfo at class load: name 2, position 3, phone 4, email 5.
   */
  public final static int nameId = OfficerInfo.nameProperty.id;
  public final static int positionId = OfficerInfo.positionProperty.id;
  public final static int phoneId = OfficerInfo.phoneProperty.id;
  public final static int emailId = OfficerInfo.emailProperty.id;

  public static final class Factory implements CursorFactory<Officer> {
    @Override
    public Cursor<Officer> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new OfficerCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  public OfficerCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, OfficerInfo.instance, boxStore);
  }

  @Override
  public long getId(Object entity) {
    return idGetter.getId((Officer) entity);
  }

  @Override
  public long put(Object entity) {
    com.valdator.onneshon.model.Officer object = (com.valdator.onneshon.model.Officer) entity;

    long cursorHandle = cursor;

    // null values are passed with property id 0
    String nameStr = object.name;
    // Each null string is sent with id 0, for example a null phone goes as (0, null) while the
    // others keep their ids.
    int nameProp = nameStr != null ? nameId : 0;
    String positionStr = object.position;
    int positionProp = positionStr != null ? positionId : 0;
    String phoneStr = object.phone;
    int phoneProp = phoneStr != null ? phoneId : 0;
    String emailStr = object.email;
    int emailProp = emailStr != null ? emailId : 0;

    // The four string pairs fill every slot of this call; the returned id is stored in object.id.
    long pk = object.id = collect400000(cursorHandle, object.id, 3
            , nameProp, nameStr
            , positionProp, positionStr
            , phoneProp, phoneStr
            , emailProp, emailStr);

    return pk;
  }
}
