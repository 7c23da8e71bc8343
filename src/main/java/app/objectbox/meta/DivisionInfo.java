/*
 * Describes the stored Division entity to ObjectBox: entity id 2, its class, cursor factory, id
 * getter and the id, name and path properties. Its two to-many relations point at DistrictInfo and
 * OfficerInfo and fetch the districts and officers lists from a Division. DivisionCursor takes its
 * property ids from the static fields here. Because static fields initialize top to bottom,
 * instance is created before any Property or RelationInfo that needs it.
 */
package app.objectbox.meta;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.RelationInfo;
import com.valdator.onneshon.model.District;
import com.valdator.onneshon.model.Division;
import com.valdator.onneshon.model.DivisionCursor;
import com.valdator.onneshon.model.Officer;

import java.util.List;

import io.objectbox.internal.ToManyGetter;

public final class DivisionInfo implements EntityInfo<Division> {

  public final static Class<Division> entityClass = Division.class;
  public final static CursorFactory<Division> cursorFactory = new DivisionCursor.Factory();
  public final static IdGetter idGetter = new IdGetter();
  public final static DivisionInfo instance = new DivisionInfo();

  /**
   * Ordinal 0, property id 1, typed long and flagged as the id, stored under the name id.
   */
  public final static Property<Division> idProperty = new Property<>(instance, 0,
      1, long.class, "id", true, "id");

  /**
   * Ordinal 1 and property id 2; DivisionCursor.nameId copies this id.
   */
  public final static Property<Division> nameProperty = new Property<>(instance, 1,
      2, String.class, "name");

  /**
   * Ordinal 2 and property id 3; DivisionCursor.pathId copies this id.
   */
  public final static Property<Division> pathProperty = new Property<>(instance, 2,
      3, String.class, "path");

  /**
   * Listed in ordinal order, so allProperties[2] is pathProperty.
   */
  @SuppressWarnings("unchecked")
  public final static Property<Division>[] allProperties = new Property[]{
      idProperty,
      nameProperty,
      pathProperty
  };

  /**
   * Relation id 2; the getter casts its argument to Division and returns the districts list
   * unchanged.
   */
  public final static RelationInfo<Division, District> districtsRelation =
      new RelationInfo<>(instance, DistrictInfo.instance, new ToManyGetter() {
    @SuppressWarnings("unchecked")
    @Override
    public List getToMany(Object object) {
        return ((Division) object).districts;
    }
    }, 2);

  /**
   * Relation id 5, unique among the relation ids 1 to 5 used across the four info classes.
   */
  public final static RelationInfo<Division, Officer> officersRelation =
      new RelationInfo<>(instance, OfficerInfo.instance, new ToManyGetter() {
    @SuppressWarnings("unchecked")
    @Override
    public List getToMany(Object object) {
        return ((Division) object).officers;
    }
    }, 5);

  @Override
  public String getEntityName() {
    return "Division";
  }

  @Override
  public String getDbName() {
    return "Division";
  }

  @Override
  public Class<Division> getEntityClass() {
    return entityClass;
  }

  @Override
  public int getEntityId() {
    // Distinct from the ids 1, 3 and 4 used by the other three entities.
    return 2;
  }

  @Override
  public CursorFactory<Division> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public io.objectbox.internal.IdGetter<Division> getIdGetter() {
    return idGetter;
  }

  @Override
  public Property<Division> getIdProperty() {
    return idProperty;
  }

  @Override
  public Property<Division>[] getAllProperties() {
    return allProperties;
  }

  public static final class IdGetter implements io.objectbox.internal.IdGetter<Division> {
    @Override
    public long getId(Division object) {
      // DivisionCursor.put writes the stored id back into this field, which this getter then
      // reports.
      return object.id;
    }
  }

}
