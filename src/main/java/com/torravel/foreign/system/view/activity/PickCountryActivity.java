/*
 * Loads the country list in initData and keeps two lists. countries holds the full list sorted by
 * name, and shown holds the subset the adapter draws. Both the arrival of the data and each change
 * of the search box run filter, which rebuilds shown and refreshes the adapter. The side bar
 * scrolls to the first shown country for the touched letter, and a tap on a row ends the screen
 * with that country as the result.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.runcobo.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.other.widget.slidebar.Country;
import com.torravel.foreign.other.widget.slidebar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.scale.core.data.user.UserApi;

/**
 * The area-code picker of the sign-up: the backend's countries (commons/list_countries, each a
 * name and an area code) in alphabetical order, narrowed by the search text and indexed by the
 * side bar. A tapped country is the result, under the extra "country".
 */
public class PickCountryActivity extends BaseActivity {
    RecyclerView rvPick;
    SideBar side;
    EditText etSearch;
    TextView tvLetter;
    TextView searchCountryTv;
    TextView searchCodeTv;

    /**
     * The full list from the latest response, sorted; filter rebuilds shown from it.
     */
    private final List<Country> countries = new ArrayList<>();
    /**
     * Backs the adapter. Only filter changes it, and each change is followed by
     * notifyDataSetChanged.
     */
    private final List<Country> shown = new ArrayList<>();
    private final CountryAdapter adapter = new CountryAdapter();

    /**
     * Returns false, so the screen opens without a session.
     */
    @Override
    public boolean getNeedLogin() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pick_country_activity;
    }

    @Override
    protected void initViews() {
        rvPick.setLayoutManager(new LinearLayoutManager(this));
        rvPick.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // Scans shown rather than countries, so a letter with no visible country leaves the list
        // where it is. The first match is scrolled to the top with offset 0.
        side.setOnTouchingLetterChangedListener(letter -> {
            tvLetter.setText(letter);
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).letter().equals(letter)) {
                    ((LinearLayoutManager) rvPick.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        new UserApi().getCountries().subscribe(new BaseSubscriber<JsonObject>(true) {
            @Override
            public void onNext(JsonObject json) {
                // Cleared first, so a second response replaces the list rather than adding to it.
                countries.clear();
                for (JsonElement element : json.getAsJsonArray("countries_ary")) {
                    JsonObject country = element.getAsJsonObject();
                    // Each entry needs both name and area_code as strings, because Gson returns
                    // null for a missing key.
                    countries.add(new Country(country.get("name").getAsString(), country.get("area_code").getAsString()));
                }
                // Sorted by name without regard to case, so "chad" comes before "Chile" because
                // 'a' precedes 'i'.
                Collections.sort(countries, (a, b) -> a.name.compareToIgnoreCase(b.name));
                // Re-applies any text typed before the data arrived.
                filter(etSearch.getText().toString());
            }
        });
    }

    /** Countries whose name or area code holds the text. */
    private void filter(String text) {
        // Lower-cased with Locale.ROOT on both sides, so matching does not depend on the device
        // language. A blank query matches every country, because contains("") is true.
        String query = text.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (Country country : countries) {
            // The area code is matched as it is, without lower-casing; the query "4" matches an
            // area code "44".
            if (country.name.toLowerCase(Locale.ROOT).contains(query) || country.areaCode.contains(query)) {
                shown.add(country);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void pick(Country country) {
        // The whole Country goes into the result intent, which the putExtra overloads accept only
        // if Country is Parcelable or Serializable.
        setResult(RESULT_OK, new Intent().putExtra("country", country));
        finish();
    }

    private class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // 16dp turned into pixels with the display density, for example 48px at density 3.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Country country = shown.get(position);
            ((TextView) holder.itemView).setText(country.name + "  " + country.areaCode);
            // Captures the row's entry at bind time, so a recycled row gets a fresh listener on
            // each bind.
            holder.itemView.setOnClickListener(v -> pick(country));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
