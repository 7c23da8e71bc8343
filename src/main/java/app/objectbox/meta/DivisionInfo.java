package app.objectbox.meta;

import com.valdator.onneshon.model.District;
import com.valdator.onneshon.model.Division;
import com.valdator.onneshon.model.DivisionCursor;
import com.valdator.onneshon.model.Officer;

import java.util.List;

import k.a.h.f;

public final class DivisionInfo implements k.a.d_2<Division> {

  public final static Class<Division> entityClass = Division.class;
  public final static k.a.h.a<Division> cursorFactory = new DivisionCursor.Factory();
  public final static IdGetter idGetter = new IdGetter();
  /**
   * instance must be declared before the properties and relations. They receive it during static
   * initialization, and a later declaration would hand them null.
   */
  public final static DivisionInfo instance = new DivisionInfo();

  /**
   * The first number follows each property's position in allProperties (0, 1, 2). Keep the two in
   * step when adding a property.
   */
  public final static k.a.g_2<Division> idProperty = new k.a.g_2<>(instance, 0,
      1, long.class, "id", true, "id");

  public final static k.a.g_2<Division> nameProperty = new k.a.g_2<>(instance, 1,
      2, String.class, "name");

  public final static k.a.g_2<Division> pathProperty = new k.a.g_2<>(instance, 2,
      3, String.class, "path");

  @SuppressWarnings("unchecked")
  public final static k.a.g_2<Division>[] allProperties = new k.a.g_2[]{
      idProperty,
      nameProperty,
      pathProperty
  };

  /**
   * The trailing numbers (2 here, 5 below) are not shared by any other relation in the four Info
   * classes.
   */
  public final static k.a.j.b<Division, District> districtsRelation =
      new k.a.j.b<>(instance, DistrictInfo.instance, new f() {
    @SuppressWarnings("unchecked")
    @Override
    public List k(Object object) {
        // Returns the list field itself, not a copy. A non-Division argument throws
        // ClassCastException.
        return ((Division) object).districts;
    }
    }, 2);

  public final static k.a.j.b<Division, Officer> officersRelation =
      new k.a.j.b<>(instance, OfficerInfo.instance, new f() {
    @SuppressWarnings("unchecked")
    @Override
    public List k(Object object) {
        return ((Division) object).officers;
    }
    }, 5);

  @Override
  public String l() {
    return "Division";
  }

  @Override
  public String o() {
    return "Division";
  }

  @Override
  public Class<Division> v() {
    return entityClass;
  }

  @Override
  public int p() {
    // Each Info class returns its own value here, from 1 to 4, and none is shared.
    return 2;
  }

  @Override
  public k.a.h.a<Division> n() {
    return cursorFactory;
  }

  @Override
  public k.a.h.b<Division> q() {
    return idGetter;
  }

  @Override
  public k.a.g_2<Division>[] s() {
    return allProperties;
  }

  public static final class IdGetter implements k.a.h.b<Division> {
    @Override
    public long a(Division object) {
      return object.id;
    }
  }

}
