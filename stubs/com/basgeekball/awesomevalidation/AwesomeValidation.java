// Stand-in for the AwesomeValidation library, which no registry reached here serves: only what the app
// calls. validate() checks each added field's text against its regex and shows the error on each that fails.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class AwesomeValidation {

    private static class Validation {
        EditText field;
        String regex;
        String error;
    }

    private final List<Validation> validations = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        Validation v = new Validation();
        v.field = (EditText) activity.findViewById(viewId);
        v.regex = regex;
        v.error = activity.getString(errMsgId);
        validations.add(v);
    }

    public boolean validate() {
        boolean valid = true;
        for (Validation v : validations) {
            boolean ok = v.field.getText().toString().matches(v.regex);
            v.field.setError(ok ? null : v.error);
            valid &= ok;
        }
        return valid;
    }
}
