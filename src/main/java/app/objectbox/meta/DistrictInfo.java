/*
 * Describes the stored District entity to ObjectBox: its entity id, names, class, cursor factory,
 * id getter and three properties, with id as the id property. Two to-many relations read the
 * officers and upazilas lists off a District through anonymous getters. DistrictCursor reads its
 * property ids from these static fields, and DivisionInfo uses instance as the target of its
 * districts relation. Static fields initialize in order, so instance must be created before the
 * properties and relations that pass it in.
 */
package app.objectbox.meta;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.RelationInfo;
import com.valdator.onneshon.model.District;
import com.valdator.onneshon.model.DistrictCursor;
import com.valdator.onneshon.model.Officer;
import com.valdator.onneshon.model.Upazila;

import java.util.List;

import io.objectbox.internal.ToManyGetter;

public final class DistrictInfo implements EntityInfo<District> {

  public final static Class<District> entityClass = District.class;
  public final static CursorFactory<District> cursorFactory = new DistrictCursor.Factory();
  public final static IdGetter idGetter = new IdGetter();
  public final static DistrictInfo instance = new DistrictInfo();

  /**
   * Arguments are the owning info, ordinal 0, property id 1, the Java type, the name, the id flag
   * and the database name.
   */
  public final static Property<District> idProperty = new Property<>(instance, 0,
      1, long.class, "id", true, "id");

  /**
   * Ordinal 1 and property id 2; DistrictCursor.nameId copies this id.
   */
  public final static Property<District> nameProperty = new Property<>(instance, 1,
      2, String.class, "name");

  public final static Property<District> pathProperty = new Property<>(instance, 2,
      3, String.class, "path");

  /**
   * Ordered by ordinal, so index i holds the property whose ordinal is i.
   */
  @SuppressWarnings("unchecked")
  public final static Property<District>[] allProperties = new Property[]{
      idProperty,
      nameProperty,
      pathProperty
  };

  /**
   * The final 1 is this relation's id; the getter casts whatever it receives to District.
   */
  public final static RelationInfo<District, Officer> officersRelation =
      new RelationInfo<>(instance, OfficerInfo.instance, new ToManyGetter() {
    @SuppressWarnings("unchecked")
    @Override
    public List getToMany(Object object) {
        return ((District) object).officers;
    }
    }, 1);

  /**
   * Relation id 3, targeting UpazilaInfo; the relation ids across the four info classes run 1 to 5
   * with no two alike.
   */
  public final static RelationInfo<District, Upazila> upazilasRelation =
      new RelationInfo<>(instance, UpazilaInfo.instance, new ToManyGetter() {
    @SuppressWarnings("unchecked")
    @Override
    public List getToMany(Object object) {
        return ((District) object).upazilas;
    }
    }, 3);

  @Override
  public String getEntityName() {
    return "District";
  }

  @Override
  public String getDbName() {
    return "District";
  }

  @Override
  public Class<District> getEntityClass() {
    return entityClass;
  }

  @Override
  public int getEntityId() {
    // Entity id 1; Division, Officer and Upazila use 2, 3 and 4.
    return 1;
  }

  @Override
  public CursorFactory<District> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public io.objectbox.internal.IdGetter<District> getIdGetter() {
    return idGetter;
  }

  @Override
  public Property<District> getIdProperty() {
    return idProperty;
  }

  @Override
  public Property<District>[] getAllProperties() {
    return allProperties;
  }

  public static final class IdGetter implements io.objectbox.internal.IdGetter<District> {
    @Override
    public long getId(District object) {
      // Reads the id field directly; DistrictCursor.put writes the stored id back into this same
      // field.
      return object.id;
    }
  }

}
