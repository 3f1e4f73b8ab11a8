/* Stands in for the platform's Mapper: reads a property of a bean through its JavaBeans getter. */
package com.drarotix.db.mapper;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class Mapper {

  private final Class<?> beanClass;

  private Mapper(Class<?> beanClass) {
    this.beanClass = beanClass;
  }

  public static Mapper of(Class<?> beanClass) {
    return new Mapper(beanClass);
  }

  public Object get(Object bean, String name) {
    try {
      for (PropertyDescriptor property :
          Introspector.getBeanInfo(beanClass).getPropertyDescriptors()) {
        if (property.getName().equals(name) && property.getReadMethod() != null) {
          return property.getReadMethod().invoke(bean);
        }
      }
      return null;
    } catch (IntrospectionException | ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
