// Stand-in for facebook-core's crash-shield report upload callback (a private lambda of ExceptionAnalyzer in
// 17.0.0): the report file is deleted once the server answers success.
package app.upload;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONObject;

public final class InstrumentUploadCallback implements GraphRequest.Callback {
    private final InstrumentData report;

    public InstrumentUploadCallback(InstrumentData report) {
        this.report = report;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject body = response.getJsonObject();
        if (response.getError() == null && body != null && body.optBoolean("success")) {
            report.clear();
        }
    }
}
