/*
 * Turns a section JSON object into a SectionModel. Its name and type are read as strings, and its
 * items array is parsed as a list of whichever model class the type string selects. Gson's context
 * parses the elements using the list types held as constants, and one shared instance is exposed
 * for registration.
 */
package app.home;

import com.obmeno.models.CardModel;
import com.obmeno.models.OccasionModel;
import com.obmeno.models.ProductModel;
import com.obmeno.models.SectionModel;
import com.obmeno.models.StoreModel;
import com.obmeno.models.StorySectionModel;
import com.obmeno.models.TutorialModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public class SectionDeserializer implements JsonDeserializer<SectionModel> {
    /**
     * Holds no per-call state, so one instance can serve every parse.
     */
    public static final JsonDeserializer<SectionModel> sectionDeserializer = new SectionDeserializer();

    /**
     * Anonymous TypeToken subclasses keep the generic list element types that erasure would
     * otherwise lose. Each one is built once, when the class loads.
     */
    public static final Type storeListType = new TypeToken<List<StoreModel>>() {
    }.getType();
    public static final Type cardListType = new TypeToken<List<CardModel>>() {
    }.getType();
    public static final Type tutorialListType = new TypeToken<List<TutorialModel>>() {
    }.getType();
    public static final Type storySectionListType = new TypeToken<List<StorySectionModel>>() {
    }.getType();
    public static final Type occasionListType = new TypeToken<List<OccasionModel>>() {
    }.getType();
    public static final Type productListType = new TypeToken<List<ProductModel>>() {
    }.getType();

    @Override
    public SectionModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement nameElement = jsonObject.get("name");
        String name = context.deserialize(nameElement, String.class);
        String type = context.deserialize(jsonObject.get("type"), String.class);
        // items is required: a missing key yields null and so a NullPointerException, and a value
        // that is not an array makes getAsJsonArray throw IllegalStateException.
        JsonArray items = jsonObject.get("items").getAsJsonArray();

        // The section type decides which model the items are read as
        List list;
        // A missing or null type makes this string switch throw NullPointerException.
        switch (type) {
            // Six type strings share the card model, so a section of type "classes" is read as a
            // list of CardModel.
            case "fast_cards":
            case "full_image_cards":
            case "frequently_bought_cards":
            case "classes":
            case "normal_cards":
            case "cards":
                list = context.deserialize(items, cardListType);
                break;
            case "tutorial":
                list = context.deserialize(items, tutorialListType);
                break;
            case "stores":
                list = context.deserialize(items, storeListType);
                break;
            case "stories":
                list = context.deserialize(items, storySectionListType);
                break;
            case "products":
                list = context.deserialize(items, productListType);
                break;
            case "occasions_banner":
                list = context.deserialize(items, occasionListType);
                break;
            default:
                // An unknown type is read with no items, and the other sections still parse.
                list = new ArrayList();
                break;
        }
        // The list is copied into a new ArrayList, so SectionModel always gets its own list
        // whichever branch produced it.
        return new SectionModel(name, type, new ArrayList<>(list));
    }
}
