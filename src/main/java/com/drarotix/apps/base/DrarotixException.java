/*
 * A checked exception that carries a model and an int category with its message; the model is
 * transient, so it is dropped on serialization.
 */
package com.drarotix.apps.base;

import com.drarotix.db.Model;

public class DrarotixException extends Exception {

  private final transient Model model;
  private final int category;

  public DrarotixException(Model model, int category, String message) {
    super(message);
    this.model = model;
    this.category = category;
  }
}
