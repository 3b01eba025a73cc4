/*
 * Loads real resources through Robolectric and prints them rather than asserting anything. It
 * prints the app name, the text of every label the raw configuration names, a formatted string, a
 * colour and the app icon's size. Labels go through the same R.string reflection that
 * ConfigurationTest checks, so an unknown label name throws here too.
 */
package com.melnofen.android.mosaic_assets;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Resolves a few resources through R, as a caller would, and prints them: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** The text of the string that a configuration entry names as its label. */
    private static String label(Resources resources, JSONObject entry) throws Exception {
        // getField finds the R.string constant whose name is in "label", getInt(null) reads its
        // static id, and getString resolves that id. A missing "label" key throws JSONException.
        return resources.getString(R.string.class.getField(entry.getString("label")).getInt(null));
    }

    @Test
    public void printResources() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        System.out.println("App: " + resources.getString(R.string.mosaic_central_app_name));

        JSONObject configuration;
        try (InputStream in = resources.openRawResource(R.raw.configuration)) {
            configuration = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        List<String> texts = new ArrayList<>();
        JSONArray modules = configuration.getJSONArray("modules");
        for (int i = 0; i < modules.length(); i++) {
            JSONObject module = modules.getJSONObject(i);
            // This mirrors the configuration's layout: a module without links adds its own label,
            // otherwise each link adds one, in array order.
            JSONArray links = module.optJSONArray("links");
            if (links == null) {
                texts.add(label(resources, module));
            } else {
                for (int j = 0; j < links.length(); j++) {
                    texts.add(label(resources, links.getJSONObject(j)));
                }
            }
        }
        // With no labels collected, String.join yields an empty string after "modules: ".
        System.out.println("Campus " + configuration.getInt("campus") + " modules: " + String.join(", ", texts));

        // The two ints fill the string's format arguments; ResourcesTest shows 2 and 5 giving
        // "Question 2 of 5", so this prints "Question 3 of 10".
        System.out.println("Formatted: " + resources.getString(R.string.mosaic_module14_question_indicator, 3, 10));
        // %08X prints the ARGB int as eight zero-padded uppercase hex digits, so the alpha byte
        // always shows.
        System.out.printf("Tint colour: #%08X%n", resources.getColor(R.color.mosaic_campus246_campusTintColor, null));
        Drawable icon = resources.getDrawable(R.drawable.mosaic_app_icon, null);
        // Drawables without an intrinsic size report -1 for both values.
        System.out.println("App icon: " + icon.getIntrinsicWidth() + "x" + icon.getIntrinsicHeight());
    }
}
