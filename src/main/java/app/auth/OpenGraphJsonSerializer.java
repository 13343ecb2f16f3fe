/*
 * Converts a value tree into org.json values, recursing into graph objects and lists with the same
 * options. Nulls become JSONObject.NULL, while strings, booleans and the four boxed numeric types
 * pass through unchanged. A photo becomes an object holding only its URL, and only when options
 * are non-null and the image URI is a web URI. Any other type raises IllegalArgumentException.
 */
package app.auth;

import android.net.Uri;

import api.ApiException;

import app.util.CommonUtils;

import common.UriUtils;

import share.GraphObject;
import share.Photo;
import share.ValueContainer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OpenGraphJsonSerializer {
  public interface ShareWebOptions {
  }

  public static Object toJsonValue(Object input, ShareWebOptions options) throws JSONException {
    // JSONObject.NULL rather than Java null keeps the entry as an explicit JSON null when it is
    // put into an enclosing object or array.
    if (input == null) {
      return JSONObject.NULL;
    }
    else if (input instanceof String || input instanceof Boolean || input instanceof Double
            || input instanceof Float || input instanceof Integer || input instanceof Long) {
      return input;
    } else if (input instanceof Photo) {
      Photo photo = (Photo) input;
      if (options != null) {
        final Uri imageUri = photo.imageUri;
        // With options present, a photo whose URI is not a web URI is rejected before any JSON is
        // built.
        if (!UriUtils.isWebUri(imageUri)) {
          throw new ApiException("Only web images may be used in OG objects shared via the web dialog");
        }
        JSONObject inputObject = new JSONObject();
        try {
          inputObject.put("url", imageUri.toString());
          return inputObject;
        } catch (JSONException exception) {
          throw new ApiException("Unable to attach images", exception);
        }
      }
      // Without options a photo yields Java null, not JSONObject.NULL.
      return null;
    }
    else if (input instanceof GraphObject) {
      // Serialize each value of the nested object recursively
      ValueContainer graphObject = (GraphObject) input;
      JSONObject inputObject = new JSONObject();
      // Each value is serialized with the same options, so photos nested at any depth follow the
      // same web-URI rule.
      for (String key : graphObject.values.keySet()) {
        Object jsonValue = toJsonValue(graphObject.values.get(key), options);
        inputObject.put(key, jsonValue);
      }
      return inputObject;
    } else if (input instanceof List) {
      List<Object> list = (List<Object>) input;
      JSONArray inputArray = new JSONArray();
      for (Object element : list) {
        inputArray.put(toJsonValue(element, options));
      }
      return inputArray;
    }
    // Unknown input - we're done.
    throw new IllegalArgumentException(CommonUtils.newBuilderWith("Invalid object found for JSON serialization: ")
            .append(input.toString())
            .toString());
  }
}
