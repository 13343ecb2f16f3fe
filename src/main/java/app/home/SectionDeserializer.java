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

import wa.n;
import wa.o_2;
import wa.p_2;
import wa.s_2;
import wa.t_2;

import za.m_2;

/**
 * Builds a SectionModel from JSON, reading the items with the model that the section type selects.
 */
public class SectionDeserializer implements o_2 {
    public static final o_2<SectionModel> sectionDeserializer = new SectionDeserializer();

    public static final Type storeListType = new cb.a_2<List<StoreModel>>() {
    }.b;
    public static final Type cardListType = new cb.a_2<List<CardModel>>() {
    }.b;
    public static final Type tutorialListType = new cb.a_2<List<TutorialModel>>() {
    }.b;
    public static final Type storySectionListType = new cb.a_2<List<StorySectionModel>>() {
    }.b;
    public static final Type occasionListType = new cb.a_2<List<OccasionModel>>() {
    }.b;
    public static final Type productListType = new cb.a_2<List<ProductModel>>() {
    }.b;

    @Override
    public Object b(p_2 json, Type typeOfT, n context) throws t_2 {
        s_2 jsonObject = json.d();
        p_2 nameElement = jsonObject.k("name");
        m_2.b_2 deserializationContext = (m_2.b_2) context;
        String name = (String) deserializationContext.a(nameElement, String.class);
        String type = (String) deserializationContext.a(jsonObject.k("type"), String.class);
        wa.m_2 items = jsonObject.k("items").a();

        // The section type decides which model the items are read as
        List list;
        // A null type makes this String switch throw NullPointerException.
        switch (type) {
            // These six card variants share one model; only the stored type string tells them
            // apart.
            case "fast_cards":
            case "full_image_cards":
            case "frequently_bought_cards":
            case "classes":
            case "normal_cards":
            case "cards":
                list = (List) deserializationContext.a(items, cardListType);
                break;
            case "tutorial":
                list = (List) deserializationContext.a(items, tutorialListType);
                break;
            case "stores":
                list = (List) deserializationContext.a(items, storeListType);
                break;
            case "stories":
                list = (List) deserializationContext.a(items, storySectionListType);
                break;
            case "products":
                list = (List) deserializationContext.a(items, productListType);
                break;
            case "occasions_banner":
                list = (List) deserializationContext.a(items, occasionListType);
                break;
            default:
                // An unknown type aborts the whole parse instead of skipping the section.
                throw new AssertionError(type);
        }
        // The items are copied into a new ArrayList that the model holds.
        return new SectionModel(name, type, new ArrayList<>(list));
    }
}
