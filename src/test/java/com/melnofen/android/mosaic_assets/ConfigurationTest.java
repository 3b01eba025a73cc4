/*
 * Reads the raw configuration JSON through the Robolectric application's resources and expects
 * campus 246. It then walks the modules, which must be non-empty, and checks that each label they
 * name follows a naming pattern and exists in R.string. A module with a links array is checked
 * once per link; a module without one is checked by its own label and type.
 */
package com.melnofen.android.mosaic_assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The raw configuration parses, and each module's label is an R.string of that campus and module. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {
    /**
     * Fails unless the label starts with the prefix. getField then throws NoSuchFieldException
     * when R.string has no public field with that exact name, which also fails the test.
     */
    private static void assertLabel(String label, String expectedPrefix) throws Exception {
        assertTrue(label, label.startsWith(expectedPrefix));
        R.string.class.getField(label);
    }

    @Test
    public void configurationListsTheCampusModulesByTheirStrings() throws Exception {
        JSONObject configuration;
        // The stream is closed by try-with-resources once the whole file has been read as UTF-8.
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.configuration)) {
            configuration = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        int campus = configuration.getInt("campus");
        assertEquals(246, campus);
        JSONArray modules = configuration.getJSONArray("modules");
        assertTrue(modules.length() > 0);
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            // For example, module id 3 in campus 246 gives "mosaic_campus246_module3_".
            String prefix = "mosaic_campus" + campus + "_module" + module.getInt("id") + "_";
            JSONArray links = module.optJSONArray("links");
            // optJSONArray returns null when "links" is absent or not an array. Such a module's
            // label must start with the prefix, then its "type", then "_app_name".
            if (links == null) {
                assertLabel(module.getString("label"), prefix + module.getString("type") + "_app_name");
                continue;
            }
            for (int j = 0; j < links.length(); j++) {
                JSONObject link = links.getJSONObject(j);
                // With module 3 and link id 2, the label must start with
                // "mosaic_campus246_module3_2_link_app_name".
                assertLabel(link.getString("label"), prefix + link.getInt("id") + "_link_app_name");
            }
        }
    }
}
