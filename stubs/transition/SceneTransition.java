// Stand-in for a transition notification of androidx.transition that transition 1.4.1 does not
// expose: a listener and the notifier that hands the transition to it.
package transition;

public class SceneTransition {
    public interface Listener {
        void onTransitionEvent(SceneTransition transition);
    }

    public interface Notifier {
        void dispatch(Listener listener, SceneTransition transition);
    }
}
