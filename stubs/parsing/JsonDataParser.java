// Stand-in for Crashlytics' JSON object parser interface (firebase-crashlytics is not served).
package parsing;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonDataParser {
    private JsonDataParser() {
    }

    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
