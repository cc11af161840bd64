/*
 * Enumerates the JSON token kinds, from array and object bounds through values to document end.
 */
package me.DorleTo.InsaneShops.gson.stream;

public enum JsonToken {
  BEGIN_ARRAY,
  END_ARRAY,
  BEGIN_OBJECT,
  END_OBJECT,
  NAME,
  STRING,
  NUMBER,
  BOOLEAN,
  NULL,
  END_DOCUMENT
}
