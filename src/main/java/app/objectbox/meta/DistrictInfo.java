package app.objectbox.meta;

import com.valdator.onneshon.model.District;
import com.valdator.onneshon.model.DistrictCursor;
import com.valdator.onneshon.model.Officer;
import com.valdator.onneshon.model.Upazila;

import java.util.List;

import k.a.h.f;

public final class DistrictInfo implements k.a.d_2<District> {

  public final static Class<District> entityClass = District.class;
  public final static k.a.h.a<District> cursorFactory = new DistrictCursor.Factory();
  public final static IdGetter idGetter = new IdGetter();
  /**
   * instance must be declared before the properties and relations. They receive it during static
   * initialization, and a later declaration would hand them null.
   */
  public final static DistrictInfo instance = new DistrictInfo();

  /**
   * The first number follows each property's position in allProperties (0, 1, 2). Keep the two in
   * step when adding a property.
   */
  public final static k.a.g_2<District> idProperty = new k.a.g_2<>(instance, 0,
      1, long.class, "id", true, "id");

  public final static k.a.g_2<District> nameProperty = new k.a.g_2<>(instance, 1,
      2, String.class, "name");

  public final static k.a.g_2<District> pathProperty = new k.a.g_2<>(instance, 2,
      3, String.class, "path");

  @SuppressWarnings("unchecked")
  public final static k.a.g_2<District>[] allProperties = new k.a.g_2[]{
      idProperty,
      nameProperty,
      pathProperty
  };

  /**
   * The trailing numbers (1 here, 3 below) are not shared by any other relation in the four Info
   * classes.
   */
  public final static k.a.j.b<District, Officer> officersRelation =
      new k.a.j.b<>(instance, OfficerInfo.instance, new f() {
    @SuppressWarnings("unchecked")
    @Override
    public List k(Object object) {
        // Returns the list field itself, not a copy. A non-District argument throws
        // ClassCastException.
        return ((District) object).officers;
    }
    }, 1);

  public final static k.a.j.b<District, Upazila> upazilasRelation =
      new k.a.j.b<>(instance, UpazilaInfo.instance, new f() {
    @SuppressWarnings("unchecked")
    @Override
    public List k(Object object) {
        return ((District) object).upazilas;
    }
    }, 3);

  @Override
  public String l() {
    return "District";
  }

  @Override
  public String o() {
    return "District";
  }

  @Override
  public Class<District> v() {
    return entityClass;
  }

  @Override
  public int p() {
    // Each Info class returns its own value here, from 1 to 4, and none is shared.
    return 1;
  }

  @Override
  public k.a.h.a<District> n() {
    return cursorFactory;
  }

  @Override
  public k.a.h.b<District> q() {
    return idGetter;
  }

  @Override
  public k.a.g_2<District>[] s() {
    return allProperties;
  }

  public static final class IdGetter implements k.a.h.b<District> {
    @Override
    public long a(District object) {
      return object.id;
    }
  }

}
