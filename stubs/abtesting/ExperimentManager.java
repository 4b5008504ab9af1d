// Stand-in for FirebaseABTesting (firebase-abt is not served): takes the A/B experiments of an activated
// Remote Config fetch. Nothing in this app provides one (ActivateController.abTesting stays null).
package abtesting;

import com.google.firebase.abt.AbtException;

import java.util.List;

import org.json.JSONObject;

public interface ExperimentManager {
    void replaceExperiments(List<JSONObject> experiments) throws AbtException;
}
