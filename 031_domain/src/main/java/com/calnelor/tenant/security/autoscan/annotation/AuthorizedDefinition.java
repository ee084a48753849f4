package com.calnelor.tenant.security.autoscan.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the resource codes of a method and which data-permission checks run around it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AuthorizedDefinition {

  String[] resources() default {};

  boolean authentication() default true;

  boolean authorization() default true;

  /**
   * Check the method arguments against the object rules of dataEntityCode before it runs.
   */
  boolean dataPreAuth() default false;

  String dataEntityCode() default "";

  /**
   * Hold the data scope of the first resource code while the method runs.
   */
  boolean dataScopeAuth() default false;
}
