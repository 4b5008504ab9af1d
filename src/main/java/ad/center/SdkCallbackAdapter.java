/*
 * Writes one log line for the outcome of a call-join request. If the result carries an error, the
 * line holds the error's message; otherwise it holds the id of the joined meeting session.
 */
package ad.center;

import app.progress.Logger;
import co.torvavel.model.CallJoinData;
import co.torvavel.model.RequestError;
import co.torvavel.model.RequestListenerWithData;
import co.torvavel.model.RequestResultWithData;
import com.almefen.app.myvoiceappdemo.sdk.VoiceAppSdk;

/**
 * Result of VoiceAppSdk's join request: logs it. Join failures also reach the chat screen through
 * the call client's onError.
 */
public final class SdkCallbackAdapter implements RequestListenerWithData<CallJoinData> {
    public SdkCallbackAdapter(VoiceAppSdk sdk) {
    }

    @Override
    public void onRequestResult(RequestResultWithData<CallJoinData> result) {
        RequestError error = result.getError();
        // A non-null error decides the failure branch. getSuccess() is read only when there is no
        // error, so it is never called on a failed result.
        if (error != null) {
            Logger.log("VoiceAppSdk join failed: " + error.getMsg());
        } else {
            Logger.log("VoiceAppSdk joined meeting session " + result.getSuccess().getMeetingSession().getId());
        }
    }
}
