package com.calnelor.tenant.security.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The parts of the user, beyond what the token carries, that the handler needs fetched from the
 * user service before it runs.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NeedExtraInfo {

  boolean orgs() default false;

  boolean companies() default false;

  boolean resources() default false;

  boolean currentOrgs() default false;

  boolean parentCompanies() default false;

  boolean parentOrgs() default false;

  boolean userTags() default false;

  boolean resourceDetail() default false;

  boolean relatedCompanies() default false;
}
