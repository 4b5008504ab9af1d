/*
 * A Room entity for one past chat. Only duration can change after construction, through
 * setDuration.
 */
package com.vk.aivoicechat.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One past chat: uid and time are the chat's start in milliseconds, duration its length in seconds.
 */
@Entity(tableName = "History")
public class History {
   /**
    * The key is set by the caller rather than generated, so inserting a second History with the
    * same uid conflicts.
    */
   @PrimaryKey
   private final long uid;
   @ColumnInfo(name = "time")
   private final long time;
   @ColumnInfo(name = "duration")
   private long duration;

   public History(long uid, long time, long duration) {
      this.uid = uid;
      this.time = time;
      this.duration = duration;
   }

   public long getUid() {
      return uid;
   }

   public long getTime() {
      return time;
   }

   public long getDuration() {
      return duration;
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }
}
