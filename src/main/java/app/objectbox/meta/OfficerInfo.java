/*
 * Describes the stored Officer entity to ObjectBox: entity id 3, its class, cursor factory, id
 * getter and five properties, with id as the id property. It declares no relations of its own;
 * District, Division and Upazila each point a to-many relation at instance. OfficerCursor copies
 * the four string property ids from here. instance is created before the Property fields, which
 * pass it in during static initialization.
 */
package app.objectbox.meta;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import com.valdator.onneshon.model.Officer;
import com.valdator.onneshon.model.OfficerCursor;

public final class OfficerInfo implements EntityInfo<Officer> {

  public final static Class<Officer> entityClass = Officer.class;
  public final static CursorFactory<Officer> cursorFactory = new OfficerCursor.Factory();
  public final static IdGetter idGetter = new IdGetter();
  public final static OfficerInfo instance = new OfficerInfo();

  /**
   * Ordinal 0, property id 1, long and flagged as the id.
   */
  public final static Property<Officer> idProperty = new Property<>(instance, 0,
      1, long.class, "id", true, "id");

  /**
   * Ordinal 1 and property id 2, copied to OfficerCursor.nameId.
   */
  public final static Property<Officer> nameProperty = new Property<>(instance, 1,
      2, String.class, "name");

  /**
   * Ordinal 2 and property id 3, copied to OfficerCursor.positionId.
   */
  public final static Property<Officer> positionProperty = new Property<>(instance, 2,
      3, String.class, "position");

  /**
   * Ordinal 3 and property id 4, copied to OfficerCursor.phoneId.
   */
  public final static Property<Officer> phoneProperty = new Property<>(instance, 3,
      4, String.class, "phone");

  /**
   * Ordinal 4 and property id 5, copied to OfficerCursor.emailId.
   */
  public final static Property<Officer> emailProperty = new Property<>(instance, 4,
      5, String.class, "email");

  /**
   * Kept in ordinal order, so index i holds ordinal i.
   */
  @SuppressWarnings("unchecked")
  public final static Property<Officer>[] allProperties = new Property[]{
      idProperty,
      nameProperty,
      positionProperty,
      phoneProperty,
      emailProperty
  };

  @Override
  public String getEntityName() {
    return "Officer";
  }

  @Override
  public String getDbName() {
    return "Officer";
  }

  @Override
  public Class<Officer> getEntityClass() {
    return entityClass;
  }

  @Override
  public int getEntityId() {
    // Entity id 3; the other three entities use 1, 2 and 4.
    return 3;
  }

  @Override
  public CursorFactory<Officer> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public io.objectbox.internal.IdGetter<Officer> getIdGetter() {
    return idGetter;
  }

  @Override
  public Property<Officer> getIdProperty() {
    return idProperty;
  }

  @Override
  public Property<Officer>[] getAllProperties() {
    return allProperties;
  }

  public static final class IdGetter implements io.objectbox.internal.IdGetter<Officer> {
    @Override
    public long getId(Officer object) {
      // OfficerCursor.put stores the assigned id back into this field.
      return object.id;
    }
  }

}
