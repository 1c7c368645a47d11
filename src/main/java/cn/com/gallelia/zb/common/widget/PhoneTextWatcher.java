/*
 * Reformats the field after every edit, stripping spaces and putting them back before the fourth
 * and eighth character.
 */
package cn.com.gallelia.zb.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Groups a typed phone number as 3-4-4 digits with spaces: "138 0013 8000". */
public class PhoneTextWatcher implements TextWatcher {
    private final EditText editText;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only spaces are removed; other characters are grouped the same way as digits.
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) grouped.append(' ');
            grouped.append(digits.charAt(i));
        }
        String text = grouped.toString();
        // Rewriting only when the text differs, with the watcher detached, stops setText from
        // re-entering this method endlessly.
        if (!text.equals(s.toString())) {
            editText.removeTextChangedListener(this);
            editText.setText(text);
            // The cursor always jumps to the end, even after an edit in the middle.
            editText.setSelection(text.length());
            editText.addTextChangedListener(this);
        }
    }
}
