/*
 * Guice bindings that map the status guard and tax rate interfaces to their Impl classes. The
 * observer, the example and the tests obtain those implementations from an injector built on this
 * module.
 */
package com.drarotix.apps.base;

import com.drarotix.apps.base.service.WorkflowStatusGuardService;
import com.drarotix.apps.base.service.WorkflowStatusGuardServiceImpl;
import com.drarotix.apps.base.service.tax.TaxRateService;
import com.drarotix.apps.base.service.tax.TaxRateServiceImpl;
import com.google.inject.AbstractModule;

/** The module that the platform loads. */
public class BaseModule extends AbstractModule {

  @Override
  protected void configure() {
    bind(WorkflowStatusGuardService.class).to(WorkflowStatusGuardServiceImpl.class);
    bind(TaxRateService.class).to(TaxRateServiceImpl.class);
  }
}
