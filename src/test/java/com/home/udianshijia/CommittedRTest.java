/*
 * Checks that each static int field in the app's and the update module's R classes still resolves
 * to a resource of the same type and name. Keys listed as unpinned are skipped. Each mismatch is
 * reported with its class, key, hex id and what the id resolves to instead.
 */
package com.home.udianshijia;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every committed R field that has a resource names, in the linked table, the resource it is named after. */
@RunWith(RobolectricTestRunner.class)
public class CommittedRTest {

  @Test
  public void committedIdsNameTheirResources() throws Exception {
    Set<String> unpinned = new HashSet<>();
    for (String line : Files.readAllLines(Path.of(System.getProperty("app.android.dir"), "stable-ids.txt.unpinned"))) {
      // Keeps the text before the first space as a type/name key; a nonblank line with no space
      // makes indexOf return -1 and substring throw.
      if (!line.isBlank()) unpinned.add(line.substring(0, line.indexOf(' ')));
    }
    Resources res = RuntimeEnvironment.getApplication().getResources();
    List<String> bad = new ArrayList<>();
    int pinned = 0;
    for (Class<?> r : new Class<?>[] {com.home.udianshijia.R.class, com.zendatix.version.R.class}) {
      for (Class<?> type : r.getDeclaredClasses()) {
        // styleable holds int arrays and attribute indexes, not resource ids.
        if (type.getSimpleName().equals("styleable")) continue;
        for (Field f : type.getDeclaredFields()) {
          String want = type.getSimpleName() + "/" + f.getName();
          if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers()) || unpinned.contains(want)) continue;
          int id = f.getInt(null);
          pinned++;
          String got;
          try {
            // Resource names keep dots and dashes where R fields have underscores, so a style
            // entry A.B resolves to style/A_B and matches field A_B.
            got = res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replaceAll("[.\\-]", "_");
          } catch (Resources.NotFoundException e) {
            got = "<none>";
          }
          if (!want.equals(got)) bad.add(r.getName() + " " + want + " = 0x" + Integer.toHexString(id) + " -> " + got);
        }
      }
    }
    assertTrue(bad.toString(), bad.isEmpty());
    // Fails if every field was skipped, so an empty or all-unpinned check cannot pass.
    assertTrue(pinned > 0);
  }
}
