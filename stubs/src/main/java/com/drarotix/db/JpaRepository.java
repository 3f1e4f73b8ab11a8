/*
 * Stands in for the platform's repository. Records are kept in memory by model class, so every
 * repository of one model sees the same records.
 */
package com.drarotix.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JpaRepository<T extends Model> {

  private static final Map<Class<?>, Map<Long, Model>> RECORDS = new ConcurrentHashMap<>();

  private final Class<T> modelClass;

  protected JpaRepository(Class<T> modelClass) {
    this.modelClass = modelClass;
  }

  public static <T extends Model> JpaRepository<T> of(Class<T> modelClass) {
    return new JpaRepository<>(modelClass);
  }

  public T find(Long id) {
    return modelClass.cast(records().get(id));
  }

  public T save(T entity) {
    records().put(entity.getId(), entity);
    return entity;
  }

  private Map<Long, Model> records() {
    return RECORDS.computeIfAbsent(modelClass, key -> new ConcurrentHashMap<>());
  }
}
