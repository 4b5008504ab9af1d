// Stand-in for a type of the sessions library merged into ads/applovin/SessionHolder (its
// constructor's first part); nothing builds that holder through it.
package session;

public interface SessionSource {
}
