package app.attrs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Resolves theme attributes to their TypedValue.
 */
public abstract class AttributeResolver {
    /**
     * Returns null when the theme has no value for attr.
     */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue tv = new TypedValue();
        // The true argument follows references, so tv holds the final value and not a reference to
        // another attribute.
        return context.getTheme().resolveAttribute(attr, tv, true) ? tv : null;
    }

    /**
     * Throws IllegalArgumentException naming the caller and the attribute when the theme has no
     * value for attr.
     */
    public static TypedValue resolveRequired(Context context, int attr, String name) {
        TypedValue tv = resolveAttribute(context, attr);
        if (tv == null) {
            throw new IllegalArgumentException(name + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute in the theme");
        }
        return tv;
    }

    public static TypedValue resolveRequiredForView(View view, int attr) {
        // The view's canonical class name is the caller named in the message; anonymous and local
        // classes have none, giving "null".
        return resolveRequired(view.getContext(), attr, view.getClass().getCanonicalName());
    }
}
