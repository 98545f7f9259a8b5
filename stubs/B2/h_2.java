// Stand-in for Firebase's JSON event encoder.
package B2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class h_2 {
    public void b(M2.e_2 event, OutputStream stream) throws IOException {
        try {
            stream.write(new JSONObject().put("name", event.a).put("time", event.b).toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException exception) {
            throw new IOException(exception);
        }
    }
}
