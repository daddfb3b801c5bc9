// Stand-in for CountryCodeSelector (zheteng, not served): a dialog listing countries with their dialing codes;
// a tap hands the country to the listener.
package me.zheteng.countrycodeselector;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeSelectorFragment extends DialogFragment {

    public interface OnCountrySelectListener {
        void onCountrySelect(Country country);
    }

    private static final String[][] COUNTRIES = {
            {"China", "86"}, {"Hong Kong", "852"}, {"Taiwan", "886"}, {"Japan", "81"}, {"South Korea", "82"},
            {"India", "91"}, {"United States", "1"}, {"United Kingdom", "44"}, {"Germany", "49"}, {"France", "33"},
            {"Spain", "34"}, {"Italy", "39"}, {"Russia", "7"}, {"Brazil", "55"}, {"Australia", "61"},
    };

    private OnCountrySelectListener listener;

    public static CountryCodeSelectorFragment newInstance(Intent options) {
        CountryCodeSelectorFragment fragment = new CountryCodeSelectorFragment();
        fragment.setArguments(options.getExtras());
        return fragment;
    }

    public void setOnCountrySelectListener(OnCountrySelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Country> countries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (String[] country : COUNTRIES) {
            countries.add(new Country(country[0], country[1]));
            labels.add(country[0] + "  +" + country[1]);
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onCountrySelect(countries.get(position));
        });
        return new AlertDialog.Builder(requireContext()).setView(list).create();
    }
}
