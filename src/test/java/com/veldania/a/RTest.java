/*
 * Walks R's nested classes by reflection and checks each public field's int id: top byte 0x7f, a
 * second byte shared within a class but unique across classes, and no id used twice anywhere.
 */
package com.veldania.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Checks the ids of R's nested classes: package byte, one type byte a class, no id twice. */
public class RTest {
   @Test
   public void idsKeepPackageAndTypeBytesAndAreUnique() throws IllegalAccessException {
      Map<Integer, String> typeOwners = new HashMap<>();
      Map<Integer, String> idOwners = new HashMap<>();
      Class<?>[] types = R.class.getClasses();
      assertNotEquals(0, types.length);
      for (Class<?> type : types) {
         Field[] fields = type.getFields();
         assertNotEquals(type.getSimpleName(), 0, fields.length);
         // The first field fixes the class's type byte, for example 0x7f030001 >>> 16 is 0x7f03,
         // masked to 0x03.
         int typeByte = (fields[0].getInt(null) >>> 16) & 0xff;
         // put returns the earlier owner, so a non-null result means two classes share this byte.
         String other = typeOwners.put(typeByte, type.getSimpleName());
         assertTrue(type.getSimpleName() + " shares its type byte with " + other, other == null);
         for (Field field : fields) {
            String name = type.getSimpleName() + "." + field.getName();
            int id = field.getInt(null);
            // The unsigned shift leaves exactly the top byte.
            assertEquals(name + " package byte", 0x7f, id >>> 24);
            assertEquals(name + " type byte", typeByte, (id >>> 16) & 0xff);
            String twin = idOwners.put(id, name);
            assertTrue(name + " has the id of " + twin, twin == null);
         }
      }
   }
}
