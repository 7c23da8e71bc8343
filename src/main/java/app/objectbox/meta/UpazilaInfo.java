package app.objectbox.meta;

import com.valdator.onneshon.model.Officer;
import com.valdator.onneshon.model.Upazila;
import com.valdator.onneshon.model.UpazilaCursor;

import java.util.List;

import k.a.h.f;

public final class UpazilaInfo implements k.a.d_2<Upazila> {

  public final static Class<Upazila> entityClass = Upazila.class;
  public final static k.a.h.a<Upazila> cursorFactory = new UpazilaCursor.Factory();
  public final static IdGetter idGetter = new IdGetter();
  /**
   * instance must be declared before the properties and the relation. They receive it during
   * static initialization, and a later declaration would hand them null.
   */
  public final static UpazilaInfo instance = new UpazilaInfo();

  /**
   * The first number follows each property's position in allProperties (0, 1, 2). Keep the two in
   * step when adding a property.
   */
  public final static k.a.g_2<Upazila> idProperty = new k.a.g_2<>(instance, 0,
      1, long.class, "id", true, "id");

  public final static k.a.g_2<Upazila> nameProperty = new k.a.g_2<>(instance, 1,
      2, String.class, "name");

  public final static k.a.g_2<Upazila> pathProperty = new k.a.g_2<>(instance, 2,
      3, String.class, "path");

  @SuppressWarnings("unchecked")
  public final static k.a.g_2<Upazila>[] allProperties = new k.a.g_2[]{
      idProperty,
      nameProperty,
      pathProperty
  };

  /**
   * The trailing 4 is not shared by any other relation in the four Info classes.
   */
  public final static k.a.j.b<Upazila, Officer> officersRelation =
      new k.a.j.b<>(instance, OfficerInfo.instance, new f() {
    @SuppressWarnings("unchecked")
    @Override
    public List k(Object object) {
        // Returns the list field itself, not a copy. A non-Upazila argument throws
        // ClassCastException.
        return ((Upazila) object).officers;
    }
    }, 4);

  @Override
  public String l() {
    return "Upazila";
  }

  @Override
  public String o() {
    return "Upazila";
  }

  @Override
  public Class<Upazila> v() {
    return entityClass;
  }

  @Override
  public int p() {
    // Each Info class returns its own value here, from 1 to 4, and none is shared.
    return 4;
  }

  @Override
  public k.a.h.a<Upazila> n() {
    return cursorFactory;
  }

  @Override
  public k.a.h.b<Upazila> q() {
    return idGetter;
  }

  @Override
  public k.a.g_2<Upazila>[] s() {
    return allProperties;
  }

  public static final class IdGetter implements k.a.h.b<Upazila> {
    @Override
    public long a(Upazila object) {
      return object.id;
    }
  }

}
