package app.objectbox.meta;

import com.valdator.onneshon.model.Officer;
import com.valdator.onneshon.model.OfficerCursor;

/**
 * Describes Officer, which declares no relations of its own. District, Division and Upazila each
 * point at it through their officers lists.
 */
public final class OfficerInfo implements k.a.d_2<Officer> {

  public final static Class<Officer> entityClass = Officer.class;
  public final static k.a.h.a<Officer> cursorFactory = new OfficerCursor.Factory();
  public final static IdGetter idGetter = new IdGetter();
  /**
   * instance must be declared before the properties. They receive it during static initialization,
   * and a later declaration would hand them null.
   */
  public final static OfficerInfo instance = new OfficerInfo();

  /**
   * The first number follows each property's position in allProperties (0 to 4). Keep the two in
   * step when adding a property.
   */
  public final static k.a.g_2<Officer> idProperty = new k.a.g_2<>(instance, 0,
      1, long.class, "id", true, "id");

  public final static k.a.g_2<Officer> nameProperty = new k.a.g_2<>(instance, 1,
      2, String.class, "name");

  public final static k.a.g_2<Officer> positionProperty = new k.a.g_2<>(instance, 2,
      3, String.class, "position");

  public final static k.a.g_2<Officer> phoneProperty = new k.a.g_2<>(instance, 3,
      4, String.class, "phone");

  public final static k.a.g_2<Officer> emailProperty = new k.a.g_2<>(instance, 4,
      5, String.class, "email");

  @SuppressWarnings("unchecked")
  public final static k.a.g_2<Officer>[] allProperties = new k.a.g_2[]{
      idProperty,
      nameProperty,
      positionProperty,
      phoneProperty,
      emailProperty
  };

  @Override
  public String l() {
    return "Officer";
  }

  @Override
  public String o() {
    return "Officer";
  }

  @Override
  public Class<Officer> v() {
    return entityClass;
  }

  @Override
  public int p() {
    // Each Info class returns its own value here, from 1 to 4, and none is shared.
    return 3;
  }

  @Override
  public k.a.h.a<Officer> n() {
    return cursorFactory;
  }

  @Override
  public k.a.h.b<Officer> q() {
    return idGetter;
  }

  @Override
  public k.a.g_2<Officer>[] s() {
    return allProperties;
  }

  public static final class IdGetter implements k.a.h.b<Officer> {
    @Override
    public long a(Officer object) {
      return object.id;
    }
  }

}
