/*
 * Holds one shared implementation of an abstract lookup that maps annotated parameters to Jackson
 * property names and answers two Boolean questions about annotated items, built once by the static
 * initializer through InstanceFactory.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.introspect.AnnotatedParameter;

public abstract class AnnotationIntrospectorHolder {
   public static final AnnotationIntrospectorHolder INSTANCE;

   static {
      AnnotationIntrospectorHolder holder = null;
      try {
         holder = InstanceFactory.createInstance(AnnotationIntrospectorHolderImpl.class, false);
      } catch (Throwable e) {
         // the instance stays null when the implementation cannot be created
      }
      // If creation throws, INSTANCE and getInstance() stay null, so callers must check before
      // use.
      INSTANCE = holder;
   }

   public static AnnotationIntrospectorHolder getInstance() {
      return INSTANCE;
   }

   public abstract PropertyName findName(AnnotatedParameter parameter);

   public abstract Boolean resolveFirst(AnnotatedItem item);

   public abstract Boolean resolveSecond(AnnotatedItem item);
}
