/*
 * Checks the generated R classes against the resource table at run time for strings, colours,
 * drawables and raw files. Each public field's id must map back to its own type and name and then
 * load. A small interface lets each test plug its own load step into one shared reflective loop,
 * and a separate test formats strings with arguments.
 */
package com.melnofen.android.mosaic_assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each id in R resolves to the resource of its own type and name, and that resource loads. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * Declared instead of Consumer so that load steps may throw checked exceptions, such as the
     * IOException from closing a raw stream.
     */
    private interface Load {
        void load(int id) throws Exception;
    }

    private void assertEveryFieldResolves(Class<?> type, Load load) throws Exception {
        Field[] fields = type.getFields();
        // Stops an empty R class from passing vacuously.
        assertTrue(fields.length > 0);
        for (Field field : fields) {
            // For example, the R.drawable field mosaic_app_icon must report type "drawable", which
            // is getSimpleName of the nested class, and entry name "mosaic_app_icon". The field
            // name is the failure message.
            int id = field.getInt(null);
            assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
            assertEquals(field.getName(), resources.getResourceEntryName(id));
            load.load(id);
        }
    }

    @Test
    public void everyStringResolves() throws Exception {
        assertEveryFieldResolves(R.string.class, id -> assertNotNull(resources.getString(id)));
    }

    @Test
    public void stringsTakeTheirArguments() {
        assertEquals("Search Maps", resources.getString(R.string.mosaic_search_modulename, "Maps"));
        assertEquals("Question 2 of 5", resources.getString(R.string.mosaic_module14_question_indicator, 2, 5));
        assertEquals("40%", resources.getString(R.string.mosaic_percentage_numeric, 40));
        // The arguments are given first, middle, last, but the output starts with the surname, so
        // the format string places its third argument first.
        assertEquals("Smith, Ann B.", resources.getString(R.string.mosaic_module3_full_name_with_middle_reverse, "Ann", "B.", "Smith"));
    }

    @Test
    public void everyColourResolves() throws Exception {
        // There is no assertion here: getColor throws Resources.NotFoundException for an unknown
        // id, and that is the check.
        assertEveryFieldResolves(R.color.class, id -> resources.getColor(id, null));
    }

    @Test
    public void everyDrawableResolves() throws Exception {
        assertEveryFieldResolves(R.drawable.class, id -> assertNotNull(resources.getDrawable(id, null)));
    }

    @Test
    public void everyRawResourceResolves() throws Exception {
        assertEveryFieldResolves(R.raw.class, id -> {
            try (InputStream in = resources.openRawResource(id)) {
                // read returns -1 at end of stream, so each raw file must hold at least one byte.
                assertTrue(in.read() >= 0);
            }
        });
    }
}
