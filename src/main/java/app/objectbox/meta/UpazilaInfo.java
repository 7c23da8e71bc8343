/*
 * Describes the stored Upazila entity to ObjectBox: entity id 4, its class, cursor factory, id
 * getter and the id, name and path properties. One to-many relation targets OfficerInfo and reads
 * the officers list from an Upazila. UpazilaCursor copies its property ids from here, and
 * DistrictInfo uses instance as the target of its upazilas relation. instance is created ahead of
 * the Property and RelationInfo fields that take it as an argument.
 */
package app.objectbox.meta;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.RelationInfo;
import com.valdator.onneshon.model.Officer;
import com.valdator.onneshon.model.Upazila;
import com.valdator.onneshon.model.UpazilaCursor;

import java.util.List;

import io.objectbox.internal.ToManyGetter;

public final class UpazilaInfo implements EntityInfo<Upazila> {

  public final static Class<Upazila> entityClass = Upazila.class;
  public final static CursorFactory<Upazila> cursorFactory = new UpazilaCursor.Factory();
  public final static IdGetter idGetter = new IdGetter();
  public final static UpazilaInfo instance = new UpazilaInfo();

  /**
   * Ordinal 0, property id 1, long and flagged as the id.
   */
  public final static Property<Upazila> idProperty = new Property<>(instance, 0,
      1, long.class, "id", true, "id");

  /**
   * Ordinal 1 and property id 2, copied to UpazilaCursor.nameId.
   */
  public final static Property<Upazila> nameProperty = new Property<>(instance, 1,
      2, String.class, "name");

  /**
   * Ordinal 2 and property id 3, copied to UpazilaCursor.pathId.
   */
  public final static Property<Upazila> pathProperty = new Property<>(instance, 2,
      3, String.class, "path");

  /**
   * In ordinal order, so index i holds ordinal i.
   */
  @SuppressWarnings("unchecked")
  public final static Property<Upazila>[] allProperties = new Property[]{
      idProperty,
      nameProperty,
      pathProperty
  };

  /**
   * Relation id 4; the getter casts its argument to Upazila and returns its officers list.
   */
  public final static RelationInfo<Upazila, Officer> officersRelation =
      new RelationInfo<>(instance, OfficerInfo.instance, new ToManyGetter() {
    @SuppressWarnings("unchecked")
    @Override
    public List getToMany(Object object) {
        return ((Upazila) object).officers;
    }
    }, 4);

  @Override
  public String getEntityName() {
    return "Upazila";
  }

  @Override
  public String getDbName() {
    return "Upazila";
  }

  @Override
  public Class<Upazila> getEntityClass() {
    return entityClass;
  }

  @Override
  public int getEntityId() {
    // Entity id 4, after District 1, Division 2 and Officer 3.
    return 4;
  }

  @Override
  public CursorFactory<Upazila> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public io.objectbox.internal.IdGetter<Upazila> getIdGetter() {
    return idGetter;
  }

  @Override
  public Property<Upazila> getIdProperty() {
    return idProperty;
  }

  @Override
  public Property<Upazila>[] getAllProperties() {
    return allProperties;
  }

  public static final class IdGetter implements io.objectbox.internal.IdGetter<Upazila> {
    @Override
    public long getId(Upazila object) {
      // UpazilaCursor.put writes the stored id back into this field.
      return object.id;
    }
  }

}
