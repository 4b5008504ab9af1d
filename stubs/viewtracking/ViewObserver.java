package viewtracking;

import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for facebook-core's MetadataViewObserver (internal), which reads a text field when the focus moves to or
 * from it: here it keeps each field's text by view id.
 */
public class ViewObserver {
    public final Map<Integer, String> texts = new HashMap<>();

    public void process(EditText view) {
        texts.put(view.getId(), view.getText().toString());
    }
}
