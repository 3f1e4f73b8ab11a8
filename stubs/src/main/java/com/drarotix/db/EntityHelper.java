/* Stands in for the platform's EntityHelper: the class of a record. */
package com.drarotix.db;

public class EntityHelper {

  @SuppressWarnings("unchecked")
  public static <T> Class<T> getEntityClass(T entity) {
    return (Class<T>) entity.getClass();
  }
}
