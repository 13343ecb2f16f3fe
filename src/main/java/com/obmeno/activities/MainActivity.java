package com.obmeno.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmeno.R;
import com.obmeno.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;

/**
 * The main screen. It opens with the categories, and the link or push type and value, that the
 * splash screen hands it.
 */
public class MainActivity extends BaseActivity {

    public String type;
    public String typeValue;
    public List<CategoryModel> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        type = getIntent().getStringExtra("type");
        typeValue = getIntent().getStringExtra("type_value");
        categories = (List<CategoryModel>) getIntent().getSerializableExtra("array");
        if (categories == null) {
            categories = new ArrayList<>();
        }
        ViewGroup categoriesLayout = findViewById(R.id.categories_layout);
        for (CategoryModel category : categories) {
            TextView name = new TextView(this);
            name.setText(category.getName());
            categoriesLayout.addView(name);
        }
    }
}
