/* Stands in for the platform's base class of every record: an id and a version. */
package com.drarotix.db;

public abstract class Model {

  private Long id;
  private Integer version;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Integer getVersion() {
    return version;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }
}
