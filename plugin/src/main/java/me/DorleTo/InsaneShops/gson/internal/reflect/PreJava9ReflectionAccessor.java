/*
 * Makes a reflective member accessible by calling setAccessible(true) directly on it.
 */
package me.DorleTo.InsaneShops.gson.internal.reflect;

import java.lang.reflect.AccessibleObject;

final class PreJava9ReflectionAccessor extends ReflectionAccessor {
  @Override public void makeAccessible(AccessibleObject ao) {
    ao.setAccessible(true);
  }
}
