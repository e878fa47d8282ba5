/*
 * Checks how Nlu reads a speech-understanding JSON reply, and how GsonConverter turns JSON objects
 * and plain classes into text and back. The intent comes from understand.legacyData when that
 * holds one, otherwise from onlu, and in the legacy case the legacy values replace onlu's fields.
 * Malformed, empty or null input gives an empty intent and a null Nlu. The converter tests fix how
 * numbers, nulls and messageMap fields are treated.
 */
package com.velrerix.cruzr.sdk.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NluTest {
    /**
     * Has only an onlu block: no understand block and no uuid, so those show their defaults.
     */
    private static final String ONLU_ONLY =
            "{\"onlu\":{\"intent\":\"weather\",\"appId\":7,\"id\":3,\"request\":\"weather today\",\"reply\":\"sunny\"}}";
    /**
     * onlu says chat while legacyData says music; the legacy intent, ids, texts and data are
     * expected to win.
     */
    private static final String WITH_LEGACY =
            "{\"onlu\":{\"intent\":\"chat\",\"appId\":7,\"request\":\"hi\"},"
                    + "\"understand\":{\"legacyData\":{\"intent\":\"music\",\"appId\":42,\"id\":9,"
                    + "\"request\":\"play a song\",\"reply\":\"playing\",\"data\":{\"song\":\"moon\"}}}}";

    @Test
    public void intentComesFromOnluWithoutALegacyIntent() {
        assertEquals("weather", Nlu.getIntent(ONLU_ONLY));

        Nlu nlu = Nlu.getNlu(ONLU_ONLY);
        assertEquals(7, nlu.onlu.appId);
        assertEquals("sunny", nlu.onlu.reply);
        // fields missing from the JSON keep their defaults
        assertEquals("", nlu.onlu.uuid);
        // understand is absent from the JSON, yet reading it gives an object whose legacy intent
        // is empty rather than null.
        assertEquals("", nlu.understand.getLegacyData().getIntent());
        // An onlu without an intent gives an empty intent, not null.
        assertEquals("", Nlu.getIntent("{\"onlu\":{\"request\":\"x\"}}"));
    }

    @Test
    public void legacyIntentWinsAndItsDataReplacesOnlus() {
        assertEquals("music", Nlu.getIntent(WITH_LEGACY));

        Nlu nlu = Nlu.getNlu(WITH_LEGACY);
        assertEquals("music", nlu.onlu.intent);
        assertEquals(42, nlu.onlu.appId);
        assertEquals(9, nlu.onlu.id);
        assertEquals("play a song", nlu.onlu.request);
        assertEquals("playing", nlu.onlu.reply);
        assertEquals("moon", ((Map<?, ?>) nlu.onlu.data).get("song"));
    }

    @Test
    public void badInputGivesEmptyIntentAndNoNlu() {
        // Truncated and null input give an empty intent instead of an exception; getNlu gives null
        // for truncated and empty strings.
        assertEquals("", Nlu.getIntent("{\"onlu\":"));
        assertEquals("", Nlu.getIntent(null));
        assertNull(Nlu.getNlu("{\"onlu\":"));
        assertNull(Nlu.getNlu(""));
    }

    @Test
    public void jsonObjectAdapterWritesAndReadsBack() throws Exception {
        GsonConverter converter = new GsonConverter();
        JSONObject source = new JSONObject(
                "{\"n\":3,\"t\":1700000000123,\"s\":\"x\",\"b\":true,\"o\":{\"k\":1,\"in\":{\"d\":\"e\"}},\"a\":[1,\"y\",[2],{\"z\":false}]}");

        String json = converter.toJson(source);
        JSONObject back = converter.fromJson(json, JSONObject.class);

        // numbers come back as Double, whole
        assertEquals(3.0, back.get("n"));
        // Every number comes back as a Double. A value beyond the int range, like this one, still
        // reads back exactly through getLong, because a double holds whole numbers of this size
        // without loss.
        assertEquals(1700000000123L, back.getLong("t"));
        assertEquals("x", back.get("s"));
        assertEquals(true, back.get("b"));
        JSONObject nested = back.getJSONObject("o");
        assertEquals(1.0, nested.get("k"));
        assertEquals("e", nested.getJSONObject("in").get("d"));
        JSONArray array = back.getJSONArray("a");
        assertEquals(4, array.length());
        assertEquals(1.0, array.get(0));
        assertEquals("y", array.get(1));
        assertEquals(2.0, array.getJSONArray(2).get(0));
        assertEquals(false, array.getJSONObject(3).get("z"));

        // a null value leaves its key out of an object and keeps its place in an array
        JSONObject nulls = converter.fromJson("{\"a\":null,\"o\":{\"b\":null},\"ids\":[4,null,6]}", JSONObject.class);
        // Key order is kept, and the empty nested object stays even though its only key was
        // dropped.
        assertEquals("{\"o\":{},\"ids\":[4,null,6]}", nulls.toString());
    }

    /**
     * A messageMap field is skipped in both directions: left out when writing, and not filled when
     * reading.
     */
    static class Message {
        String name = "n";
        String messageMap = "skipped";
        JSONObject extra; // null, so left out
    }

    @Test
    public void messageMapFieldsAreSkipped() {
        String json = new GsonConverter().toJson(new Message());
        assertEquals("{\"name\":\"n\"}", json);
        // After parsing, the field still holds its initializer value, which shows that the
        // converter ignores messageMap on input as well.
        assertEquals("skipped", new GsonConverter().fromJson("{\"messageMap\":\"m\"}", Message.class).messageMap);
    }
}
