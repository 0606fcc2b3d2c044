/*
 * Gives typed access to the string preferences declared in BBNetworkSharedPref. Each reader method
 * returns a StringPrefField for one key with that key's default. Writes go through edit(), which
 * returns an editor whose field methods can be chained, as in edit().userId().put(id).apply().
 * Readers and editors share one SharedPreferences file, so a value applied through the editor is
 * seen by later reads.
 */
package com.valnozo.bbnetwork.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class BBNetworkSharedPref_ extends SharedPreferencesHelper {

    private Context context_;

    public BBNetworkSharedPref_(Context context) {
        // Opens the file named "BBNetworkSharedPref" in mode 0, which is Context.MODE_PRIVATE. The
        // name must stay the same, or earlier saved values would not be found.
        super(context.getSharedPreferences("BBNetworkSharedPref", 0));
        context_ = context;
    }

    /**
     * Each call creates a new editor over the same SharedPreferences.
     */
    public BBNetworkSharedPrefEditor_ edit() {
        return new BBNetworkSharedPrefEditor_(getSharedPreferences());
    }

    /**
     * The default here and in the methods below must match the DefaultString values in the
     * interface. For example, cound() reads "1" until a value is written.
     */
    public StringPrefField cound() {
        return stringField("cound", "1");
    }

    public StringPrefField hasBankCard() {
        return stringField("hasBankCard", "");
    }

    public StringPrefField hasCashPassword() {
        return stringField("hasCashPassword", "");
    }

    public StringPrefField phone() {
        return stringField("phone", "");
    }

    public StringPrefField status() {
        return stringField("status", "");
    }

    public StringPrefField userId() {
        return stringField("userId", "");
    }

    public static final class BBNetworkSharedPrefEditor_
            extends EditorHelper<BBNetworkSharedPrefEditor_> {

        /**
         * Package-private, so callers get editors only through edit().
         */
        BBNetworkSharedPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<BBNetworkSharedPrefEditor_> cound() {
            return stringField("cound");
        }

        public StringPrefEditorField<BBNetworkSharedPrefEditor_> hasBankCard() {
            return stringField("hasBankCard");
        }

        public StringPrefEditorField<BBNetworkSharedPrefEditor_> hasCashPassword() {
            return stringField("hasCashPassword");
        }

        public StringPrefEditorField<BBNetworkSharedPrefEditor_> phone() {
            return stringField("phone");
        }

        public StringPrefEditorField<BBNetworkSharedPrefEditor_> status() {
            return stringField("status");
        }

        public StringPrefEditorField<BBNetworkSharedPrefEditor_> userId() {
            return stringField("userId");
        }
    }
}
