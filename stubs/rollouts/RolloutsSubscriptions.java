// Stand-in for Firebase Remote Config's rollouts-state subscription handler (firebase-config is not served): the
// subscribers to tell of the active rollouts after an activate, the executor they are told on, and the factory
// of that state.
package rollouts;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import rolloutsinterop.RolloutsState;
import rolloutsinterop.RolloutsStateSubscriber;

public class RolloutsSubscriptions {
  public final StateFactory stateFactory = new StateFactory();
  public final Set<RolloutsStateSubscriber> subscribers = Collections.newSetFromMap(new ConcurrentHashMap<>());
  public final Executor executor;

  public RolloutsSubscriptions(Executor executor) {
    this.executor = executor;
  }

  public static class StateFactory {
    /** The rollouts of the values: none, the stand-in values carry no rollout metadata. */
    public RolloutsState create(b_2 container) throws FirebaseRemoteConfigException {
      return new RolloutsState();
    }
  }
}
