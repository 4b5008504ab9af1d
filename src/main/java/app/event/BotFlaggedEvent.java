/*
 * Immutable event object that carries only the id of the flagged character.
 */
package app.event;

/** Posted when the user reports a character: the screens drop it. */
public final class BotFlaggedEvent {
   public final String botId;

   public BotFlaggedEvent(String botId) {
      this.botId = botId;
   }
}
