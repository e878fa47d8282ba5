/*
 * Wraps one Gson instance, built in the constructor, that turns objects into JSON text and back.
 * Two settings shape it. Any field named messageMap, in any class, is skipped in both directions.
 * Values of type org.json JSONObject go through a hand-written TypeAdapter, which writes a
 * JSONObject key by key and reads one by walking the token stream. handleObject and handleArray
 * recurse into nested values and call read for objects inside them. When reading, every JSON
 * number becomes a Double, and a JSON null inside an object drops its key.
 */
package com.velrerix.cruzr.sdk.entity;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonConverter {

    /**
     * Built once per converter and shared by toJson and fromJson.
     */
    Gson gson;

    public GsonConverter()
    {
        // Field names to skip, matched exactly against each field's declared name.
        String[] filterFields  = new String[]{"messageMap"};

        ExclusionStrategy setterExclusionStrategy  = new SetterExclusionStrategy(filterFields);
        // registerTypeAdapter applies to values declared as JSONObject itself, not to its
        // subclasses.
        gson = new GsonBuilder().setExclusionStrategies(setterExclusionStrategy).registerTypeAdapter(JSONObject.class, new TypeAdapter<JSONObject>() {
            @Override
            public void write(JsonWriter out, JSONObject value) throws IOException {
                // A null JSONObject is written as a JSON null, which Gson leaves out with its name.
                if(null == value){
                    out.nullValue();
                    return;
                }
                out.beginObject();
                // Keys are written in the JSONObject's own iteration order.
                for(Iterator<String> it = value.keys();it.hasNext();){
                    String key = it.next();
                    Object obj = value.opt(key);
                    // Nested arrays and objects are written as their raw JSON text through
                    // jsonValue, not encoded again value by value.
                    if(obj instanceof JSONArray){
                        out.name(key).jsonValue(obj.toString());
                    } else if(obj instanceof JSONObject){
                        out.name(key).jsonValue(obj.toString());
                    } else if(obj instanceof Number){
                        // Numbers and booleans keep their JSON type.
                        out.name(key).value((Number)obj);
                    } else if(obj instanceof Boolean){
                        out.name(key).value(((Boolean) obj));
                    } else{
                        // Any other value, such as a String, is written as a JSON string of its
                        // toString text.
                        out.name(key).value(obj.toString());
                    }
                }
                out.endObject();
            }

            @Override
            public JSONObject read(JsonReader in) throws IOException {
                // Expects the reader at the start of an object, because beginObject throws on any
                // other token. It fills a fresh JSONObject and consumes everything up to and
                // including the closing brace.
                JSONObject jsonObject = new JSONObject();

                in.beginObject();

                while (in.hasNext()) {

                    String name = in.nextName();

                    // Each case must consume the whole value; an unread value would leave the
                    // reader on the wrong token for the next nextName.
                    switch (in.peek()) {
                        case NUMBER:
                            try {
                                // Every number is read as text and stored as a Double. For example,
                                // 3 reads back as 3.0, and 1002 as 1002.0.
                                String number = in.nextString();
                                // A value too large for a double, such as 1e400, parses to
                                // Infinity, which put rejects with a JSONException that is caught,
                                // so the key is left out.
                                jsonObject.put(name, Double.valueOf(number));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;

                        case STRING:
                                String string = in.nextString();
                            try {
                                jsonObject.put(name, string);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;

                        case BOOLEAN:
                            boolean bo = in.nextBoolean();
                            try {
                                jsonObject.put(name, bo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;

                        case BEGIN_OBJECT:
                            // The braces of this nested object are consumed here, around
                            // handleObject, whereas objects met inside handleArray or handleObject
                            // have their braces consumed by read.
                            JSONObject nestedObject = new JSONObject();
                            in.beginObject();
                            try {
                                handleObject(in, nestedObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // putOpt stores the nested object even when handleObject stopped
                                // partway, keeping the keys read up to that point.
                                jsonObject.putOpt(name, nestedObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            in.endObject();

                            break;

                        case BEGIN_ARRAY:

                            JSONArray jsonArray = new JSONArray();
                            in.beginArray();


                            try {
                                handleArray(in, jsonArray);
                                // Reached only if handleArray finishes without throwing; otherwise
                                // the key is left out.
                                jsonObject.put(name, jsonArray);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Closes the array opened above, since handleArray stops at the
                            // array's end without consuming it.
                            in.endArray();
                            break;

                        case NULL:
                            // The key is left out, as JSONObject.put(name, null) does.
                            in.nextNull();
                            break;
                    }


                }

                in.endObject();
                return jsonObject;

            }

            // Fills jsonArray until the current array ends. Numbers become Double. Nested arrays
            // recurse. Objects go through read(), which consumes their own braces.
            public void handleArray(JsonReader in, JSONArray jsonArray) throws Exception {
                while (in.hasNext()) {

                    // Each branch consumes exactly one element, so hasNext in the end reports the
                    // end of the array.
                    if (in.peek() == JsonToken.NUMBER) {
                        try {
                            String number = in.nextString();

                            // Large integers lose precision as a Double; for example
                            // 9007199254740993 is stored as 9007199254740992.0.
                            jsonArray.put(Double.valueOf(number));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (in.peek() == JsonToken.STRING) {
                        try {
                            String string = in.nextString();

                            jsonArray.put(string);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (in.peek() == JsonToken.BOOLEAN) {

                        boolean b = in.nextBoolean();
                        jsonArray.put(b);

                    } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                        // nested array: consume it so the loop can advance
                        JSONArray nestedArray = new JSONArray();
                        in.beginArray();
                        handleArray(in, nestedArray);
                        in.endArray();
                        jsonArray.put(nestedArray);
                    } else if (in.peek() == JsonToken.BEGIN_OBJECT) {

                        JSONObject nestedObject = read(in);
                        jsonArray.put(nestedObject);
                    } else {

                        // The only other token is a JSON null: it keeps its place as JSONObject.NULL.
                        in.nextNull();
                        jsonArray.put(JSONObject.NULL);
                    }
                }
            }

            // Fills jsonObject with the remaining name/value pairs of an object whose opening
            // brace the caller has consumed, and stops before the closing brace, which the caller
            // also consumes. Numbers become Double, nested objects go through read, and nested
            // arrays through handleArray.
            public void handleObject(JsonReader in, JSONObject jsonObject) throws Exception {

                while (in.hasNext()) {

                    String name = in.nextName();

                    if (in.peek() == JsonToken.NUMBER) {

                        try {
                            String number = in.nextString();
                            // putOpt skips a key only when the name or value is null, which cannot
                            // happen here, so it acts like put, and a number that parses to
                            // Infinity is still rejected and caught.
                            jsonObject.putOpt(name, Double.valueOf(number));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (in.peek() == JsonToken.STRING) {

                        try {
                            String str = in.nextString();
                            jsonObject.putOpt(name, str);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                        // read consumes the nested object's braces itself, so nothing more is
                        // needed before storing it.
                        JSONObject nestedObject = read(in);
                        try {
                            jsonObject.putOpt(name, nestedObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (in.peek() == JsonToken.BOOLEAN) {

                        boolean b = in.nextBoolean();
                        try {
                            jsonObject.put(name, b);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                        JSONArray jsonArray = new JSONArray();
                        in.beginArray();
                        // Nested arrays inside an object are opened and closed here, around
                        // handleArray.
                        handleArray(in, jsonArray);
                        in.endArray();
                        jsonObject.putOpt(name, jsonArray);
                    } else {
                        // a JSON null: the key is left out
                        in.nextNull();
                    }


                }

            }
        }).create();
    }



    /**
     * json序列化
     */
    public String toJson(Object src) {
        // Serializes by the runtime class of src, and a null src gives the text null.
        return gson.toJson(src);
    }

    /**
     * json反序列化
     */
    public <T> T fromJson(String json, Class<T> c) {
        // Gson returns null for null or empty json and throws JsonSyntaxException for malformed
        // text; Nlu.getIntent checks for that null and catches the exception.
        return gson.fromJson(json, c);
    }


    /**
     * Skips fields by name alone, whatever class declares them, and never skips a whole class.
     */
    private static class SetterExclusionStrategy implements ExclusionStrategy {

        private String[] fields;

        public SetterExclusionStrategy(String[] fields) {
            this.fields = fields;
        }

        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }


        public boolean shouldSkipField(FieldAttributes f) {
            // A null name list skips nothing.
            if(fields!=null) {
                for (String name : fields) {
                    if (f.getName().equals(name)) {
                        return true;
                    }
                }
            }

        return false;
    }

    }
}
