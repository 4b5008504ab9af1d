// Stand-in for a type of a sessions library no served package holds, merged into ads/applovin/SessionHolder (its
// constructor's first part); nothing builds that holder through it.
package session;

public interface SessionSource {
}
