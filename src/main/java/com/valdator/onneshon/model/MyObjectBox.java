/*
 * Creates the ObjectBox store builder from a model byte array that declares four entities,
 * District, Division, Officer and Upazila, and registers the matching Info entity classes. builder
 * calls getModel first, so each entity registered afterwards must appear in that model under the
 * same name and ids.
 */
package com.valdator.onneshon.model;

import app.objectbox.meta.DistrictInfo;
import app.objectbox.meta.DivisionInfo;
import app.objectbox.meta.OfficerInfo;
import app.objectbox.meta.UpazilaInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The store's model, written by hand to match the Info classes in app.objectbox.meta: their entity
 * ids, property ids and names, and relation ids.
 */
public class MyObjectBox {
  /**
   * Callers such as AppDatabase.initialize add the Android context and build the store.
   */
  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(DistrictInfo.instance);
    builder.entity(DivisionInfo.instance);
    builder.entity(OfficerInfo.instance);
    builder.entity(UpazilaInfo.instance);
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // Each id call takes an id and a uid. The last ids equal the highest ones declared below:
    // entity 4 is Upazila and relation 5 is Division's officers.
    modelBuilder.lastEntityId(4, 1004L);
    // No property below declares an index.
    modelBuilder.lastIndexId(0, 0L);
    modelBuilder.lastRelationId(5, 3005L);

    EntityBuilder entity = modelBuilder.entity("District");
    entity.id(1, 1001L).lastPropertyId(3, 2013L);
    // Objects are read back by calling the entity's no-arg constructor and then setting its
    // properties.
    entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entity.property("id", PropertyType.Long).id(1, 2011L).flags(PropertyFlags.ID);
    entity.property("name", PropertyType.String).id(2, 2012L);
    entity.property("path", PropertyType.String).id(3, 2013L);
    // A relation's arguments are its name, its relation id and uid, then the target entity's id
    // and uid. Here 3 and 1003 are Officer, so this is District's list of officers.
    entity.relation("officers", 1, 3001L, 3, 1003L);
    entity.relation("upazilas", 3, 3003L, 4, 1004L);
    entity.entityDone();

    entity = modelBuilder.entity("Division");
    entity.id(2, 1002L).lastPropertyId(3, 2023L);
    entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entity.property("id", PropertyType.Long).id(1, 2021L).flags(PropertyFlags.ID);
    entity.property("name", PropertyType.String).id(2, 2022L);
    entity.property("path", PropertyType.String).id(3, 2023L);
    entity.relation("districts", 2, 3002L, 1, 1001L);
    entity.relation("officers", 5, 3005L, 3, 1003L);
    entity.entityDone();

    entity = modelBuilder.entity("Officer");
    entity.id(3, 1003L).lastPropertyId(5, 2035L);
    entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entity.property("id", PropertyType.Long).id(1, 2031L).flags(PropertyFlags.ID);
    entity.property("name", PropertyType.String).id(2, 2032L);
    entity.property("position", PropertyType.String).id(3, 2033L);
    entity.property("phone", PropertyType.String).id(4, 2034L);
    entity.property("email", PropertyType.String).id(5, 2035L);
    // Officer declares no relation of its own, and the three officers relations point at it from
    // the other entities.
    entity.entityDone();

    entity = modelBuilder.entity("Upazila");
    entity.id(4, 1004L).lastPropertyId(3, 2043L);
    entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entity.property("id", PropertyType.Long).id(1, 2041L).flags(PropertyFlags.ID);
    entity.property("name", PropertyType.String).id(2, 2042L);
    entity.property("path", PropertyType.String).id(3, 2043L);
    entity.relation("officers", 4, 3004L, 3, 1003L);
    entity.entityDone();

    return modelBuilder.build();
  }
}
