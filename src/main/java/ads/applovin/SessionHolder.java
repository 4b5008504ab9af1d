/*
 * Bundles three loosely typed values used by MultiTask: sessionA as the source list, sessionB as
 * the work list and sessionC as the load key. The three-argument constructor stores a source, a
 * value and a target as given. getInstance lazily builds one shared instance with empty lists in
 * the first two fields.
 */
package ads.applovin;

import java.util.ArrayList;

import session.SessionSource;
import session.SessionTarget;

public final class SessionHolder {
    public Object sessionA;
    public Object sessionB;
    public Object sessionC;
    public static SessionHolder instance;

    public SessionHolder(SessionSource source, Object value, SessionTarget target) {
        this.sessionA = source;
        this.sessionB = value;
        this.sessionC = target;
    }

    public SessionHolder() {
    }

    public static synchronized SessionHolder getInstance() {
        if (instance == null) {
            SessionHolder sessionHolder = new SessionHolder();
            sessionHolder.sessionA = new ArrayList();
            sessionHolder.sessionB = new ArrayList();
            instance = sessionHolder;
        }
        return instance;
    }
}
